package app.feed.jobs;

import app.episodes.ReminderGroup;
import app.helpers2.AppUtils;
import app.snooze.SnoozeScheduler;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collection;

/**
 * The transaction that ends a snooze group (SnoozeRealmHandler kind 2, with kind 3): its old
 * snoozed notifications, null when it had none, are taken out of it as cancelSnoozes does, and
 * the group, once nothing links to it, is deleted.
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
            scheduler.updateNotifications(oldSnoozes, realm, null, false);
        }
        if (RealmObject.y(snooze) && snooze.hasNoGroups()) {
            AppUtils.deleteSectionRecursively(scheduler, snooze);
        }
    }
}
