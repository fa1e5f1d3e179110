package schedule.contract;

import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;

import io.realm.RealmList;

/**
 * Edits that the cleanup and settings code runs on the stored schedules. Implementations forward
 * each method to the AppUtils helper of the same job, passing themselves.
 */
public interface ScheduleController {
    boolean isSameSchedule(SnoozeState first, SnoozeState second);

    void removeObject(long id);

    void applyOwnerPackage(String packageName);

    void onScheduleRemoved(ReminderGroup group);

    void setScheduleSelected(SnoozeState state, boolean selected);

    void moveItem(long id, long targetId);

    SnoozeState findSchedule(ItemList list, SnoozeState state);

    void setPaused(ScheduleLink link, boolean paused);

    void onDataChanged(Notification2 notification);

    void deleteByKey(long id);

    boolean swapItems(RealmList list, int from, int to);

    void deleteRecord(long id);

    boolean isRealmEmpty();

    void removeSchedule(ItemList list);

    void updateItemList(ItemList list, boolean enabled);

    /** The scheduler that the NapScheduler calls among these go to. */
    app.nap.session.NapScheduler getScheduler();
}
