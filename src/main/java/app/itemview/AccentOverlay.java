/*
 * An overlay whose drawable is made on demand by a supplied factory and tinted with the layout's
 * accent color. It starts with no drawable and zero size. On the first show, the factory runs, and
 * the result's intrinsic size becomes the bounds that ItemOverlay.draw uses.
 */
package app.itemview;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.view.item.ItemBaseLayout;

public final class AccentOverlay extends ItemOverlay
{
    public AccentOverlay(ItemBaseLayout layout, Function0 drawableSource)
    {
        super(layout, null);
        this.layout = layout;
        this.drawableSource = (Lambda) drawableSource;
    }

    public final Lambda drawableSource;

    public final ItemBaseLayout layout;

    @Override
    public final boolean isVisible()
    {
        return super.isVisible();
    }

    public final void setVisible(boolean visible)
    {
        // Only a change of visibility does anything; hiding keeps the drawable, so a later show
        // reuses it without tinting it again.
        if (this.visible != visible) {
            this.visible = visible;
            // The drawable is created and tinted on first show
            if (visible && drawable == null) {
                Drawable source = (Drawable) ((Function0) drawableSource).invoke();
                // A null accent color leaves the drawable untinted.
                Integer accentColor = layout.getAccentColor();
                if (accentColor != null)
                    source.setTint(accentColor.intValue());

                int intrinsicWidth;
                int intrinsicHeight;
                if (! Intrinsics.areEqual(drawable, source)) {
                    drawable = source;
                    if (drawable == null) {
                        intrinsicWidth = 0;
                        intrinsicHeight = 0;
                    } else {
                        intrinsicWidth = drawable.getIntrinsicWidth();
                        intrinsicHeight = drawable.getIntrinsicHeight();
                    }
                    width = intrinsicWidth;
                    height = intrinsicHeight;
                }
            }
        }
    }
}
