/*
 * Shows one row for each month that has selected days. Each row is titled with the month and year,
 * and its subtitle lists the selected days merged into runs. markSelected turns a day offset from
 * today into a packed year-month key and records the day in monthSelections. rebuildRanges then
 * recomputes that month's runs into monthRanges and refreshes the list. Binding reads monthRanges
 * by index while the count comes from monthSelections, so every selected month must have its
 * ranges rebuilt before the list binds.
 */
package app.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.CompositeBinding;
import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import app.datetime.DateTextFormatter;
import app.holder.CalendarDayHolder;
import app.home2.ModeSelectionListener;

public final class RangeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public ModeSelectionListener selector;
    public final DateTextFormatter printer;
    /**
     * Captured once at construction; markSelected offsets are measured from this date for as long
     * as the adapter lives.
     */
    public final org.threeten.bp.LocalDate today;
    /**
     * Keyed by the packed year-month. Each value maps a day of the month to itself, and
     * SparseIntArray keeps keys sorted, so valueAt walks the days in ascending order.
     */
    public final SparseArray<SparseIntArray> monthSelections;
    /**
     * Uses the same keys as monthSelections. Each list holds (first, last) day pairs, where equal
     * values mean a single day.
     */
    public final SparseArray<List<kotlin.Pair>> monthRanges;

    public RangeAdapter(DateTextFormatter dateTimePrinter) {
        super();

        printer = dateTimePrinter;

        today = org.threeten.bp.LocalDate.now();
        monthSelections = new SparseArray<>();
        monthRanges = new SparseArray<>();
    }

    @Override
    public final int getItemCount() {
        return monthSelections.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        CalendarDayHolder calendarHolder = (CalendarDayHolder) holder;

        SparseArray<List<kotlin.Pair>> ranges = monthRanges;

        int monthDate = ranges.keyAt(position);
        List<kotlin.Pair> items = ranges.valueAt(position);

        // Unpacks the key built in markSelected: the year is in the high bits and the month (1 to
        // 12) in the low four. Year 100, month 11 packs to 1611.
        int year = monthDate >> 4;
        int month = monthDate & 0xF;
        org.threeten.bp.LocalDate date = calendarHolder.date;
        // Keeps the holder's LocalDate when it already names the first day of this month, and
        // creates a new one only when the month changes.
        if (date == null || !AppUtilsKt.matchesDate(date, year, month, 1)) {
            calendarHolder.date = org.threeten.bp.LocalDate.of(year, month, 1);
        }

        org.threeten.bp.LocalDate localDate = calendarHolder.date;

        CompositeBinding binding = calendarHolder.binding;
        TextView titleView = (TextView) binding.firstView;
        DateTextFormatter holderPrinter = calendarHolder.dateTimePrinter;
        Object[] titleArgs = {holderPrinter.formatMonthFull(localDate), localDate.getYear()};
        String title = holderPrinter.context.getString(2131886420, titleArgs);
        titleView.setText(title);

        // Builds a comma-separated subtitle. A single-day pair is formatted with formatDay, and a
        // span goes through a two-argument string resource; pairs (3,3) and (5,8) give day 3
        // followed by a 5 to 8 span.
        Iterator iterator = kotlin.ranges.RangesKt.until(0, items.size()).iterator();
        String subtitle = "";
        while (iterator.hasNext()) {
            int idx = ((kotlin.collections.IntIterator) iterator).nextInt();
            if (idx > 0) {
                subtitle = subtitle + ", ";
            }

            kotlin.Pair tuple = items.get(idx);
            int first = ((Number) tuple.getFirst()).intValue();
            Number second = (Number) tuple.getSecond();
            int last = second.intValue();
            Object start = tuple.getFirst();
            if (first == last) {
                String day = AppUtilsKt.formatDay(localDate.withDayOfMonth(((Number) start).intValue()), holderPrinter);
                subtitle = subtitle + day;
                continue;
            }

            String firstDay = AppUtilsKt.formatDay(localDate.withDayOfMonth(((Number) start).intValue()), holderPrinter);
            String lastDay = AppUtilsKt.formatDay(localDate.withDayOfMonth(second.intValue()), holderPrinter);
            String span = TextUtilsKt.contextOf(calendarHolder).getString(2131886178, firstDay, lastDay);
            subtitle = subtitle + span;
        }

        ((TextView) binding.secondView).setText(subtitle);
        // Back-reference for the holder; onViewRecycled clears it.
        calendarHolder.calendarAdapter = this;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtilsKt.getLayoutInflater(parent).inflate(2131492905, parent, false);
        // Names the required child to report on failure; it switches to text2 once text1 is found.
        int missingId = android.R.id.text1;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.text1);
        if (title != null) {
            missingId = android.R.id.text2;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.text2);
            if (subtitle != null) {
                RelativeLayout root = (RelativeLayout) view;
                CompositeBinding bindings = new CompositeBinding(root, title, subtitle, 28);
                return new CalendarDayHolder(bindings, printer);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        ((CalendarDayHolder) holder).calendarAdapter = null;
    }

    public final void markSelected(int dayOffset, boolean rebuild) {
        // Today is represented by 0
        org.threeten.bp.LocalDate currentDay = today;
        org.threeten.bp.LocalDate date = currentDay.plusDays(dayOffset);
        // The shift by 4 leaves the low four bits for the month, and the & 0xF keeps the month
        // inside them.
        int monthDate = (date.getYear() << 4) | (org.threeten.bp.Month.of(date.getMonthValue()).getValue() & 0xF);
        SparseArray<SparseIntArray> sparseArray = monthSelections;
        SparseIntArray dateSelections = sparseArray.get(monthDate);
        if (dateSelections == null) {
            dateSelections = new SparseIntArray();
            sparseArray.put(monthDate, dateSelections);
        }

        int day = date.getDayOfMonth();
        // A day that is already present is left alone and skips the rebuild, so duplicate
        // selections change nothing.
        int dateIndex = dateSelections.indexOfKey(day);
        if (dateIndex < 0) {
            dateSelections.put(day, day);
            // With rebuild false, callers can mark many days and rebuild once, but the month has
            // no ranges until rebuildRanges runs for its key.
            if (rebuild) {
                rebuildRanges(monthDate);
            }
        }
    }

    public final void rebuildRanges(int date) {
        SparseArray<SparseIntArray> sparseArray = monthSelections;
        int selectionIndex = sparseArray.indexOfKey(date);

        SparseArray<List<kotlin.Pair>> sparseArray2 = monthRanges;
        int rangeIndex = sparseArray2.indexOfKey(date);
        // When selections exist, the month's range list is reused or created and then refilled.
        // When the month has no selections, any stale ranges are removed. Either way the whole
        // list is refreshed.
        if (selectionIndex >= 0) {
            List<kotlin.Pair> rangeItems;
            if (rangeIndex >= 0) {
                rangeItems = sparseArray2.valueAt(rangeIndex);
            } else {
                rangeItems = new ArrayList<>();
                sparseArray2.put(date, rangeItems);
            }

            rangeItems.clear();

            SparseIntArray selections = sparseArray.valueAt(selectionIndex);
            int size = selections.size();
            if (size > 0) {
                // Walks the sorted days and closes a run whenever the gap from the previous day is
                // more than 1. Days 2, 3, 4, 7, 9 and 10 give runs 2-4, 7-7 and 9-10.
                int start = selections.valueAt(0);
                Iterator iterator = kotlin.ranges.RangesKt.until(1, size).iterator();
                int previous = start;
                while (iterator.hasNext()) {
                    int current = selections.valueAt(((kotlin.collections.IntIterator) iterator).nextInt());
                    if (1 < current - previous) {
                        addRange(rangeItems, start, previous);
                        start = current;
                    }

                    previous = current;
                }

                // Flushes the last open run after the loop; a month with one selected day yields a
                // single (d,d) pair.
                addRange(rangeItems, start, previous);
            }
        } else if (rangeIndex >= 0) {
            sparseArray2.removeAt(rangeIndex);
        }

        notifyDataSetChanged();
    }

    /**
     * Only runs of three or more days become a range pair. A two-day run is stored as two
     * single-day pairs, so run 9-10 becomes (9,9) and (10,10) and prints as two days, not a span.
     */
    public static void addRange(List items, int start, int end) {
        if (1 < end - start) {
            items.add(new kotlin.Pair(Integer.valueOf(start), Integer.valueOf(end)));
        } else {
            items.add(new kotlin.Pair(Integer.valueOf(start), Integer.valueOf(start)));
            if (end != start) {
                items.add(new kotlin.Pair(Integer.valueOf(end), Integer.valueOf(end)));
            }
        }
    }
}
