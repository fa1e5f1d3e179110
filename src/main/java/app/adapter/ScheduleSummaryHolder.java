package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.datetime.DateTextFormatter;
import app.episodes.Schedule2;
import app.notify.callback.DismissListener;

import h0.f0_2;

import io.realm.s0;

import L6.a_2;
import L6.f_2;
import L6.g_2;
import L6.h_2;
import L6.i_2;
import L6.j_2;
import L6.q_2;
import L6.r_2;

/**
 * The row must have the icon at child 0 and the two text lines at children 1 and 2. Rows built for
 * ScheduleAdapterBase also need a child 3.
 */
public final class ScheduleSummaryHolder extends f0_2 implements View.OnClickListener {

    public final ImageView icon;
    public final TextView firstLine;
    public final TextView secondLine;
    public Schedule2 schedule;

    public final DateTextFormatter dateTimePrinter;

    public h_2 cachedDateTime;

    public ScheduleSummaryAdapter adapter;

    public int mode;

    public ScheduleSummaryHolder(ViewGroup viewGroup, DateTextFormatter dateTimePrinter) {
        super(viewGroup);
        h6.g_2.e(dateTimePrinter, "dateTimePrinter");
        this.dateTimePrinter = dateTimePrinter;
        this.icon = (ImageView) viewGroup.getChildAt(0);
        this.firstLine = (TextView) viewGroup.getChildAt(1);
        this.secondLine = (TextView) viewGroup.getChildAt(2);
        viewGroup.setOnClickListener(this);
    }

    // Reuses the cached date-time, replacing only its date.
    public final h_2 getDateTime(int year, int month, int day) {
        h_2 current = this.cachedDateTime;
        if (current == null) {
            // An empty cache is filled with the requested date; later calls keep the existing time
            // of day.
            this.cachedDateTime = h_2.p(g_2.x(year, month, day), i_2.j);
        } else {
            g_2 date = current.d;
            // The cache is rebuilt only when year, month or day differs, so repeated calls with
            // the same date return the same object.
            if (date.d != year || j_2.o(date.e_2).l() != month || date.f != day) {
                h_2 previous = this.cachedDateTime;
                h6.g_2.b(previous);
                this.cachedDateTime = h_2.p(g_2.x(year, month, day), previous.e_2);
            }
        }
        h_2 result = this.cachedDateTime;
        h6.g_2.b(result);
        return result;
    }

    // Reuses the cached date-time, replacing only its time of day.
    public final h_2 getTime(int hour, int minute) {
        h_2 current = this.cachedDateTime;
        // With no cache yet, the date comes from the current time and only hour and minute come
        // from the arguments.
        if (current == null) {
            h_2 minDateTime = h_2.f;
            a_2 clock = new a_2(q_2.n());
            f_2 now = f_2.m(System.currentTimeMillis());
            r_2 offset = clock.d.m().a(now);
            h_2 nowDateTime = h_2.q(now.d, now.e_2, offset);
            i_2 time = i_2.o(hour, minute);
            this.cachedDateTime = h_2.p(nowDateTime.d, time);
        } else {
            i_2 time = current.e_2;
            // The cache is rebuilt only when hour or minute differs; the date part is always
            // carried over.
            if (time.d != hour || time.e_2 != minute) {
                h6.g_2.b(current);
                i_2 newTime = i_2.o(hour, minute);
                this.cachedDateTime = h_2.p(current.d, newTime);
            }
        }
        h_2 result = this.cachedDateTime;
        h6.g_2.b(result);
        return result;
    }

    @Override
    public final void onClick(View v) {
        // mode selects which adapter type adapter is cast to. The ScheduleResultsAdapter
        // constructor sets 0 and the ScheduleAdapterBase constructor sets 1.
        switch (mode) {
            case 0: {
                Schedule2 schedule = this.schedule;
                // The listener is only called for a bound, enabled schedule for which s0.y returns
                // true. Otherwise the click does nothing.
                if (schedule != null && schedule.isEnabled() && s0.y(schedule)) {
                    Object listener = ((ScheduleResultsAdapter) adapter).listener;
                    if (listener != null) {
                        ((DismissListener) listener).onDismissed(schedule);
                    }
                }
                return;
            }
            default: {
                Schedule2 schedule = this.schedule;
                if (schedule != null && schedule.isEnabled() && s0.y(schedule)) {
                    Object listener = ((ScheduleAdapterBase) adapter).listener;
                    if (listener != null) {
                        ((DismissListener) listener).onDismissed(schedule);
                    }
                }
                return;
            }
        }
    }

    public ScheduleSummaryHolder(ScheduleAdapterBase adapter, ViewGroup group) {
        this(group, adapter.dateTimePrinter);
        mode = 1;
        this.adapter = adapter;
        // Only this constructor gives child 3 its own click listener. Rows from
        // ScheduleResultsAdapter get just the row-level listener.
        group.getChildAt(3).setOnClickListener(new ItemClickListener(this, 0, adapter));
    }

    public ScheduleSummaryHolder(ScheduleResultsAdapter adapter, ViewGroup group) {
        this(group, adapter.dateTimePrinter);
        mode = 0;
        this.adapter = adapter;
    }

}
