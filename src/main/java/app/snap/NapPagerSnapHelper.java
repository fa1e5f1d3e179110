package app.snap;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.FragmentHolder;
import io.leao.nap.view.recyclerview.TabHostRecyclerView;

/**
 * Pager snapping for the home screen's tab host: a fling settles on one tab page, and
 * snapToPosition moves the list to a given page. The attached list is kept in recyclerView.
 */
public final class NapPagerSnapHelper extends PagerSnapHelper {
    public TabHostRecyclerView recyclerView;
    public FragmentHolder listener;

    @Override
    public void attachToRecyclerView(RecyclerView view) {
        super.attachToRecyclerView(view);
        recyclerView = (TabHostRecyclerView) view;
    }

    /**
     * Smooth-scrolls to the page at position with the given scroller, or with this helper's snap
     * scroller when scroller is null.
     */
    public void snapToPosition(RecyclerView view, RecyclerView.LayoutManager manager, int position, RecyclerView.SmoothScroller scroller) {
        RecyclerView.SmoothScroller smoothScroller = scroller != null ? scroller : createScroller(manager);
        if (smoothScroller == null) {
            return;
        }
        smoothScroller.setTargetPosition(position);
        manager.startSmoothScroll(smoothScroller);
    }
}
