/*
 * A FrameLayout hosted in a ViewGroup's overlay that accepts child views only while e is true and
 * throws otherwise. When its last child goes, it clears a tag on the host group d, removes itself
 * from that group's overlay and sets e to false, so d must be set before then.
 */
package androidx.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public static final int f;
    public boolean e;

    public ViewGroup d;

    static {
        f = 0;
    }

    // Adds the view's ancestors, outermost first, followed by the view itself.
    public static void a(View view, ArrayList arrayList) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            a((View) parent, arrayList);
        }
        arrayList.add(view);
    }

    @Override
    public final void onViewAdded(View view) {
        if (this.e) {
            super.onViewAdded(view);
            return;
        }
        throw new IllegalStateException("This GhostViewHolder is detached!");
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        // The removed view may still be counted at this point, so either one remaining child that
        // is this same view, or no children at all, means the holder is now empty.
        if ((getChildCount() == 1 && getChildAt(0) == view) || getChildCount() == 0) {
            ViewGroup viewGroup = this.d;
            viewGroup.setTag(2131296524, null);
            viewGroup.getOverlay().remove(this);
            this.e = false;
        }
    }

    public GhostViewHolder(Context context) {
        super(context);
    }
}
