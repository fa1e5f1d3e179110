/*
 * A swipe listener that also takes a direction and exposes its HomeSettings and SwipeLayout.
 */
package swipe;

import app.settings.HomeSettings;

import io.leao.nap.swipe.SwipeLayout;

public interface SwipeItem extends SwipeListener {
    void setDirection(DateFormatStyle direction);

    HomeSettings getItemManager ();
    SwipeLayout getSwipeLayout();
}
