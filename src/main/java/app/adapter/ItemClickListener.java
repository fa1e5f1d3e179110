package app.adapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.compat.AppUtilsKt;
import app.episodes.Schedule;
import app.episodes.Schedule2;
import app.holder.ScheduleListHolder;
import app.ui2.SchedulerRestartFragment;

import io.realm.RealmObject;

/**
 * The remove button of a row of ScheduleListAdapter2 (kind 0): the confirmation opens on the card's
 * fragment manager, with the card's scheduler id under "9___key" and the row's schedule id under
 * "12___key"; its positive button sends NapSchedulerForegroundMessageService action 20, which takes
 * the schedule out and sets the scheduler's alarm again. Nothing opens while either is unbound.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final ScheduleSummaryHolder holder;
    public final int kind;
    public final Object adapter;

    public ItemClickListener(ScheduleSummaryHolder holder, int kind, Object adapter) {
        this.holder = holder;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Schedule2 item = holder.schedule;
        ScheduleListHolder owner = ((ScheduleListAdapter2) adapter).owner;
        if (item == null || owner == null || !RealmObject.y(item)) {
            return;
        }
        Schedule schedule = owner.schedule;
        if (schedule == null || !RealmObject.y(schedule)) {
            return;
        }
        DialogFragment dialog = new SchedulerRestartFragment();
        AppUtilsKt.getOrCreateArguments(dialog).putLong("9___key", schedule.getKey());
        AppUtilsKt.getOrCreateArguments(dialog).putLong("12___key", item.getId());
        dialog.show(owner.fragmentManager, SchedulerRestartFragment.class.getName());
    }
}
