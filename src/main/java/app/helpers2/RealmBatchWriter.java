/*
 * Adds three row builders to RealmWriter, each returning a ScheduleLink: from an ItemList, from a
 * Schedule, or from an AppGroup with an interval and four timestamps.
 */
package app.helpers2;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;

import io.realm.Realm;

public interface RealmBatchWriter extends RealmWriter {
    ScheduleLink createOrUpdateRow(Realm realm, ItemList item);
    ScheduleLink createLinkRow(Realm realm, Schedule schedule);
    ScheduleLink createRowWithSize(Realm realm, AppGroup container, int interval, long snoozeUntilTimestamp, long snoozeTimeStamp, long finishedTimeStamp, long finishedUntilTimestamp);
}
