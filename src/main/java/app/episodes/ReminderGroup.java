package app.episodes;

import app.storage.Identifiable;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.util.Collection;
import java.util.Iterator;

/**
 * Identity is the start time, which defaults to -1 like the end time.
 */
public class ReminderGroup extends RealmObject implements Identifiable {
    public long id;
    public long endTime;
    public long duration;
    public long lastShown;

    public ReminderGroup() {
        // Must run before the setters below, because on a Realm proxy they are overridden and need
        // the object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setStartTime(-1L);
        setEndTime(-1L);
    }

    /**
     * False when the linked reminders are null or empty, and true as soon as one of them is
     * active.
     */
    public final boolean hasEnabledReminders() {
        RealmResults reminders = getLinkedReminders();
        if (reminders == null || reminders.isEmpty()) {
            return false;
        }
        Iterator it = reminders.iterator();
        while (it.hasNext()) {
            if (((Notification2) it.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both the linked blocks and the linked notifications are null or empty.
     */
    public final boolean hasNoGroups() {
        Collection linkedBlocks = getLinkedBlocks();
        if (linkedBlocks == null || linkedBlocks.isEmpty()) {
            Collection linkedNotifications = getLinkedNotifications();
            if (linkedNotifications == null || linkedNotifications.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getStartTime() {
        return this.id;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getLastShown() {
        return this.lastShown;
    }

    /**
     * These getters return null here, so callers check for null, as the two methods above do.
     */
    public RealmResults getLinkedBlocks() {
        return linkedFrom("reminderGroup");
    }

    public RealmResults getLinkedNotifications() {
        return linkedFrom("children");
    }

    public RealmResults getLinkedReminders() {
        return linkedFrom("children");
    }

    /** The snoozed notifications (StartupCoordinator's start pass queries "snoozedSbnas.@count"). */
    public RealmResults getSnoozedSbnas() {
        return getLinkedBlocks();
    }

    /**
     * The linking objects that Realm's generated proxy answers: the notifications whose field
     * links to this group (reminderGroup: the ones it holds snoozed now; children, their subtasks:
     * the ones that came back from it and are shown under it). Null off Realm.
     */
    private RealmResults linkedFrom(String field) {
        Realm realm = getRealm();
        return realm == null ? null : realm.q(Notification2.class).i(field + ".id", getId()).j();
    }

    public void setStartTime(long startTime) {
        this.id = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** The id, as SnoozeScheduler reads it. */
    public long getKey() {
        return this.id;
    }

    @Override
    public final long getId() {
        return getStartTime();
    }

    // CreateSnoozeTransaction stores the snooze time in lastShown and the chosen interval in
    // endTime.
    public long getSnoozeUntil() {
        return this.lastShown;
    }

    public long getSnoozeDuration() {
        return this.endTime;
    }

    // The time the snooze dialogs reopen with (the same value as getSnoozeDuration).
    public long getTime() {
        return getSnoozeDuration();
    }

    public long getGroupId() {
        return getId();
    }

    public RealmResults getNotifications() {
        return getLinkedNotifications();
    }

    // Unused once no block and no notification links to it.
    public boolean isUnused() {
        return hasNoGroups();
    }
}
