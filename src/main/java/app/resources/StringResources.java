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

    /**
     * The entry that files a notification into a feed (AppUtils.findOrCreateItem, by which RuleRepository places a
     * new record in each active feed): a new snooze state of that one notification, as a feed pass makes one for
     * each entry (EventTaskTransaction's createSnoozeState).
     */
    public static app.episodes.SnoozeState findSnoozeForNotification(io.realm.Realm realm, app.episodes.Notification2 notification) {
        return createSnoozeState(realm, notification);
    }

    // Fragment argument readers: each reads the long that the code showing the fragment put into
    // its arguments; -1 when the fragment has no arguments or no such entry.

    private static long longArgument(Object fragment, String key) {
        android.os.Bundle arguments = ((androidx.fragment.app.Fragment) fragment).getArguments();
        return arguments != null ? arguments.getLong(key, -1L) : -1L;
    }

    /** The time ShortcutHelper.showEditOrDeleteDialog passes the detail sheet ("10___key"). */
    public static long getMaxCount(app.ui2.ItemDetailSheet sheet) {
        return longArgument(sheet, "10___key");
    }

    /** The time ShortcutHelper.showTimerDialog passes the nap sheet ("10___key"). */
    public static long getNapId(app.ui2.NapSheetFragment sheet) {
        return longArgument(sheet, "10___key");
    }

    /** The feed id under "4___key", the key FeedMenuFragment gives its feed dialogs. */
    public static long getFeedId(androidx.fragment.app.Fragment fragment) {
        return longArgument(fragment, "4___key");
    }

    /** The schedule id (Schedule2) ScheduleEditorActivity puts under "12___key"; -1 for a new one. */
    public static long getItemId(app.home2.ScheduleEditorFragment fragment) {
        return longArgument(fragment, "12___key");
    }

    /** The feed the mark-filtered-as-read confirmation is for (showMarkFilteredAsReadConfirmation). */
    public static long getItemId(app.ui2.CheckboxFragment fragment) {
        return longArgument(fragment, "4___key");
    }

    /** The nap scheduler id ScheduleEditorActivity puts under "9___key". */
    public static long getArgumentId(app.home2.ScheduleEditorFragment fragment) {
        return longArgument(fragment, "9___key");
    }

    /** The edited schedule's id ("12___key"), sent on as the "6____key" extra. */
    public static long getStoredId(app.home2.ScheduleEditorFragment fragment) {
        return longArgument(fragment, "12___key");
    }

    /** The feed id FeedMenuFragment puts under "4___key" for the feed settings dialog. */
    public static long getActionExtra(app.ui2.FeedSettingFragment fragment) {
        return longArgument(fragment, "4___key");
    }

    /** The nap scheduler id under "9___key" (the key scheduler dialogs are given). */
    public static long getExtras(app.ui2.ServiceStarterFragment fragment) {
        return longArgument(fragment, "9___key");
    }

    /** The nap scheduler id TaggedHolder puts under "9___key". */
    public static long getSchedulerExtra(app.ui2.NapSchedulerSettingFragment fragment) {
        return longArgument(fragment, "9___key");
    }

    /** The nap scheduler id ("9___key"). */
    public static long readTargetId(app.ui2.SchedulerRestartFragment fragment) {
        return longArgument(fragment, "9___key");
    }

    /** The schedule id ("12___key"), sent as the "6____key" extra action 20 reads. */
    public static long readExtraValue(app.ui2.SchedulerRestartFragment fragment) {
        return longArgument(fragment, "12___key");
    }

    /** The time HomeTabNavigator gives the list tab ("10___key"), handed on to its dialogs. */
    public static long of(app.home2.ItemListFragment fragment) {
        return longArgument(fragment, "10___key");
    }

    /** The time a feed tab is given under "4___key" (HomeTabNavigator, FeedSearchFragment). */
    public static long stableIdOf(app.home2.FeedFragment2 fragment) {
        return longArgument(fragment, "4___key");
    }

    // Service intents. FeedMessageService reads the feed id under "1____key";
    // NapSchedulerForegroundMessageService reads the scheduler id under "2____key".

    /** FeedMessageService action 18 with the selected ids (the same intent as createFeedIntent). */
    public static Intent buildFeedIntent(Context context, long feedId, android.os.Parcelable idSetState) {
        return createFeedIntent(context, feedId, idSetState);
    }

    public static Intent createFeedMessageIntent(Context context, long feedId, android.os.Parcelable idSetState) {
        return createFeedIntent(context, feedId, idSetState);
    }

    /** NapSchedulerForegroundMessageService intent with the given action for the scheduler with this id. */
    public static Intent createServiceIntent(Context context, String action, long schedulerId) {
        return new Intent(context, io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService.class)
                .setAction(action)
                .putExtra("2____key", schedulerId);
    }

    public static Intent createIntent(Context context, String action, long schedulerId) {
        return createServiceIntent(context, action, schedulerId);
    }

    /** The scheduler's action 18 (see createSchedulerIntent). */
    public static Intent createServiceIntent(Context context, long schedulerId, Integer day, java.util.HashSet ids) {
        return createSchedulerIntent(context, schedulerId, day, ids);
    }

    public static Intent createIntent(Context context, long schedulerId, Integer day, java.util.HashSet ids) {
        return createSchedulerIntent(context, schedulerId, day, ids);
    }

    /**
     * An intent for the service that handles the action: actions 19 to 23 only the nap scheduler
     * service handles (scheduler id under "2____key"); the others go to FeedMessageService (feed id
     * under "1____key").
     */
    public static Intent createActionIntent(Context context, String action, long id) {
        switch (action) {
            case "io.leao.nap.action.19":
            case "io.leao.nap.action.20":
            case "io.leao.nap.action.21":
            case "io.leao.nap.action.22":
            case "io.leao.nap.action.23":
                return createServiceIntent(context, action, id);
            default:
                return createFeedIntent(context, action, id);
        }
    }

    /**
     * The feed menu's mark-as-read items: the filtered notifications of a filtered feed (after the
     * confirmation, applyItem) or all those of an unfiltered one are marked read alike, by giving
     * the feed its nap session (FeedMessageService action 1 on; the session is made from the feed,
     * createOrUpdateRow). Action 1's flag is the session's requested state, as every other caller
     * of AppHelpers.setFeedActive means it, so filtered is not it.
     */
    public static void markAsRead(app.episodes.ItemList feed, Context context, boolean filtered) {
        setNapSwitch(feed, context, true);
    }

    /** FeedMessageService action 1: the feed's nap switch ("8____key"), on or off. */
    public static void setNapSwitch(app.episodes.ItemList feed, Context context, boolean on) {
        context.startService(createFeedIntent(context, "io.leao.nap.action.1", feed.getId()).putExtra("8____key", on));
    }

    /** The confirmed nap switch (CheckboxFragment's positive button, asked by the mark-filtered item and the drawer's feed button). */
    public static void applyItem(app.episodes.ItemList feed, Context context, boolean on) {
        setNapSwitch(feed, context, on);
    }

    /** The drawer's feed button: off for an actionable feed (NotificationUtils.isActionable), on otherwise. */
    public static void openFeed(app.episodes.ItemList feed, Context context, boolean on) {
        setNapSwitch(feed, context, on);
    }

    /** FeedMessageService action 2: the feed's read-on-scroll setting (1 on, 0 off, 2 default). */
    public static void setReadOnScroll(app.episodes.ItemList feed, Context context, int value) {
        context.startService(createFeedIntent(context, "io.leao.nap.action.2", feed.getId()).putExtra("5____key", value));
    }

    /** Asks before marking the filtered notifications read (CheckboxFragment, with the feed id). */
    public static void showMarkFilteredAsReadConfirmation(app.episodes.ItemList feed, androidx.fragment.app.FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        app.ui2.CheckboxFragment dialog = new app.ui2.CheckboxFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putLong("4___key", feed.getId());
        ((androidx.fragment.app.Fragment) (Object) dialog).setArguments(arguments);
        ((androidx.fragment.app.DialogFragment) (Object) dialog).show(fragmentManager, "u3.c");
    }

    public static void openFeedInContext(app.episodes.ItemList feed, androidx.fragment.app.FragmentManager fragmentManager) {
        showMarkFilteredAsReadConfirmation(feed, fragmentManager);
    }

    /** The home screen, from the nap-session notification. */
    public static android.app.PendingIntent createContentIntent(Context context) {
        return createPendingIntent(context);
    }

    /** HomeActivity opening a session's feed ("io.leao.nap.action.6": feed id and time, as DualIdIntent reads them). */
    public static Intent createSessionIntent(Context context, long feedId, long time) {
        return new Intent(context, io.leao.nap.activity.HomeActivity.class)
                .setAction("io.leao.nap.action.6")
                .putExtra("1____key", feedId)
                .putExtra("12____key", time);
    }

    // Launcher shortcuts (app.shortcuts.ShortcutInfo, which ShortcutPinner pins).

    public static app.shortcuts.ShortcutInfo createShortcut(Context context, String id, int iconRes, String shortLabel,
            String longLabel, String disabledMessage, Intent intent) {
        app.shortcuts.ShortcutInfo shortcut = new app.shortcuts.ShortcutInfo();
        shortcut.context = context;
        shortcut.id = id;
        shortcut.shortLabel = shortLabel;
        shortcut.longLabel = longLabel;
        shortcut.disabledMessage = disabledMessage;
        shortcut.intents = new Intent[] {intent};
        shortcut.icon = androidx.core.graphics.drawable.IconCompat.createWithResource(context, iconRes);
        return shortcut;
    }

    /**
     * A feed's shortcut: HomeActivity with "io.leao.nap.action.shortcut.feed" and the feed id under
     * "1____key" (SingleIdIntent reads it); its id is "feed#" and the feed id, the id the feed's
     * deletion disables (SettingsUpdateAction). The icon is the app's shortcut icon.
     */
    public static app.shortcuts.ShortcutInfo createFeedShortcut(Context context, long feedId, String label, Object iconStyle) {
        Intent intent = new Intent(context, io.leao.nap.activity.HomeActivity.class)
                .setAction("io.leao.nap.action.shortcut.feed")
                .putExtra("1____key", feedId);
        return createShortcut(context, "feed#" + feedId, 2131689474, label, label, null, intent);
    }

    /** The updated shortcut for a feed (FeedShortcutUpdater). */
    public static app.shortcuts.ShortcutInfo createShortcutData(Context context, long feedId, Integer iconStyle, String label) {
        return createFeedShortcut(context, feedId, label, iconStyle);
    }

    /** Material palette swatch as a stored colour theme: its colour, title text and body text colours. */
    public static app.episodes.ColorTheme toColorTheme(androidx.palette.graphics.Palette.Swatch swatch) {
        app.episodes.ColorTheme theme = new app.episodes.ColorTheme();
        theme.color = swatch.getRgb();
        theme.text = swatch.getTitleTextColor();
        theme.stroke = swatch.getBodyTextColor();
        return theme;
    }

    /** A new group holding the one notification (see insertAll). */
    /**
     * A new stored entry of one notification, with the next free id (the id allocation that the code uses for each
     * stored SnoozeState: the per-realm cache of the last id, seeded from the table's maximum, -1 skipped).
     */
    public static app.episodes.SnoozeState createSnoozeState(io.realm.Realm realm, app.episodes.Notification2 notification) {
        app.episodes.SnoozeState state = insertAll(realm, java.util.Collections.singletonList(notification));
        while (true) {
            java.util.concurrent.ConcurrentHashMap cache = app.storage.RealmChildUtils.getCacheForRealm(realm);
            String name = app.episodes.SnoozeState.class.getName();
            Object last = cache.get(name);
            if (last == null) {
                Long max = (Long) realm.q(app.episodes.SnoozeState.class).q("id");
                last = max != null ? max : -1L;
                Object existing = cache.putIfAbsent(name, last);
                last = existing != null ? existing : last;
            }
            long id = ((Number) last).longValue() + 1L;
            if (id == -1L) {
                id++;
            }
            cache.put(name, id);
            state.setId(id);
            try {
                return (app.episodes.SnoozeState) realm.l(state);
            } catch (io.realm.exceptions.RealmPrimaryKeyConstraintException e) {
                cache.remove(name);
            }
        }
    }

    // NapScheduler jobs of a NapSchedulerProvider go to the scheduler it provides.

    public static void cancelFeedLoad(app.nap.session.NapSchedulerProvider provider, long id) {
        provider.getScheduler().cancelFeedLoad(id);
    }

    public static void startUpdater(app.nap.session.NapSchedulerProvider provider, String packageName) {
        provider.getScheduler().startUpdater(packageName);
    }

    public static void update(app.nap.session.NapSchedulerProvider provider, String packageName) {
        provider.getScheduler().startUpdater(packageName);
    }

    public static void update(io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService service, String packageName) {
        service.getScheduler().startUpdater(packageName);
    }

    public static void launchPackage(io.leao.nap.service.main.feed.FeedMessageService service, String packageName) {
        service.getScheduler().startUpdater(packageName);
    }

    public static void scheduleAlarm(app.nap.session.NapSchedulerProvider provider, long id, long time) {
        provider.getScheduler().scheduleAlarm(id, time);
    }

    public static void cancelAlarm(app.nap.session.NapSchedulerProvider provider, long id) {
        provider.getScheduler().cancelAlarm(id);
    }

    public static void launchSession(app.nap.session.NapSchedulerProvider provider, long id) {
        provider.getScheduler().launchSession(id);
    }

    public static boolean isEnabled(app.nap.session.NapSchedulerProvider provider) {
        return provider.getScheduler().isEnabled();
    }

    public static void showSessionNotification(app.nap.session.NapSchedulerProvider provider, app.episodes.ItemList list, boolean delayed) {
        provider.getScheduler().showSessionNotification(list, delayed);
    }

    public static void showNotification(app.nap.session.NapSchedulerProvider provider, app.episodes.ItemList list, boolean delayed) {
        provider.getScheduler().showSessionNotification(list, delayed);
    }

    public static void showNotification(io.leao.nap.service.main.feed.FeedMessageService service, app.episodes.ItemList list, boolean delayed) {
        service.getScheduler().showSessionNotification(list, delayed);
    }

    public static void showNotification(io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService service, app.episodes.ItemList list, boolean delayed) {
        service.getScheduler().showSessionNotification(list, delayed);
    }

    // ScheduleController jobs under the names SettingsFragment calls them by (see AppUtils).

    public static void removeObjectById(schedule.contract.ScheduleController controller, long id) {
        removeObject(controller, id);
    }

    public static void deleteRecordById(schedule.contract.ScheduleController controller, long id) {
        deleteById(controller, id);
    }

    public static void deleteRecordByKey(schedule.contract.ScheduleController controller, long id) {
        deleteByKey(controller, id);
    }

    public static void updateItemPosition(schedule.contract.ScheduleController controller, long id, long targetId) {
        updatePosition(controller, id, targetId);
    }

    public static boolean isRealmEmpty(schedule.contract.ScheduleController controller) {
        return isEmpty(controller);
    }

    /** The schedule links the nap session's "add time" action (NapMessageService action 4) extends: all of them. */
    public static io.realm.RealmResults load(io.realm.Realm realm) {
        return queryAll(realm);
    }

    /**
     * A snooze group as the snooze dialog's request: the group's key where SnoozeDialogFragment
     * reads it (lastSeen, sent as "9____key"), its notification count, its snooze-until and
     * snooze time, and the default colours (the same request AppHelpers builds for one notification).
     */
    public static app.parcel.SyncRecord toSyncRecord(app.episodes.ReminderGroup group) {
        io.realm.RealmResults notifications = group.getNotifications();
        int count = notifications != null ? notifications.size() : 0;
        return new app.parcel.SyncRecord(-1L, -1L, group.getKey(), count, true, group.getSnoozeUntil(),
                group.getSnoozeDuration(), new app.accent.Schedule(-2615216, -43172));
    }

    /** Whether the app may set the exact alarms that an active nap schedule needs (always below API 31). */
    public static boolean isSchedulingAllowed(Context context) {
        return android.os.Build.VERSION.SDK_INT < 31
                || app.compat.NotificationSettings.getAlarmManager(context).canScheduleExactAlarms();
    }
}
