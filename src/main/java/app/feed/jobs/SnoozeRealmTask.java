package app.feed.jobs;

import app.episodes.ReminderGroup;
import app.helpers2.AppUtils;
import app.snooze.SnoozeScheduler;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collection;

/**
 * The transaction that ends a snooze group when its time comes (SnoozeRealmHandler kind 2, with
 * kind 3): its snoozed notifications leave it and keep it among their subtasks (updateNotifications
 * with flag set; cancelSnoozes clears it instead), so the group now stands for the notifications
 * that came back, and their "snoozed" notification is posted again. A group that nothing links to
 * any more is deleted.
 */
public final class SnoozeRealmTask implements Realm.Transaction {
    public final Collection oldSnoozes;
    public final SnoozeScheduler scheduler;
    public final ReminderGroup snooze;
    public final int kind;

    public SnoozeRealmTask(Collection oldSnoozes, SnoozeScheduler scheduler, ReminderGroup snooze, int kind) {
        this.oldSnoozes = oldSnoozes;
        this.scheduler = scheduler;
        this.snooze = snooze;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        if (oldSnoozes != null && !oldSnoozes.isEmpty()) {
            scheduler.updateNotifications(oldSnoozes, realm, null, true);
        }
        if (!RealmObject.y(snooze)) {
            return;
        }
        if (snooze.hasNoGroups()) {
            AppUtils.deleteSectionRecursively(scheduler, snooze);
        } else {
            // Posted whether or not the notifications are still active: a snooze with "also
            // dismiss" had the system cancel them, and the "snoozed" notification is what returns.
            scheduler.showSnoozeNotification(realm, snooze);
        }
    }
}
