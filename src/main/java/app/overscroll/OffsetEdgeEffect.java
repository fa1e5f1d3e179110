/*
 * Draws an edge glow shifted down by the owning list's current offset, so the effect follows the
 * top of the displaced content.
 */
package app.overscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class OffsetEdgeEffect extends EdgeEffect {
    public final OffsetRecyclerView owner;

    public OffsetEdgeEffect(OffsetRecyclerView offsetRecyclerView, Context context) {
        super(context);
        this.owner = offsetRecyclerView;
    }

    @Override // android.widget.EdgeEffect
    public final boolean draw(Canvas canvas) {
        boolean z;
        if (canvas == null) {
            return false;
        }
        // At zero offset the canvas is used untouched. Otherwise the translation is wrapped in
        // save and restoreToCount so that later drawing on the same canvas is not shifted.
        float offset = this.owner.getOffset();
        if (offset == 0.0f) {
            z = super.draw(canvas);
        } else {
            int save = canvas.save();
            canvas.translate(0.0f, offset);
            z = super.draw(canvas);
            canvas.restoreToCount(save);
        }
        return z;
    }
}
