/*
 * Abstract FrameLayout that records an accent color and hands each new color, with this view, to
 * ViewHelper.applyAccentBackground. The view owns one InsetRippleBackground, exposed through
 * getAccentColorBackgroundHandler.
 */
package accentcolor;

import app.view3.ViewHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccentColorFrame extends FrameLayout implements app.view3.AccentColorHost {
    public Integer accentColor;
    /**
     * Built once in the constructor, and the getter returns this same instance on every call.
     */
    public final ui.drawable.InsetRippleBackground accentColorBackgroundHandler;

    public AccentColorFrame(Context context, AttributeSet attributeSet) {
        // Passes 0 as the default style attribute.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.accentColorBackgroundHandler = new ui.drawable.InsetRippleBackground();
    }

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public void setAccentColor(int i) {
        this.accentColor = Integer.valueOf(i);
        ViewHelper.applyAccentBackground(this, i);
    }

    @Override
    public ui.drawable.InsetRippleBackground getAccentColorBackgroundHandler() {
        return this.accentColorBackgroundHandler;
    }
}
