// Stand-in for the date picker library's day-selected listener of its month list (not served by
// any registry): app.picker.MonthListView tells it the day the user picked.
package app.listener;

import app.picker.MonthListView;

import java.util.Calendar;

public interface DateSelectionListener {
    void onDateSelected(MonthListView view, Calendar day);
}
