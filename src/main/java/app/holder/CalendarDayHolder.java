/*
 * Holds one month row in a calendar range list; clicking it smooth-scrolls the owning fragment's
 * day list to a selected day of that month. The RangeAdapter keeps, per adapter position, a key
 * that packs year and month and a SparseIntArray of that month's selected days. Clicks do nothing
 * until calendarAdapter and the adapter's selector are set.
 */
package app.holder;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DayGridAdapter;
import app.adapter.RangeAdapter;
import app.binding.CompositeBinding;
import app.datetime.DateTextFormatter;
import app.home2.ModeSelectionListener;
import app.home2.ScheduleEditorFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CompositeBinding binding;
    public final DateTextFormatter dateTimePrinter;

    public org.threeten.bp.LocalDate date;
    public RangeAdapter calendarAdapter;

    public CalendarDayHolder(CompositeBinding binding, DateTextFormatter dateTimePrinter) {
        super((RelativeLayout) binding.root);
        Intrinsics.checkNotNullParameter(dateTimePrinter, "dateTimePrinter");

        this.binding = binding;
        this.dateTimePrinter = dateTimePrinter;

        ((RelativeLayout) binding.root).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        RangeAdapter a = calendarAdapter;
        if (a == null) return;

        // getAdapterPosition returns -1 (NO_POSITION) while the holder has no current adapter
        // position, so such a click is ignored.
        int pos = getAdapterPosition();
        if (pos == -1) return;

        // The adapter position indexes monthSelections directly, so positions must follow its key
        // order. The key is (year << 4) | month, e.g. 1605 splits into y = 100 and m = 5.
        int k = a.monthSelections.keyAt(pos),
                y = k >> 4,
                m = k & 15;
        SparseIntArray selections = (SparseIntArray) a.monthSelections.valueAt(pos);

        ModeSelectionListener listener = a.selector;
        if (listener == null) {
            return;
        }

        ScheduleEditorFragment fragment = listener.owner;
        DayGridAdapter adapter = fragment.getDayListAdapter();
        // Takes the day stored at index 0 of the month's selections. LocalDate.of throws
        // DateTimeException if y, m and d do not form a valid date.
        int d = selections.valueAt(0);
        org.threeten.bp.LocalDate date = org.threeten.bp.LocalDate.of(y, m, d);
        // The list index is the day count from the day adapter's startDate, e.g. a day 14 days
        // after startDate gives 14. The cast to int drops the long.
        int index = (int) adapter.startDate.until(date, org.threeten.bp.temporal.ChronoUnit.DAYS);

        // Smooth scrolls the day list to the selected day
        RecyclerView dayList = fragment.getDayList();
        // Ignored while layout is frozen; without a LayoutManager RecyclerView only logs an error.
        dayList.smoothScrollToPosition(index);
    }
}
