/*
 * Supplies edge effects to a RecyclerView: offset-aware glows for one direction, and the stock
 * effects for every other direction.
 */
package app.overscroll;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.internal.Intrinsics;

public final class OffsetEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final OffsetRecyclerView owner;

    public OffsetEdgeEffectFactory(OffsetRecyclerView offsetRecyclerView) {
        this.owner = offsetRecyclerView;
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView view, int i) {
        EdgeEffect offsetEdgeEffect;
        Intrinsics.checkNotNullParameter(view, "view");
        // Only direction 1, RecyclerView's DIRECTION_TOP, gets the offset glow, because that is
        // the edge the offset pushes down. The left, right and bottom edges keep the default
        // effect from the superclass.
        if (i == 1) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            offsetEdgeEffect = new OffsetEdgeEffect(this.owner, context);
        } else {
            offsetEdgeEffect = super.createEdgeEffect(view, i);
        }
        return offsetEdgeEffect;
    }
}
