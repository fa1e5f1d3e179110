package schedule.contract;

import app.episodes.ItemList;
import app.episodes.Schedule;
import app.helpers2.RealmBatchWriter;
import app.nap.session.NapSchedulerProvider;

import io.realm.RealmList;

/**
 * The schedule edits of the main process (NapSchedulerImpl, FeedSearchFragment): the stored-schedule
 * edits of ScheduleController, the NapScheduler calls, which it hands on to getScheduler(), and the
 * rows it creates (RealmBatchWriter). ScheduleController's names for the NapScheduler calls lead
 * to the same methods.
 */
public interface ScheduleUpdater extends ScheduleController, NapSchedulerProvider, RealmBatchWriter {
    void setStartTime(Schedule schedule, long startTime);

    boolean isInRange(RealmList list, int from, int to);

    void onScheduleClicked(Schedule schedule);

    @Override
    default void removeObject(long id) {
        cancelFeedLoad(id);
    }

    @Override
    default void applyOwnerPackage(String packageName) {
        startUpdater(packageName);
    }

    @Override
    default void moveItem(long id, long targetId) {
        scheduleAlarm(id, targetId);
    }

    @Override
    default void deleteByKey(long id) {
        cancelAlarm(id);
    }

    @Override
    default boolean swapItems(RealmList list, int from, int to) {
        return isInRange(list, from, to);
    }

    @Override
    default void deleteRecord(long id) {
        launchSession(id);
    }

    @Override
    default boolean isRealmEmpty() {
        return isEnabled();
    }

    @Override
    default void updateItemList(ItemList list, boolean enabled) {
        showSessionNotification(list, enabled);
    }
}
