/*
 * Abstract AccentColorBase subclass that stores the color through its parent and then passes it,
 * with this view, to ViewHelper.applyAccentBackground. It owns one SelectedStateBackground that is
 * returned as its background handler.
 */
package accentcolor;

import ui.drawable.SelectedStateBackground;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccentColorHandlerView extends AccentColorBase implements app.view3.AccentColorHost {
    public final SelectedStateBackground accentColorBackgroundHandler;

    public AccentColorHandlerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.accentColorBackgroundHandler = new SelectedStateBackground();
    }

    @Override
    public void setAccentColor(int i) {
        // The parent call stores the color before the background is applied.
        super.setAccentColor(i);
        app.view3.ViewHelper.applyAccentBackground(this, i);
    }

    @Override
    public SelectedStateBackground getAccentColorBackgroundHandler() {
        return this.accentColorBackgroundHandler;
    }
}
