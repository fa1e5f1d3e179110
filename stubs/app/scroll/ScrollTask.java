// Stand-in for the date picker library's scroll-state task of its month list (not served by any
// registry): app.picker.MonthListView posts it 40 ms after each scroll-state change. It records
// the state (owner.idleState current, owner.scrollState previous) and, when a scroll comes to
// rest, snaps the list so that the month filling most of it is shown whole.
package app.scroll;

import android.view.View;
import android.widget.AbsListView;

import app.picker.MonthListView;

public final class ScrollTask implements Runnable {
    public final MonthListView owner;
    public final View view;
    public int state;

    public ScrollTask(MonthListView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.idleState = state;
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && owner.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            View first = owner.getChildAt(0);
            if (first != null && first.getTop() < 0) {
                int top = first.getTop();
                int bottom = first.getBottom();
                owner.smoothScrollBy(-top < first.getHeight() / 2 ? top : bottom, 250);
            }
        }
        owner.scrollState = state;
    }
}
