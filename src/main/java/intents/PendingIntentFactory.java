package intents;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;

import io.leao.nap.activity.HomeActivity;

/**
 * The tap target of a snooze notification: HomeActivity with "io.leao.nap.action.7", which
 * DualIdIntentAlt reads (item id under "11____key", time under "12____key") and HomeController
 * opens as openItemTab(itemId, timestamp).
 */
public final class PendingIntentFactory {

    /** A null target gives item id -1; the group's start time is the timestamp. */
    public static PendingIntent createContentIntent(Context context, ReminderGroup group, SnoozeState target) {
        Intent intent = new Intent(context, HomeActivity.class)
                .setAction("io.leao.nap.action.7")
                .putExtra("11____key", target != null ? target.getId() : -1L)
                .putExtra("12____key", group.getStartTime());
        intent.setFlags(268435456);
        return PendingIntent.getActivity(context, (int) group.getKey(), intent, 201326592);
    }
}
