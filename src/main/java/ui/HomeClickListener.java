package ui;

/**
 * A resolved theme color that TintConfig keeps once it has been worked out (foreground, primary
 * text); the tint classes read and set value.
 */
public final class HomeClickListener {
    public int value;
}
