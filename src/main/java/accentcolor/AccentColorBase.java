/*
 * Abstract view-group base that only records an accent color; subclasses decide how to apply it
 * visually.
 */
package accentcolor;

import android.content.Context;
import android.util.AttributeSet;

public abstract class AccentColorBase extends app.widget.BaseViewGroup implements app.accent.AccentColorable {
    /**
     * Null until setAccentColor is first called, and getAccentColor returns it unchanged, so
     * callers must handle null.
     */
    public Integer accentColor;

    public AccentColorBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AccentColorBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public void setAccentColor(int i) {
        this.accentColor = Integer.valueOf(i);
    }
}
