package app.style;

/**
 * A layout's drawables and tints, created on first use by ItemResourceLoader and kept here: the
 * primary and secondary icon pairs (Drawable[]) and the primary and secondary tints
 * (ColorStateList). Each stays null until its loader runs.
 */
public final class ItemStyleCache {
    public Object primaryIcons;
    public Object primaryTint;
    public Object secondaryIcons;
    public Object secondaryTint;
}
