/*
 * Draws an optional drawable on top of an item layout, shifted by the owner's scroll plus offsetX
 * and offsetY. The drawable's intrinsic size is stored as width and height when it is assigned,
 * and draw uses those as bounds. draw skips the drawable when the overlay is hidden or has no
 * drawable.
 */
package app.itemview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.view.item.ItemBaseLayout;

public class ItemOverlay
{
    public ItemOverlay(ItemBaseLayout owner, Drawable drawable)
    {
        this.owner = owner;
        // The field starts out null, so this branch runs only for a non-null drawable; when null
        // is passed, width and height stay at 0.
        if (!Intrinsics.areEqual(this.drawable, drawable)) {
            this.drawable = drawable;
            int intrinsicWidth;
            int intrinsicHeight;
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

    public final ItemBaseLayout owner;

    public boolean visible;

    public Drawable drawable;

    public float offsetX;
    public float offsetY;

    /**
     * Taken from the drawable's intrinsic size. draw applies it as the drawable's bounds.
     */
    public int width;

    public int height;

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public final void draw(Canvas canvas)
    {
        if (! isVisible())
            return;

        Drawable current = drawable;
        if (current == null)
            return;

        int saveCount = canvas.save();
        // Follow the owner's scroll position
        canvas.translate(owner.getScrollX() + offsetX, owner.getScrollY() + offsetY);
        current.setBounds(0, 0, width, height);
        current.draw(canvas);

        // Restoring to the saved count undoes the translation, so later drawing on the canvas is
        // not shifted.
        canvas.restoreToCount(saveCount);
    }
}
