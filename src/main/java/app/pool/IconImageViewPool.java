package app.pool;

import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Icon ImageViews that icon lists have removed, kept for reuse by the next list that needs one.
 * One pool is shared by an activity's lists; callers take and add views under the pool's lock.
 */
public final class IconImageViewPool {
    public final ArrayList<ImageView> views = new ArrayList<>();
}
