package app.accent;

/**
 * The host of accent-coloured fragments: the activity that hands its accent on to them
 * (FragmentLike.getThemeDelegate). ToolbarActivity implements it. It is a ThemedContext (its
 * LoadHandle and ShortcutHelper treat it as one) under the activity's own method names.
 */
public interface ActivityFragmentHost extends ThemedContext {
    void onThemeChanged(ThemeColorSpec themeState, int accentColor, boolean force);

    ThemeColorSpec getThemeState();

    boolean isDarkTheme();

    LoadHandle getDelegateOwner();

    int getDefaultIconColor();

    void applyNightMode(boolean force);

    void onAccentColorChanged(int color);

    @Override
    default ThemeColorSpec getTintSource() {
        return getThemeState();
    }

    @Override
    default LoadHandle getTintHolder() {
        return getDelegateOwner();
    }

    @Override
    default void applyColorSet(ThemeColorSpec spec, int color, boolean applyAccent) {
        onThemeChanged(spec, color, applyAccent);
    }

    /** An activity has no compact layout of its own. */
    @Override
    default boolean isCompactLayout() {
        return false;
    }

    @Override
    default void setAccentColor2(int color) {
        onAccentColorChanged(color);
    }
}
