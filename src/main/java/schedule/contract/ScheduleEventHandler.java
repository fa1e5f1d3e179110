/*
 * Declares the schedule edits that the services implement and supplies default bodies for the
 * ScheduleUpdater and ScheduleController methods of the same jobs. Each default passes its
 * arguments unchanged to one abstract method here, so an implementing service only writes the
 * abstract ones. Some calls go through two steps: ScheduleUpdater.removeObject calls
 * cancelFeedLoad, which ends in onCancel.
 */
package schedule.contract;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;

import io.realm.Realm;

/**
 * The schedule edits of NapMessageService and NapSchedulerForegroundMessageService (through
 * ScheduleEditor) under the names these services implement them by. ScheduleUpdater's names for
 * the same jobs (those NapSchedulerImpl implements) are default methods that lead to them.
 */
public interface ScheduleEventHandler extends ScheduleUpdater, ScheduleToggle {
    void onCancel(long id);

    boolean canMerge(SnoozeState first, SnoozeState second);

    void refreshSchedule(Schedule schedule);

    ItemList newDefaultSchedule(Realm realm);

    ScheduleLink createFromSchedule(Realm realm, Schedule parent);

    ItemList createSchedule(Realm realm, long id, int type, boolean hidden, boolean enabled, boolean required,
            boolean withRule, boolean withHolder);

    ScheduleLink createFeedLink(Realm realm, ItemList feed);

    ScheduleLink createScheduleLink(Realm realm, AppGroup group, int state, long addedTimestamp,
            long updatedTimestamp, long lastUpdated, long order);

    void scheduleAlarmFor(Schedule schedule, long time);

    void removeFolder(ItemList list);

    SnoozeState removeFromParent(ItemList list, SnoozeState state);

    @Override
    default void cancelFeedLoad(long id) {
        onCancel(id);
    }

    @Override
    default boolean isSameSchedule(SnoozeState first, SnoozeState second) {
        // ScheduleController's comparison ends here, with first and second kept in the same order.
        return canMerge(first, second);
    }

    @Override
    default void onScheduleClicked(Schedule schedule) {
        refreshSchedule(schedule);
    }

    @Override
    default ItemList createRow(Realm realm) {
        return newDefaultSchedule(realm);
    }

    @Override
    default ScheduleLink createLinkRow(Realm realm, Schedule parent) {
        return createFromSchedule(realm, parent);
    }

    @Override
    default ItemList insertOrUpdate(Realm realm, long id, int type, boolean hidden, boolean enabled,
            boolean required, boolean withRule, boolean withHolder) {
        // All seven flags and ids are passed in order. The six booleans share one type, so
        // reordering them would compile and silently swap their meanings.
        return createSchedule(realm, id, type, hidden, enabled, required, withRule, withHolder);
    }

    @Override
    default ScheduleLink createOrUpdateRow(Realm realm, ItemList feed) {
        return createFeedLink(realm, feed);
    }

    @Override
    default ScheduleLink createRowWithSize(Realm realm, AppGroup group, int state, long addedTimestamp,
            long updatedTimestamp, long lastUpdated, long order) {
        // Several of these arguments are longs, so the compiler cannot catch a swapped timestamp
        // or order.
        return createScheduleLink(realm, group, state, addedTimestamp, updatedTimestamp, lastUpdated, order);
    }

    @Override
    default void setStartTime(Schedule schedule, long time) {
        // ScheduleUpdater.setStartTime ends here and gets the same time value.
        scheduleAlarmFor(schedule, time);
    }

    @Override
    default void removeSchedule(ItemList list) {
        // This default also satisfies ScheduleController.removeSchedule, so implementers supply
        // only removeFolder.
        removeFolder(list);
    }

    @Override
    default SnoozeState findSchedule(ItemList list, SnoozeState state) {
        // ScheduleController's lookup returns whatever removeFromParent returns for the same list
        // and state.
        return removeFromParent(list, state);
    }
}
