// Stand-in for androidx.core's per-thread TypedValue cache of its resource helpers (a private
// field of ResourcesCompat / ColorStateListInflaterCompat there).
package B;

import android.util.TypedValue;

public final class q_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private q_2() {
    }
}
