/*
 * Per-instance memo of drawables in a SparseArray keyed by int. Subclasses supply createDrawable,
 * and getDrawable calls it only on a miss. Each cache instance keeps its own entries.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

// Creates each drawable once per key and hands out the cached instance afterwards.
public abstract class DrawableCache {
    public final SparseArray cache = new SparseArray();

    public final Drawable getDrawable(Context context, int key) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparseArray sparseArray = this.cache;
        Drawable drawable = (Drawable) sparseArray.get(key);
        // A null result is stored too, but it reads back as null, so the next call creates it
        // again.
        if (drawable == null) {
            drawable = createDrawable(context, key);
            sparseArray.put(key, drawable);
        }
        return drawable;
    }

    public abstract Drawable createDrawable(Context context, int key);
}
