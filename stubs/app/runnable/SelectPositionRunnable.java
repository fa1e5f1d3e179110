// Stand-in for the date picker library's posted list selection (not served by any registry):
// app.picker.MonthListView posts it (kind 2) to jump to a month without animation.
package app.runnable;

import android.widget.ListView;

public final class SelectPositionRunnable implements Runnable {
    public final ListView list;
    public final int position;
    public final int kind;

    public SelectPositionRunnable(ListView list, int position, int kind) {
        this.list = list;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        list.setSelection(position);
    }
}
