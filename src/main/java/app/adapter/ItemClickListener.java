package app.adapter;

import android.view.View;

import app.episodes.Schedule;
import app.episodes.Schedule2;
import app.holder.ScheduleListHolder;

import io.realm.RealmObject;

/**
 * The remove button of a row of ScheduleListAdapter2 (kind 0): takes the row's schedule item out
 * of the card's schedule. Nothing happens while either is unbound.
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
        schedule.getRealm().executeTransaction(realm -> schedule.requireSchedules().remove(item));
    }
}
