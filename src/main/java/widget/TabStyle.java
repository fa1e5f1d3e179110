package widget;

/**
 * One end state of a TabLayout tab (selected or not): the range its tint color, icon alpha, icon
 * translation and title text size animate through, as TabTintState reads it.
 */
public final class TabStyle {

    // Not final: TabLayout.bindTab sets the bound colour as the unselected start and selected end.
    public int fromColor;
    public int toColor;
    public final float fromAlpha;
    public final float toAlpha;
    public final float fromTranslationY;
    public final float toTranslationY;
    public final float fromTextSize;
    public final float toTextSize;

    public TabStyle(int fromColor, int toColor, float fromAlpha, float toAlpha, float fromTranslationY,
            float toTranslationY, float fromTextSize, float toTextSize) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.fromTranslationY = fromTranslationY;
        this.toTranslationY = toTranslationY;
        this.fromTextSize = fromTextSize;
        this.toTextSize = toTextSize;
    }
}
