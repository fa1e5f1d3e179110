/*
 * Callbacks for a swipe starting and changing, with its direction and horizontal offset.
 */
package swipe;

import io.leao.nap.swipe.SwipeLayout;

public interface SwipeListener {
    void onSwipeStart(SwipeLayout swipeLayout);
    void onSwipeChanged(SwipeLayout swipeLayout, DateFormatStyle direction, int horizontalOffset);
}
