package app.helpers2;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;

import io.realm.P_2;

/**
 * Adds three ScheduleLink builders to the ItemList writes; createRowWithSize takes four timestamps
 * besides the interval.
 */
public interface RealmBatchWriter extends RealmWriter {
    ScheduleLink createOrUpdateRow(P_2 realm, ItemList item);
    ScheduleLink createLinkRow(P_2 realm, Schedule schedule);
    ScheduleLink createRowWithSize(P_2 realm, AppGroup container, int interval, long snoozeUntilTimestamp, long snoozeTimeStamp, long finishedTimeStamp, long finishedUntilTimestamp);
}
