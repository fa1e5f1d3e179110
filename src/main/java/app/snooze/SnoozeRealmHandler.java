/*
 * Two-argument callback taking a Realm and a model object, with kind choosing the action against
 * the service's snooze scheduler. It can cancel snoozes for one notification, for a SnoozeState's
 * list or for a ReminderGroup's linked notifications. It can also rebuild a group's alarms and
 * notifications, or reschedule a group from the stored snooze preference. Each branch checks its
 * arguments for null and returns Unit.
 */
package app.snooze;

import android.content.SharedPreferences;

import app.compat.NotificationSettings;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;
import app.helpers2.NapHelpers;
import app.helpers.AppHelpers;
import app.shortcuts.ShortcutHelper;
import app.time.SnoozeTime;
import app.feed.jobs.SnoozeRealmTask;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SnoozeRealmHandler extends Lambda implements Function2 {
    /**
     * 0 is a single notification, 1 a SnoozeState list, 2 rebuilds a group, 3 reschedules a group,
     * and any other value cancels a group's linked notifications.
     */
    public final int kind;
    public final SnoozeForegroundIntentService service;

    public SnoozeRealmHandler(SnoozeForegroundIntentService service, int kind) {
        super(2);

        this.kind = kind;
        this.service = service;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                final Realm realm = (Realm) first;
                final Notification2 sbna = (Notification2) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(sbna, "sbna");
                this.service.getSnoozeManager().cancelSnoozes(realm, NapHelpers.singletonListOf(sbna));

                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                final Realm realm = (Realm) first;
                final SnoozeState item = (SnoozeState) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(item, "item");

                final List notifications = item.getList();
                this.service.getSnoozeManager().cancelSnoozes(realm, notifications);

                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                final Realm realm = (Realm) first;
                final ReminderGroup snooze = (ReminderGroup) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(snooze, "snooze");

                final SnoozeScheduler snoozeManager = this.service.getSnoozeManager();

                final OrderedRealmCollectionImpl links = snooze.getLinkedBlocks();
                // oldSnoozes is a Realm snapshot, so the loop below and the later task work on one
                // fixed set of blocks even as records change.
                OrderedRealmCollectionSnapshot oldSnoozes = links != null ? links.g() : null;

                // With no linked blocks nothing is cancelled or shown again, but the task below
                // still runs with the null or empty snapshot.
                if (oldSnoozes != null && !oldSnoozes.isEmpty()) {
                    Map oldSnoozeGroups = SnoozeScheduler.indexSnoozesByGroup(oldSnoozes);

                    Map oldSnoozeSet = SnoozeScheduler.indexSnoozesById(oldSnoozes);
                    Iterator snoozeIterator = oldSnoozeGroups.entrySet().iterator();

                    // Each group id is cancelled twice over, as an alarm and as a shown
                    // notification. It is also removed from the by-id map so it is not shown
                    // again.
                    while(snoozeIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)snoozeIterator.next();

                        final long snoozeGroupId = ((Number)entry.getKey()).longValue();
                        oldSnoozeSet.remove(snoozeGroupId);

                        final NapApp app = snoozeManager.context;
                        Intrinsics.checkNotNullParameter(app, "$receiver");
                        NotificationSettings.cancelAlarm(app, AppHelpers.createSnoozeAlarmIntent(app, snoozeGroupId));
                        // The notification id is the group id narrowed to int, which keeps its low
                        // 32 bits.
                        snoozeManager.notifier.cancel((int)snoozeGroupId, "6______key");
                    }

                    // The entries left in the by-id map are the ones that are not group ids, and
                    // they are shown again as active notifications.
                    Collection notifications = oldSnoozeSet.values();
                    snoozeManager.showActiveNotifications(realm, notifications);
                }

                // SnoozeRealmTask kind 3 receives the snapshot, the scheduler and the group
                // through realm.n.
                realm.n(new SnoozeRealmTask(oldSnoozes, snoozeManager, snooze, 3));

                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                final Realm realm = (Realm) first;
                final ReminderGroup snooze = (ReminderGroup) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(snooze, "snooze");

                final RealmResults notifications = snooze.getLinkedNotifications();
                final SharedPreferences sharedPreferences = this.service.preferences;
                // A preference store that was never set raises the Kotlin uninitialized-property
                // error rather than a plain null dereference.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                final SnoozeTime schedule = ShortcutHelper.readEnumPreference(sharedPreferences);

                // The schedule window starts where the preferred SnoozeTime resolves from now and
                // ends at the group's end time, with force off.
                final long fromMillis = schedule.resolve(System.currentTimeMillis());

                final long toMillis = snooze.getEndTime();
                this.service.getSnoozeManager().scheduleSnoozes(realm, notifications, schedule, fromMillis, toMillis, false);

                return kotlin.Unit.INSTANCE;
            }

            default: {
                final Realm realm = (Realm) first;
                final ReminderGroup snooze = (ReminderGroup) second;

                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(snooze, "snooze");

                final RealmResults notifications = snooze.getLinkedNotifications();
                this.service.getSnoozeManager().cancelSnoozes(realm, notifications);

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
