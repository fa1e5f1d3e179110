/*
 * Abstract AccentColorBase subclass that stores the color through its parent and then passes it,
 * with this view, to ViewHelper.applyAccentBackground. It owns one RippleBackground that is
 * returned as its background handler.
 */
package accentcolor;

import app.view3.ViewHelper;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccentColorViewBase extends AccentColorBase implements app.view3.AccentColorHost {
    public final ui.drawable.RippleBackground accentColorBackgroundHandler;

    public AccentColorViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.accentColorBackgroundHandler = new ui.drawable.RippleBackground();
    }

    @Override
    public void setAccentColor(int i) {
        // The parent call stores the color before the background is applied.
        super.setAccentColor(i);
        ViewHelper.applyAccentBackground(this, i);
    }

    @Override
    public ui.drawable.RippleBackground getAccentColorBackgroundHandler() {
        return this.accentColorBackgroundHandler;
    }
}
