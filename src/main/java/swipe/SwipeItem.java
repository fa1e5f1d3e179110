package swipe;

import app.home.HomeSettings;

import io.leao.nap.swipe.SwipeLayout;

public interface SwipeItem extends SwipeListener {
    void setDirection(DateFormatStyle direction);

    HomeSettings getItemManager ();
    SwipeLayout getSwipeLayout();
}
