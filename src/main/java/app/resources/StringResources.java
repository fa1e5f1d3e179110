package app.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that the app calls from many places: resource lookups, preconditions and the
 * first or last element of a collection.
 */
public final class StringResources {

    private StringResources() {
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The first element, or null when the collection is null or empty. */
    public static Object firstOrNull(Iterable<?> items) {
        if (items == null) {
            return null;
        }
        if (items instanceof List) {
            List<?> list = (List<?>) items;
            return list.isEmpty() ? null : list.get(0);
        }
        Iterator<?> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static Object firstOf(Iterable<?> items) {
        return firstOrNull(items);
    }

    public static Object firstElement(Iterable<?> items) {
        return firstOrNull(items);
    }

    /** The last element, or null when the collection is null or empty. */
    public static Object lastOrNull(Iterable<?> items) {
        if (items == null) {
            return null;
        }
        if (items instanceof List) {
            List<?> list = (List<?>) items;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
        Object last = null;
        for (Object item : items) {
            last = item;
        }
        return last;
    }

    public static String getQuantityString(Context context, int pluralsId, int quantity, Object... formatArgs) {
        return context.getResources().getQuantityString(pluralsId, quantity, formatArgs);
    }

    public static String format(Context context, int pluralsId, int quantity, Object... formatArgs) {
        return getQuantityString(context, pluralsId, quantity, formatArgs);
    }

    public static String formatPlural(Context context, int pluralsId, int quantity, Object... formatArgs) {
        return getQuantityString(context, pluralsId, quantity, formatArgs);
    }

    /** The plural text for quantity, with the quantity as its one argument. */
    /** The plural string with format arguments (SnoozeTimeSpinnerAdapter passes the amount). */
    public static String getString(Context context, int pluralsId, int quantity, Object... formatArgs) {
        return getQuantityString(context, pluralsId, quantity, formatArgs);
    }

    public static String getString(Context context, int pluralsId, int quantity) {
        return context.getResources().getQuantityString(pluralsId, quantity, quantity);
    }

    public static boolean getBoolean(Context context, int boolId) {
        return context.getResources().getBoolean(boolId);
    }

    public static boolean getBooleanRes(Context context, int boolId) {
        return getBoolean(context, boolId);
    }

    public static boolean getBooleanResource(Context context, int boolId) {
        return getBoolean(context, boolId);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** A unitless float stored as a dimen resource (an alpha or a scale). */
    public static float getFloat(Context context, int dimenId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(dimenId, value, true);
        return value.getFloat();
    }

    public static float getFloatDimension(Context context, int dimenId) {
        return getFloat(context, dimenId);
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /** Every schedule link (RealmUpdateLambda, ConfigurationSyncAction, PendingNotificationRescheduler iterate them). */
    public static io.realm.RealmResults queryAll(io.realm.Realm realm) {
        return realm.where(app.episodes.ScheduleLink.class).j();
    }

    /** Opens the app's home screen (the upgrade notification NapApp posts). */
    public static android.app.PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, io.leao.nap.activity.HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return android.app.PendingIntent.getActivity(context, 0, intent, 201326592);
    }

    /** The same home-screen intent, under the name NapNotifier's loading notification calls it by. */
    public static android.app.PendingIntent getPrimaryIntent(Context context) {
        return createPendingIntent(context);
    }

    /** The "Show notification" setting (pref_key_notification_visible; the switch shows false when unset). */
    public static boolean getBooleanFlag(android.content.SharedPreferences preferences) {
        return preferences.getBoolean(app.instance.NapAppHolder.application.getString(2131886660), false);
    }

    /** The nap-session notification is hidden unless "Show notification" is on. */
    public static boolean isSessionHidden(android.content.SharedPreferences preferences) {
        return !getBooleanFlag(preferences);
    }

    /**
     * Applies the stored dark-theme choice (0 system default, 2 on, 3 set by Battery Saver; the
     * settings dialog's values). Below API 29 the system default is Battery Saver.
     */
    public static void applyNightMode(int value) {
        int mode = value;
        if (value == 0) {
            mode = android.os.Build.VERSION.SDK_INT >= 29 ? androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    : androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        }
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** FeedMessageService intent with the given action for the feed with this id (-1: none yet); callers add the extras. */
    public static Intent createFeedIntent(Context context, String action, long feedId) {
        return new Intent(context, io.leao.nap.service.main.feed.FeedMessageService.class)
                .setAction(action)
                .putExtra("1____key", feedId);
    }

    /** FeedMessageService action 18: applies the selected ids (an IdSetState) to the feed with this id. */
    public static Intent createFeedIntent(Context context, long feedId, android.os.Parcelable idSetState) {
        return new Intent(context, io.leao.nap.service.main.feed.FeedMessageService.class)
                .setAction("io.leao.nap.action.18")
                .putExtra("1____key", feedId)
                .putExtra("18____key", idSetState);
    }

    /** NapSchedulerForegroundMessageService action 18: refreshes the scheduler's day with the selected ids. */
    public static Intent createSchedulerIntent(Context context, long schedulerId, Integer day, java.util.HashSet ids) {
        Intent intent = new Intent(context, io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService.class)
                .setAction("io.leao.nap.action.18")
                .putExtra("2____key", schedulerId)
                .putExtra("25____key", ids);
        if (day != null) {
            intent.putExtra("24____key", day.intValue());
        }
        return intent;
    }

    /**
     * The billing log event for a failed step: the reason code, the operation code and the result
     * it ended with (the billing stand-in's logger writes it out).
     */
    public static String billingEvent(int reason, int operation, Object result) {
        return "billing event: reason " + reason + ", operation " + operation + ", result " + result;
    }

    /**
     * A new, unsaved group holding the given notifications, or null for an empty collection. The
     * caller gives it an id and stores it; realm is where it will go.
     */
    public static app.episodes.SnoozeState insertAll(io.realm.Realm realm, java.util.Collection notifications) {
        if (notifications == null || notifications.isEmpty()) {
            return null;
        }
        app.episodes.SnoozeState state = new app.episodes.SnoozeState();
        state.snoozes = new io.realm.RealmList<>();
        state.snoozesUnique = new io.realm.RealmList<>();
        state.resetSnoozes(notifications);
        return state;
    }

    /** ScheduleController.updateItemList: the list's session notification, through the controller's scheduler. */
    public static void updateItemList(schedule.contract.ScheduleController controller, app.episodes.ItemList list, boolean enabled) {
        controller.getScheduler().showSessionNotification(list, enabled);
    }

    // ScheduleController's NapScheduler jobs (AppUtils.removeObjectById, deleteRecordById,
    // deleteRecordByKey, updateItemPosition, setOwnerPackage, isRealmEmpty): each goes to the
    // controller's scheduler under the NapScheduler name.

    public static void removeObject(schedule.contract.ScheduleController controller, long id) {
        controller.getScheduler().cancelFeedLoad(id);
    }

    public static void deleteById(schedule.contract.ScheduleController controller, long id) {
        controller.getScheduler().launchSession(id);
    }

    public static void deleteByKey(schedule.contract.ScheduleController controller, long id) {
        controller.getScheduler().cancelAlarm(id);
    }

    public static void updatePosition(schedule.contract.ScheduleController controller, long id, long targetId) {
        controller.getScheduler().scheduleAlarm(id, targetId);
    }

    public static void applyOwnerPackage(schedule.contract.ScheduleController controller, String packageName) {
        controller.getScheduler().startUpdater(packageName);
    }

    public static boolean isEmpty(schedule.contract.ScheduleController controller) {
        return controller.getScheduler().isEnabled();
    }

    /** The stored snooze state whose items hold the notification, or null; nothing is created. */
    public static app.episodes.SnoozeState findSnoozeForNotification(io.realm.Realm realm, app.episodes.Notification2 notification) {
        for (app.episodes.SnoozeState state : realm.where(app.episodes.SnoozeState.class).j()) {
            java.util.List items = state.getItems();
            if (items != null && items.contains(notification)) {
                return state;
            }
        }
        return null;
    }
}
