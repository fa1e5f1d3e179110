/*
 * Row holder shared by two summary adapters. It maps the row's children to an icon and two text
 * lines, keeps one cached LocalDateTime that the adapter edits through getDateTime and getTime,
 * and forwards clicks to a DismissListener. The two adapter-specific constructors record their
 * adapter and a matching mode, and onClick casts adapter according to mode, so the two must agree.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.datetime.DateTextFormatter;
import app.episodes.Schedule2;
import app.notify.callback.DismissListener;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;

import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

/**
 * The row must have the icon at child 0 and the two text lines at children 1 and 2. Rows built for
 * ScheduleListAdapter2 also need a child 3.
 */
public final class ScheduleSummaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView icon;
    public final TextView firstLine;
    public final TextView secondLine;
    public Schedule2 schedule;

    public final DateTextFormatter dateTimePrinter;

    /**
     * Shared scratch value: getDateTime replaces only the date and getTime only the time, so each
     * call keeps the other part left by earlier calls, including calls made while binding other
     * rows.
     */
    public LocalDateTime cachedDateTime;

    public ScheduleSummaryAdapter adapter;

    public int mode;

    public ScheduleSummaryHolder(ViewGroup viewGroup, DateTextFormatter dateTimePrinter) {
        super(viewGroup);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateTimePrinter, "dateTimePrinter");
        this.dateTimePrinter = dateTimePrinter;
        this.icon = (ImageView) viewGroup.getChildAt(0);
        this.firstLine = (TextView) viewGroup.getChildAt(1);
        this.secondLine = (TextView) viewGroup.getChildAt(2);
        // The whole row is the click target, but onClick does nothing until an enabled schedule is
        // bound.
        viewGroup.setOnClickListener(this);
    }

    // Reuses the cached date-time, replacing only its date.
    public final LocalDateTime getDateTime(int year, int month, int day) {
        // The first call starts at midnight, and later calls keep whatever time the cache held;
        // for example, a cache at 14:05 moved to another date stays at 14:05. Out-of-range values
        // make LocalDate.of throw DateTimeException.
        LocalDateTime current = this.cachedDateTime;
        if (current == null) {
            this.cachedDateTime = LocalDateTime.of(LocalDate.of(year, month, day), LocalTime.MIDNIGHT);
        } else {
            LocalDate date = current.toLocalDate();
            if (date.getYear() != year || Month.of(date.getMonthValue()).getValue() != month || date.getDayOfMonth() != day) {
                LocalDateTime previous = this.cachedDateTime;
                kotlin.jvm.internal.Intrinsics.checkNotNull(previous);
                this.cachedDateTime = LocalDateTime.of(LocalDate.of(year, month, day), previous.toLocalTime());
            }
        }
        LocalDateTime result = this.cachedDateTime;
        kotlin.jvm.internal.Intrinsics.checkNotNull(result);
        return result;
    }

    // Reuses the cached date-time, replacing only its time of day.
    public final LocalDateTime getTime(int hour, int minute) {
        // On first use, the date is today in the system default zone; later calls keep the cached
        // date. For example, getTime(9, 30) then getTime(17, 0) give the same date at 09:30 and
        // then 17:00.
        LocalDateTime current = this.cachedDateTime;
        if (current == null) {
            LocalDateTime minDateTime = LocalDateTime.MIN;
            Clock clock = Clock.system(ZoneId.systemDefault());
            Instant now = Instant.ofEpochMilli(System.currentTimeMillis());
            ZoneOffset offset = clock.getZone().getRules().getOffset(now);
            LocalDateTime nowDateTime = LocalDateTime.ofEpochSecond(now.getEpochSecond(), now.getNano(), offset);
            LocalTime time = LocalTime.of(hour, minute);
            this.cachedDateTime = LocalDateTime.of(nowDateTime.toLocalDate(), time);
        } else {
            LocalTime time = current.toLocalTime();
            if (time.getHour() != hour || time.getMinute() != minute) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(current);
                LocalTime newTime = LocalTime.of(hour, minute);
                this.cachedDateTime = LocalDateTime.of(current.toLocalDate(), newTime);
            }
        }
        LocalDateTime result = this.cachedDateTime;
        kotlin.jvm.internal.Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public final void onClick(View v) {
        // mode selects which adapter type adapter is cast to. The ScheduleResultsAdapter
        // constructor sets 0 and the ScheduleListAdapter2 constructor sets 1.
        switch (mode) {
            case 0: {
                Schedule2 schedule = this.schedule;
                // The listener is only called for a bound, enabled schedule for which RealmObject.y returns
                // true. Otherwise the click does nothing.
                if (schedule != null && schedule.isEnabled() && RealmObject.y(schedule)) {
                    Object listener = ((ScheduleResultsAdapter) adapter).listener;
                    if (listener != null) {
                        ((DismissListener) listener).onDismissed(schedule);
                    }
                }
                return;
            }
            default: {
                // Same gate as mode 0, but the listener comes from
                // ScheduleListAdapter2.dismissListener; every mode other than 0 takes this path.
                Schedule2 schedule = this.schedule;
                if (schedule != null && schedule.isEnabled() && RealmObject.y(schedule)) {
                    Object listener = ((ScheduleListAdapter2) adapter).dismissListener;
                    if (listener != null) {
                        ((DismissListener) listener).onDismissed(schedule);
                    }
                }
                return;
            }
        }
    }

    public ScheduleSummaryHolder(ScheduleListAdapter2 adapter, ViewGroup group) {
        this(group, adapter.dateTimePrinter);
        mode = 1;
        this.adapter = adapter;
        // Child 3 gets its own ItemClickListener built from this holder, 0 and the adapter, in
        // addition to the whole-row listener set by the main constructor.
        group.getChildAt(3).setOnClickListener(new ItemClickListener(this, 0, adapter));
    }

    public ScheduleSummaryHolder(ScheduleResultsAdapter adapter, ViewGroup group) {
        this(group, adapter.dateTimePrinter);
        // Adds no child listener, so row clicks are the only input and are routed through mode 0.
        mode = 0;
        this.adapter = adapter;
    }

}
