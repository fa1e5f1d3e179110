package schedule.contract;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Schedule;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Receives the schedules and lists that an application group's change touches, and its errors.
 */
public interface ScheduleView {
    RealmResults createResults(Realm realm);

    void onScheduleAdded(ItemList list);

    void showSchedule(Schedule schedule);

    void showError(AppGroup group, String message);
}
