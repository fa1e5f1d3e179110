package app.accent;

/**
 * Something that takes the accent colour (a view, a holder, an adapter). getAccentColor is null
 * until a colour is set.
 */
public interface AccentColorable {
    Integer getAccentColor();

    void setAccentColor(int accentColor);
}
