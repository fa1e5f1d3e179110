package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.AppUtilsKt;
import app.datetime.DateTextFormatter;
import app.tasks.DelayedAction;

import io.leao.nap.R;

import kotlin.reflect.KProperty;

/**
 * Every schedule item of the bound realm (ScheduleListFragment): the results are set through
 * resultsDelegate, and a click on a row hands its item to listener.
 */
public final class ScheduleResultsAdapter extends ScheduleSummaryAdapter {

    public static final KProperty[] delegatedProperties = {
            new kotlin.jvm.internal.PropertyReference1Impl(ScheduleResultsAdapter.class, "results", "getResults()Lio/realm/RealmResults;", 0)};

    /** Holds the shown results; each change follows the new results (ScheduleChangeHandler kind 0). */
    public final DelayedAction resultsDelegate = new DelayedAction(new ScheduleChangeHandler(0, this), 3);

    public ScheduleResultsAdapter(DateTextFormatter dateTimePrinter) {
        super(dateTimePrinter);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ViewGroup row = (ViewGroup) AppUtilsKt.getLayoutInflater(parent).inflate(R.layout.item_schedule_result, parent, false);
        return new ScheduleSummaryHolder(this, row);
    }
}
