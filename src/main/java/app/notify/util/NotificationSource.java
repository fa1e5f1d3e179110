/*
 * Contract for matching a SnoozeState group against status-bar notifications and for picking a
 * notification's linked Realm results.
 */
package app.notify.util;

import app.episodes.Notification2;
import app.episodes.SnoozeState;

import io.realm.RealmResults;

import java.util.Collection;

public interface NotificationSource {
    boolean matchesSbns(SnoozeState group, Collection otherSbnas);

    RealmResults selectListForType(Notification2 notification);
}
