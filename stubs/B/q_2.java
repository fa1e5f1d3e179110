// Stand-in for androidx.core's per-thread TypedValue cache of its resource helpers (a private
// field of ResourcesCompat / ColorStateListInflaterCompat there), and for ResourcesCompat's private
// loadFont (c), which the Material text-appearance copy app.text.TextAppearance calls.
package B;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class q_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private q_2() {
    }

    /**
     * ResourcesCompat.loadFont with no handler, through its public entry points (the callers pass
     * style 0 and a request that is not from layout inflation, as those do): a cached-only lookup
     * returns the cached font or null; any other load answers through the callback on the main
     * thread, and null is returned.
     */
    public static Typeface c(Context context, int id, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, boolean fromLayout, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }
}
