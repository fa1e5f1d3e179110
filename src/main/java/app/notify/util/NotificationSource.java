package app.notify.util;

import app.episodes.Notification2;
import app.episodes.SnoozeState;

import io.realm.z0_2;

import java.util.Collection;

/**
 * Matches a group against notifications and picks a notification's list.
 */
public interface NotificationSource {
    boolean matchesSbns(SnoozeState group, Collection otherSbnas);

    z0_2 selectListForType(Notification2 notification);
}
