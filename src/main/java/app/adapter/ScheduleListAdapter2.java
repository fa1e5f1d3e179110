package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.AppUtilsKt;
import app.datetime.DateTextFormatter;
import app.episodes.Schedule2;
import app.holder.ScheduleListHolder;

import io.leao.nap.R;

import java.util.AbstractList;

/**
 * The nested list of one schedule card (ScheduleListHolder): the card's schedule items, each row
 * with a remove button. The dependency graph builds a new one for every card.
 */
public final class ScheduleListAdapter2 extends ScheduleSummaryAdapter {

    /** Told when a row is clicked; ScheduleSummaryHolder casts it to DismissListener. */
    public Object dismissListener;

    /** The card holding this list; its schedule is the one a removed row is taken out of. */
    public ScheduleListHolder owner;

    public ScheduleListAdapter2(DateTextFormatter dateTimePrinter) {
        super(dateTimePrinter);
    }

    /** Shows the given items, or none for null. */
    public final void setScheduleList(AbstractList<Schedule2> scheduleList) {
        this.schedules = scheduleList;
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ViewGroup row = (ViewGroup) AppUtilsKt.getLayoutInflater(parent).inflate(R.layout.item_schedule_summary, parent, false);
        return new ScheduleSummaryHolder(this, row);
    }
}
