package app.overscroll;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import h0.L_2;

import h6.g_2;

public final class OffsetEdgeEffectFactory extends L_2 {
    public final OffsetRecyclerView owner;

    public OffsetEdgeEffectFactory(OffsetRecyclerView offsetRecyclerView) {
        this.owner = offsetRecyclerView;
    }

    @Override
    public final EdgeEffect a(RecyclerView view, int i) {
        EdgeEffect offsetEdgeEffect;
        g_2.e(view, "view");
        // Only direction 1 gets the offset-following effect. Every other direction keeps the
        // inherited one.
        if (i == 1) {
            Context context = view.getContext();
            g_2.d(context, "getContext(...)");
            offsetEdgeEffect = new OffsetEdgeEffect(this.owner, context);
        } else {
            offsetEdgeEffect = super.a(view, i);
        }
        return offsetEdgeEffect;
    }
}
