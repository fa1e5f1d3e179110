/*
 * Builds a borderless ripple wrapped in a zero inset, tinted at 20% of the key colour. It caches
 * on two levels: DrawableCache keeps a drawable per instance, and the static insetCache keeps one
 * constant state per colour for all instances, so later instances clone it.
 */
package ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

public final class InsetRippleBackground extends DrawableCache {
    // Constant states shared by all instances, keyed by color.
    public static final SparseArray insetCache = new SparseArray();

    @Override
    public final Drawable createDrawable(Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparseArray sparseArray = insetCache;
        Drawable.ConstantState constantState = (Drawable.ConstantState) sparseArray.get(color);
        if (constantState == null) {
            // Alpha 51 of 255 is about 20% with the colour's RGB kept, so 0xFF2196F3 becomes
            // 0x332196F3. The source alpha is ignored.
            ColorStateList valueOf = ColorStateList.valueOf(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
            // With neither content nor mask, the ripple is drawn unbounded. The inset of 0 leaves
            // its bounds unchanged.
            InsetDrawable insetDrawable = new InsetDrawable((Drawable) new RippleDrawable(valueOf, (Drawable) null, (Drawable) null), 0);
            // The first caller gets the original. Every later miss for this colour gets a new
            // drawable from its constant state.
            sparseArray.put(color, insetDrawable.getConstantState());
            return insetDrawable;
        }
        Drawable newDrawable = constantState.newDrawable();
        Intrinsics.checkNotNull(newDrawable);
        return newDrawable;
    }
}
