/*
 * Two-argument callback taking a Realm and a model object that schedules snoozes through the
 * service's scheduler. It uses one fixed schedule, time window and force flag captured at
 * construction. kind picks whether the notifications come from a single notification, a
 * SnoozeState's list or a ReminderGroup's linked notifications.
 */
package app.snooze;

import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;
import app.helpers2.NapHelpers;
import app.time.SnoozeTime;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public final class SnoozeRealmItemAction extends Lambda implements Function2 {
    /**
     * 0 is a single notification, 1 a SnoozeState list, and any other value a ReminderGroup.
     */
    public final int kind;
    public final SnoozeForegroundIntentService service;
    public final SnoozeTime schedule;
    /**
     * Window bounds passed unchanged to every scheduleSnoozes call, as is force.
     */
    public final long fromMillis;
    public final long toMillis;
    public final boolean force;

    public SnoozeRealmItemAction(SnoozeForegroundIntentService service, SnoozeTime schedule, long fromMillis, long toMillis, boolean force, int kind) {
        super(2);

        this.kind = kind;
        this.service = service;
        this.schedule = schedule;
        this.fromMillis = fromMillis;
        this.toMillis = toMillis;
        this.force = force;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                final Realm realm = (Realm) first;
                final Notification2 sbna = (Notification2) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(sbna, "sbna");

                // A single notification is wrapped in a one-element list, so all three branches
                // share the list form that scheduleSnoozes takes.
                final List singletonList = NapHelpers.singletonListOf(sbna);
                this.service.getSnoozeManager().scheduleSnoozes(realm, singletonList, this.schedule, this.fromMillis, this.toMillis, this.force);

                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                final Realm realm = (Realm) first;
                final SnoozeState item = (SnoozeState) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(item, "item");

                // Scheduling covers whatever the item's list holds, and an empty list is passed
                // through as it is.
                final List notifications = item.getList();
                this.service.getSnoozeManager().scheduleSnoozes(realm, notifications, this.schedule, this.fromMillis, this.toMillis, this.force);

                return kotlin.Unit.INSTANCE;
            }

            default: {
                final Realm realm = (Realm) first;
                final ReminderGroup snooze = (ReminderGroup) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(snooze, "snooze");

                // The notifications here are the group's linked results, the same source that the
                // handler's cancel branch uses.
                final RealmResults notifications = snooze.getLinkedNotifications();
                this.service.getSnoozeManager().scheduleSnoozes(realm, notifications, this.schedule, this.fromMillis, this.toMillis, this.force);

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
