package app.pool;

import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * Icon ImageViews that icon lists have removed, kept for reuse by the next list that needs one.
 * One pool is shared by an activity's lists; callers take and add views under the pool's lock.
 */
public final class IconImageViewPool {
    /** Each pool gets its own empty set when it is provided (SwitchingProvider). */
    public Set<ImageView> views = new HashSet<>();
}
