// Stand-in for the date picker library's day-click callback of its month adapter (not served by
// any registry). Kind 8, the only one its callers make, hands the picked day on to the listener of
// the app.picker.MonthListView it was made for.
package app.callback;

import app.picker.MonthListView;

import java.util.Calendar;

public final class SelectionCallback {
    public final int kind;
    public final Object target;

    public SelectionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onDaySelected(Calendar day) {
        MonthListView view = (MonthListView) target;
        if (view.listener != null) {
            view.listener.onDateSelected(view, day);
        }
    }
}
