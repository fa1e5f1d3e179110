package app.resources;

/**
 * Attribute arrays of library styleables that the app's views read by index.
 */
public final class AppStyleables {

    /** android:letterSpacing, android:lineHeight, lineHeight: Material's text appearance line heights. */
    public static final int[] TEXT_APPEARANCE = com.google.android.material.R.styleable.MaterialTextAppearance;

    private AppStyleables() {
    }
}
