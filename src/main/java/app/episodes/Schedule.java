/*
 * Holds one scheduler as a Realm object: a list of Schedule2 items, an optional ScheduleLink,
 * start and end times, the last fire time, a repeat group, a priority and an enabled flag. The
 * link is the scheduler's state, and getLink, getActiveLink and getState all return it. isActive
 * and canRemoveNetworkCheckPeriod are true exactly when the link is set. getItems and getSchedules
 * return the same list field, and requireSchedules refuses to return it while it is unset.
 */
package app.episodes;

import kotlin.Pair;
import app.storage.Identifiable;
import io.realm.RealmList;
import io.realm.RealmObject;
import kotlin.UninitializedPropertyAccessException;

public class Schedule extends RealmObject implements Identifiable {

    /**
     * A shared pair of two zero longs, built once for the class.
     */
    public static final Pair EMPTY =
        new Pair(0L, 0L);

    public long id;

    public RealmList<Schedule2> schedules;
    public ScheduleLink link;
    public long startTime;
    public long endTime;
    public long lastFired;
    public AppGroup repeat;
    public int priority;
    public boolean enabled;

    @Override
    public final long getId() {
        return getKey();
    }

    /**
     * A new scheduler starts with key -1, and getId reads that same key.
     */
    public Schedule() {
        setKey(-1L);
    }

    /**
     * Callers get the schedule list or an exception, never null: an unset list raises Kotlin's
     * UninitializedPropertyAccessException, the same error an unset lateinit property gives.
     */
    public final RealmList<Schedule2> requireSchedules() {
        RealmList<Schedule2> schedules = getSchedules();
        if (schedules == null) {
            throw new UninitializedPropertyAccessException(
                "lateinit property schedules has not been initialized");
        }
        return schedules;
    }

    public AppGroup getRepeat() {
        return repeat;
    }

    public long getKey() { return id; }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getStartTime() { return startTime; }

    public ScheduleLink getLink() {
        return link;
    }

    public long getLastFired() {
        return lastFired;
    }

    public RealmList<Schedule2> getSchedules() {
        return schedules;
    }

    /** The schedule items (Schedule2) this scheduler holds; the same list as getSchedules. */
    public RealmList<Schedule2> getItems() {
        return schedules;
    }

    public long getEndTime() { return endTime; }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRepeat(AppGroup repeat) {
        this.repeat = repeat;
    }

    public void setLastFired(long lastFired) {
        this.lastFired = lastFired;
    }

    public void setKey(long key) { this.id = key; }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLink(ScheduleLink link) {
        this.link = link;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    // The active link (the scheduler's state, which the service releases through setPaused).
    public ScheduleLink getActiveLink() {
        return getLink();
    }

    public ScheduleLink getState() {
        return getLink();
    }

    /**
     * Derived from the link alone; enabled and the times play no part in it.
     */
    public boolean isActive() {
        return getActiveLink() != null;
    }

    // The next run: RealmTransactionTask restarts a scheduler by moving its start time.
    public long getScheduledTime() {
        return getStartTime();
    }

    // The current active state, the default of the toggle request IntentActionHandler applies.
    public boolean canRemoveNetworkCheckPeriod() {
        return isActive();
    }
}
