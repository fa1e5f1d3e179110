/*
 * Background that adds a 20% colour fill while the view is selected, layered under the cached
 * bounded ripple from RippleBackground. The layer pair is built anew on each miss of this
 * instance's DrawableCache, while the ripple inside comes from the shared static cache.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedStateBackground extends RippleBackground {
    @Override
    public final Drawable createDrawable(Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Only the selected state has a drawable, so in any other state this layer draws nothing.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color))));
        // The selection fill sits below the ripple, so touch feedback still shows over a selected
        // row.
        return new LayerDrawable(new Drawable[]{stateListDrawable, super.createDrawable(context, color)});
    }
}
