/*
 * An intent service that works on the app's Realm-stored feeds, schedules and items.
 * onHandleIntent maps each known action to a transaction object and hands it to an AppHelpers task
 * launcher, mostly through runForExtra, which requires a record key in the intent. Most interface
 * methods delegate straight to AppHelpers, AppUtils, NapHelpers, ShortcutHelper or
 * StringResources, passing this service along. onCreate fills the preference, Realm, scheduler and
 * shortcut fields from the Hilt singleton component once, and getState and getScheduler throw if
 * called earlier. setExclusiveBadge moves badge states between feed records.
 */
package io.leao.nap.service.main.feed;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.ReminderGroup;
import app.episodes.Notification2;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;

import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;

import app.service.tasks.RealmTask;
import app.service.tasks.TaskController;

import app.feed.jobs.FeedIntentTransaction;
import app.feed.jobs.FeedJobListener;
import app.feed.jobs.FeedShortcutUpdater;
import app.feed.jobs.SettingsUpdateAction;

import app.worker.TransactionLambda;

import app.shortcut.ShortcutPinner;

import app.shortcuts.ShortcutHelper;


import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.helpers2.RealmReader;
import app.helpers2.RealmWriter;


import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import schedule.contract.ScheduleView;
import schedule.contract.ScheduleFilter;
import schedule.contract.ScheduleToggle;
import schedule.contract.ScheduleUpdater;

import dagger.hilt.internal.GeneratedComponentManager;

import app.resources.StringResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmAny;
import io.realm.BaseRealm;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import java.util.Iterator;
import io.realm.RealmList;
import io.realm.RealmResults;

import android.content.Intent;
import android.content.SharedPreferences;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import java.util.HashSet;

import base.NamedIntentService;

public final class FeedMessageService extends NamedIntentService
        implements TaskController, RealmReader, ScheduleUpdater, ScheduleFilter, ScheduleToggle, GeneratedComponentManager<Object> {

    public static final int defaultFlags;
    // The same constant under the names FeedMessageFragment and FeedSettingFragment read.
    public static final int DEFAULT_FLAGS = 0, SERVICE_ID = 0;

    static {
        defaultFlags = 0;
    }

    public volatile ServiceComponentManager componentManager;

    /**
     * Returned by getState; null until onCreate has run.
     */
    public RealmManager realmHandler;

    public boolean initialized;

    /**
     * Returned by getScheduler; null until onCreate has run.
     */
    public NapScheduler realmAppBridge;

    public SharedPreferences preferences;

    public ShortcutPinner cacheStore;

    public final Object lock;

    public FeedMessageService() {
        // Names the worker after this class; the flag and lock set below support the one-time
        // injection and the component creation.
        super(FeedMessageService.class.getName());

        initialized = false;
        lock = new Object();
    }

    @Override
    public final RealmResults createResults(Realm realm) {
        return AppHelpers.queryNameBasic(realm);
    }

    @Override
    public final void onDataChanged(Notification2 action) {
        AppUtils.deleteRecordCascade(this, action);
    }

    @Override
    public final void setPaused(ScheduleLink parent, boolean isPaused) {
        AppUtils.deleteFolderItems(this, parent, isPaused);
    }

    @Override
    public final void onScheduleClicked(Schedule row) {
        Intrinsics.checkNotNullParameter(row, "$receiver");
        AppHelpers.updateSchedule(this, row);
    }

    @Override
    public final void onScheduleRemoved(ReminderGroup rowSuspended) {
        AppUtils.deleteSectionRecursively(this, rowSuspended);
    }

    @Override
    public final void setStartTime(Schedule schedule, long completed) {
        Intrinsics.checkNotNullParameter(schedule, "napScheduler");
        // Passes the schedule's key as the first argument of scheduleAlarm, which forwards both
        // values to updateItemPosition in the same order.
        scheduleAlarm(schedule.getKey(), completed);
    }

    @Override
    public final void setEnabled(Schedule schedule, boolean enabled) {
        AppHelpers.applyNapState(this, schedule, enabled);
    }

    @Override
    public final void showError(AppGroup appGroup, String resultStr) {
        AppHelpers.insertFeedText(this, appGroup, resultStr);
    }

    @Override
    public final void applyFilter(AppGroup parent, int state, HashSet matchingBits) {
        Intrinsics.checkNotNullParameter(parent, "$receiver");
        // The trailing 1 and null are fixed extra arguments to applyScheduleState.
        NapHelpers.applyScheduleState(this, parent, state, matchingBits, 1, null);
    }

    @Override
    public final void cancelAlarm(long key) {
        AppUtils.deleteRecordByKey(this, key);
    }

    @Override
    public final boolean isInRange(RealmList parent, int srcPosition, int destPosition) {
        // The final true is a fixed flag for swapItemsIfPossible, and its boolean result is
        // returned unchanged.
        return AppUtils.swapItemsIfPossible(this, parent, srcPosition, destPosition, true);
    }

    @Override
    public final ItemList findLast(Realm r, long deleteId) {
        Intrinsics.checkNotNullParameter(r, "$receiver");
        return AppHelpers.findRecordById(r, deleteId);
    }

    @Override
    public final void onScheduleAdded(ItemList dialogNap) {
        AppHelpers.updateFeed(this, dialogNap);
    }

    @Override
    public final void cancelFeedLoad(long scheduleId) {
        AppUtils.removeObjectById(this, scheduleId);
    }

    @Override
    public final void onScheduleUpdated(ItemList row) {
        Intrinsics.checkNotNullParameter(row, "$receiver");
        AppHelpers.setFeedActive(this, row, true);
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created lazily with double-checked locking on lock and the
        // volatile field.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ScheduleLink createOrUpdateRow(Realm realm, ItemList feed) {
        Intrinsics.checkNotNullParameter(feed, "parentFeed");
        // Builds a row for the feed's folder with 0 sessions, the current time as the first time
        // value, Long.MAX_VALUE as the second, -1, and the feed's item id as the local schedule
        // id.
        return createRowWithSize(realm, feed.getFolder(), 0, System.currentTimeMillis(), Long.MAX_VALUE, -1, feed.getItemId());
    }

    @Override
    public final ScheduleLink createLinkRow(Realm realm, Schedule parentNapScheduler) {
        Intrinsics.checkNotNullParameter(parentNapScheduler, "parentNapScheduler");
        return AppHelpers.scheduleFromSpec(this, realm, parentNapScheduler);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Null or unlisted actions fall through and do nothing.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                // Actions 1 and 18 both launch with the update flag true and differ only in
                // transaction kind, 1 against 0; action 2 uses kind 2 with the flag false.
                case "io.leao.nap.action.1":
                    runForExtra(intent, true, new FeedIntentTransaction(intent, this, 1));
                    return;
                case "io.leao.nap.action.2":
                    runForExtra(intent, false, new FeedIntentTransaction(intent, this, 2));
                    return;
                case "io.leao.nap.action.18":
                    runForExtra(intent, true, new FeedIntentTransaction(intent, this, 0));
                    return;
                case "io.leao.nap.action.3":
                    // The settings action still requires a key, because it also goes through
                    // runForExtra.
                    runForExtra(intent, true, new SettingsUpdateAction(0, this));
                    return;
                case "io.leao.nap.action.27":
                    // The shortcut action needs no key: the updater is wrapped in a
                    // TransactionLambda and launched directly with the same false flag and
                    // trailing 2 that runForExtra uses.
                    FeedShortcutUpdater updater = new FeedShortcutUpdater(intent, this);
                    AppHelpers.launchFeedTaskWithDefaults(this, true, false,
                            new TransactionLambda(intent, this, updater, 2),
                            2);
                    return;
            }
        }
    }

    @Override
    public final ItemList createRow(Realm realm) {
        return ShortcutHelper.createDefaultSchedule(this, realm, 1, false, false, false);
    }

    @Override
    public final ScheduleLink createRowWithSize(Realm realm, AppGroup appGroup, int totalSession, long i, long l2, long j, long localScheduleId) {
        return AppHelpers.saveScheduleRecord(this, realm, appGroup, totalSession, i, l2, j, localScheduleId);
    }

    @Override
    public final void launchSession(long id) {
        AppUtils.deleteRecordById(this, id);
    }

    public final void runForExtra(Intent intent, boolean isStartUpdate, Function2 onRunTrigger) {
        // -1 is the default when the extra is absent, so an intent without a key starts no task; a
        // stored key of -1 is skipped the same way.
        long keyToSearch = intent.getLongExtra("1____key", -1);
        if (keyToSearch != -1) {
            AppHelpers.launchFeedTaskWithDefaults(this, isStartUpdate, false,
                    new RealmTask(this, keyToSearch, onRunTrigger),
                    2);
        }
    }

    @Override
    public final boolean isEnabled() {
        // Reports exactly what isRealmEmpty returns.
        return AppUtils.isRealmEmpty(this);
    }

    @Override
    public final void startUpdater(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        StringResources.launchPackage(this, packageName);
    }

    @Override
    public final ItemList findFirst(Realm r, long scheduleId) {
        Intrinsics.checkNotNullParameter(r, "$receiver");
        return AppHelpers.findRecordByIdAsync(r, scheduleId);
    }

    @Override
    public final void scheduleAlarm(long alarmTime, long napScheduleId) {
        AppUtils.updateItemPosition(this, alarmTime, napScheduleId);
    }

    @Override
    public final RealmManager getState() {
        RealmManager handler = this.realmHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
            throw null;
        }
        return handler;
    }

    @Override
    public final ItemList insertOrUpdate(Realm r, long rowId, int absValue, boolean isPaused, boolean isCompleted, boolean isSession, boolean isNotable, boolean isFlagged) {
        Intrinsics.checkNotNullParameter(r, "$receiver");
        return ShortcutHelper.createSchedule(r, rowId, absValue, isPaused, isCompleted, isSession, isNotable, isFlagged);
    }

    @Override
    public final void onCreate() {
        // Runs once per instance, so the four fields are set by the time super.onCreate runs.
        if (!initialized) {
            initialized = true;
            SingletonComponentImpl singletonComponent =
                    ((ServiceComponentImpl) (FeedJobListener) generatedComponent()).singletonComponent;
            preferences = (SharedPreferences) singletonComponent.sharedPreferencesProvider.get();
            realmHandler = (RealmManager) singletonComponent.realmHandlerProvider.get();
            realmAppBridge = (NapScheduler) singletonComponent.realmAppBridgeProvider.get();
            cacheStore = (ShortcutPinner) singletonComponent.shortcutPinnerProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final boolean isSameSchedule(SnoozeState i, SnoozeState i2) {
        Intrinsics.checkNotNullParameter(i, "$receiver");
        Intrinsics.checkNotNullParameter(i2, "item");
        return AppUtils.mergeAndRemoveItem(this, i, i2);
    }

    @Override
    public final void showSchedule(Schedule napScheduler) {
        // The value from isEnabled, and so from isRealmEmpty, is passed on as the third argument.
        boolean m = isEnabled();
        AppHelpers.updateNapScheduler(this, napScheduler, m);
    }

    @Override
    public final void removeSchedule(ItemList feed) {
        AppUtils.deleteFolderRecursively(this, feed);
    }

    @Override
    public final void showSessionNotification(ItemList tabSession, boolean z) {
        StringResources.showNotification(this, tabSession, z);
    }

    @Override
    public final SnoozeState findSchedule(ItemList i, SnoozeState i2) {
        Intrinsics.checkNotNullParameter(i, "$receiver");
        Intrinsics.checkNotNullParameter(i2, "item");
        return AppUtils.removeItemFromParent(this, i, i2);
    }

    @Override
    public final NapScheduler getScheduler() {
        NapScheduler schedulerHandle = this.realmAppBridge;
        if (schedulerHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("realmAppBridge");
            throw null;
        }
        return schedulerHandle;
    }

    @Override
    public final void setScheduleSelected(SnoozeState i, boolean deleteStatus) {
        Intrinsics.checkNotNullParameter(i, "$receiver");
        AppUtils.updateItemDeletionState(this, i, deleteStatus);
    }

    @Override
    public final void update(boolean isStartUpdate, boolean isStartUpdate2, Function1 onRunTrigger) {
        AppHelpers.launchFeedTask(this, isStartUpdate, isStartUpdate2, onRunTrigger);
    }

    /**
     * Gives feed the state badgeType and adjusts other active records so that another one takes
     * over state 2 or drops to state 1; nothing happens when the state already matches.
     */
    public static final void setExclusiveBadge(Realm r, ItemList feed, int badgeType) {
        if (feed.getState() == badgeType) {
            return;
        }
        ItemList feed2 = null;
        // For a feed that is not yet loaded, its state is set first, and the other records change
        // only if that makes isLoaded true.
        if (!feed.isLoaded()) {
            feed.updateOwnerState(badgeType);
            if (feed.isLoaded()) {
                long itemId = feed.getItemId();
                Intrinsics.checkNotNullParameter(r, "$receiver");
                RealmQuery query = AppHelpers.queryActiveRecords(r);
                query.g(2, "tabInfo.badgeType");
                RealmResults results = query.j();
                Iterator it = results.iterator();
                // Every record from this query except the feed itself is set to state 1.
                while (it.hasNext()) {
                    ItemList realmList = (ItemList) it.next();
                    boolean matchesId = realmList.getItemId() == itemId;
                    if (!matchesId) {
                        realmList.updateOwnerState(1);
                    }
                }
                // Both paths return here, so the handover below only applies to a feed that was
                // already loaded.
                return;
            }
            return;
        }
        // A loaded feed hands state 2 to another record before it takes badgeType.
        if (feed.isLoaded()) {
            long itemId2 = feed.getItemId();
            ItemList startFeed = null;
            Intrinsics.checkNotNullParameter(r, "$receiver");
            RealmQuery query = AppHelpers.queryActiveRecords(r);
            BaseRealm baseRealm = query.b;
            baseRealm.b();
            OsKeyPathMapping keyPathMapping = baseRealm.g().e;
            // Value 1, bound as $0 in the predicate, so only records whose tabInfo.badgeType is at
            // least 1 are kept.
            RealmAny minBadgeType = RealmAny.b(1);
            TableQuery tableQuery = query.c;
            // Only feeds whose badge type is at least 1
            tableQuery.l(keyPathMapping, "tabInfo.badgeType".replace(" ", "\\ ") + " >= $0", minBadgeType);
            tableQuery.f = false;
            query.t("id");
            RealmResults zArraySorted = query.j();
            Iterator it2 = zArraySorted.iterator();
            // Picks record 1 if it is among the other records and stops there; otherwise it keeps
            // the smallest id, so iteration order does not matter. For example, others 7 and 3
            // give 3, and others 7, 1 and 3 give 1.
            while (it2.hasNext()) {
                ItemList realmList2 = (ItemList) it2.next();
                if (realmList2.getItemId() != itemId2) {
                    if (realmList2.getItemId() == 1) {
                        startFeed = realmList2;
                        break;
                    } else if (startFeed == null || realmList2.getItemId() < startFeed.getItemId()) {
                        startFeed = realmList2;
                    }
                }
            }
            // Skips only when no other record qualified and the feed itself is record 1; if none
            // qualified and the feed has another id, record 1 is looked up by id instead.
            if ((startFeed == null ? (itemId2 == 1) : false) == false) {
                feed2 = startFeed == null ? AppHelpers.findRecordById(r, 1L) : startFeed;
            }
        }
        // With no receiving record found, nothing changes, including the feed's own state.
        if (feed2 == null) {
            return;
        }
        // The receiver takes state 2 before the feed takes badgeType; for example, feed 5 with
        // qualifying others 3 and 7 gives record 3 state 2.
        feed2.updateOwnerState(2);
        feed.updateOwnerState(badgeType);
    }
}
