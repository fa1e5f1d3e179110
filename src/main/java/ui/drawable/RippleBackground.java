/*
 * Builds a bounded ripple tinted at 20% of the key colour and masked by the white colour resource.
 * Like the inset variant, it shares one constant state per colour across all instances through the
 * static rippleCache, on top of DrawableCache's per-instance memo. SelectedStateBackground extends
 * this class and reuses the same static cache.
 */
package ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

public class RippleBackground extends DrawableCache {
    // Constant states shared by all instances, keyed by color.
    public static final SparseArray rippleCache = new SparseArray();

    @Override
    public Drawable createDrawable(Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparseArray sparseArray = rippleCache;
        Drawable.ConstantState constantState = (Drawable.ConstantState) sparseArray.get(color);
        if (constantState == null) {
            // Alpha 51 keeps the colour's RGB at about 20% opacity, whatever alpha the key colour
            // had.
            ColorStateList valueOf = ColorStateList.valueOf(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
            // The mask limits the ripple to the view's bounds. Only the first call's context
            // supplies it, since the cached state is keyed by colour alone.
            Drawable drawable = context.getDrawable(android.R.color.white);
            RippleDrawable rippleDrawable = new RippleDrawable(valueOf, (Drawable) null, drawable);
            sparseArray.put(color, rippleDrawable.getConstantState());
            return rippleDrawable;
        }
        // Later drawables are cloned from the first one's state instead of being rebuilt.
        Drawable newDrawable = constantState.newDrawable();
        Intrinsics.checkNotNull(newDrawable);
        return newDrawable;
    }
}
