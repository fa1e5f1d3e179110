/*
 * Runs as a foreground service for the nap scheduler. Every intent is first passed to the
 * notifier's startForegroundNotification, then its action picks a schedule task, and finally the
 * tab sync manager receives the same intent. Most actions read a long extra and launch a Realm
 * task only when it is present; one action instead reads an int and a set of queued session ids.
 * The contract methods (TaskController, ScheduleView, ScheduleEditor, IntResolver) hand their work
 * to AppHelpers, AppUtils, NapHelpers, ShortcutHelper and StringResources with the service as
 * context. onCreate injects the notifier, preferences, Realm manager and scheduler once, from the
 * component that provide() builds lazily.
 */
package io.leao.nap.service.main.nap_scheduler;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;

import scheduler.actions.ScheduleRefreshAction;
import scheduler.actions.IntentActionHandler;
import scheduler.actions.ClearSchedulesDispatcher;
import scheduler.actions.SchedulerActionListener;

import app.nap.session.RealmManager;
import app.nap.session.NapScheduler;

import app.notification.NapNotifier;

import app.tabs.TabSyncManager;

import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;

import app.helpers.AppHelpers;

import app.shortcuts.ShortcutHelper;

import app.resources.StringResources;

import app.service.tasks.RealmTask;
import app.service.tasks.TaskController;

import app.worker.TransactionLambda;

import schedule.contract.ScheduleView;
import schedule.contract.ScheduleEditor;

import swipe.IntResolver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import android.content.Intent;
import android.content.SharedPreferences;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashSet;

import provider.Provider;

import base.BaseService;

public final class NapSchedulerForegroundMessageService extends BaseService
implements TaskController, ScheduleView, ScheduleEditor, IntResolver, Provider {
    // The class's constant 0 (a stability marker), read by its callers under these names.
    public static final int defaultFlags = 0, DEFAULT_FLAGS = 0, DEFAULT_ID = 0, NOTIFICATION_ID = 0, SERVICE_ID = 0, foregroundId = 0, notificationId = 0;
    /**
     * Guards the one-time creation of componentManager in provide().
     */
    public final Object lock;
    /**
     * Starts false and is set on the first onCreate, so injection runs only once per instance.
     */
    public boolean initialized;
    public SharedPreferences sharedPreferences;
    public NapNotifier notifierMain;
    public RealmManager realmHandler;
    public NapScheduler realmAppBridge;
    /**
     * Volatile, so the unlocked read in provide() sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public NapSchedulerForegroundMessageService() {
        super(NapSchedulerForegroundMessageService.class.getName());
        // Created in the constructor, so it exists before any thread can call provide().
        this.lock = new Object();
    }

    /**
     * Shared entry for the id-carrying actions. The long extra defaults to -1 when absent, and
     * then no task is launched and the callback is never passed on. An intent carrying 42 launches
     * a RealmTask for 42 with the given callback.
     */
    public final void handleRequest(Intent intent, Function2 callback) {
        long jLongExtra = intent.getLongExtra("2____key", -1L);
        if (jLongExtra != -1) {
            AppHelpers.launchFeedTaskWithDefaults(this, true, false, new RealmTask(this, jLongExtra, callback), 2);
        }
    }

    /**
     * Releases the active link first, via setPaused with false, when there is one. It then sets
     * activity to isActive() || force: an inactive scheduler with force true becomes active, while
     * force false passes its current state back unchanged.
     */
    public final void restartSchedule(Schedule napScheduler, boolean force) {
        ScheduleLink activeLink = napScheduler.getActiveLink();
        if (activeLink != null) {
            setPaused(activeLink, false);
        }
        AppHelpers.setNapActive(this, napScheduler, napScheduler.isActive() || force);
    }

    @Override
    public final RealmManager getState() {
        // Null until onCreate has injected the manager.
        RealmManager handler = this.realmHandler;
        return handler;
    }

    @Override
    public final NapScheduler getScheduler() {
        // Null until onCreate has injected the scheduler.
        NapScheduler v = this.realmAppBridge;
        return v;
    }

    @Override
    public final void update(boolean createIfMissing, boolean applyMissing,
                             Function1 task) {
        // Passes the caller's flags and task through unchanged.
        AppHelpers.launchFeedTask(this, createIfMissing, applyMissing, task);
    }

    @Override
    public final void onCancel(long idToRemove) {
        AppUtils.removeObjectById(this, idToRemove);
    }

    @Override
    public final void refreshSchedule(Schedule napScheduler) {
        AppHelpers.updateSchedule(this, napScheduler);
    }

    @Override
    public final ItemList newDefaultSchedule(Realm realm) {
        // Always passes 1, false, false, false; only the realm varies.
        return ShortcutHelper.createDefaultSchedule(this, realm, 1, false, false, false);
    }

    @Override
    public final void setScheduleSelected(SnoozeState group, boolean namedFilter) {
        AppUtils.updateItemDeletionState(this, group, namedFilter);
    }

    @Override
    public final ScheduleLink createFromSchedule(Realm realm, Schedule parentNapScheduler) {
        return AppHelpers.scheduleFromSpec(this, realm, parentNapScheduler);
    }

    @Override
    public final void startUpdater(String packageName) {
        StringResources.update(this, packageName);
    }

    @Override
    public final void showSessionNotification(ItemList feed, boolean areErrorsHidden) {
        StringResources.showNotification(this, feed, areErrorsHidden);
    }

    @Override
    public final ItemList createSchedule(Realm realm, long folderId, int feedType,
                                         boolean isNewFeed, boolean isImageShown,
                                         boolean useDarkTheme, boolean folderNamesEnabled,
                                         boolean useTransparentMode) {
        return ShortcutHelper.createSchedule(
                realm, folderId, feedType, isNewFeed, isImageShown, useDarkTheme,
                folderNamesEnabled, useTransparentMode);
    }

    @Override
    public final ScheduleLink createFeedLink(Realm realm, ItemList parentFeed) {
        // Same link values as elsewhere: state 0, now as added timestamp, Long.MAX_VALUE as
        // updated timestamp, -1 as last updated, and the feed's item id as order.
        return createScheduleLink(realm, parentFeed.getFolder(), 0, System.currentTimeMillis(), Long.MAX_VALUE, -1, parentFeed.getItemId());
    }

    @Override
    public final ScheduleLink createScheduleLink(Realm realm, AppGroup folder, int state,
                                                 long addedTimestamp,
                                                 long updatedTimestamp, long lastUpdated,
                                                 long newFeedOrder) {
        return AppHelpers.saveScheduleRecord(
                this, realm, folder, state, addedTimestamp, updatedTimestamp, lastUpdated, newFeedOrder);
    }

    @Override
    public final void onScheduleUpdated(ItemList parentFeed) {
        // Always passes true, whatever state the feed is in.
        AppHelpers.setFeedActive(this, parentFeed, true);
    }

    @Override
    public final void scheduleAlarm(long feedListPosition, long scrollToPosition) {
        AppUtils.updateItemPosition(this, feedListPosition, scrollToPosition);
    }

    @Override
    public final void scheduleAlarmFor(Schedule napScheduler, long scrollToPosition) {
        // scheduleAlarmFor(s, 5) is the same as scheduleAlarm(s.getId(), 5).
        scheduleAlarm(napScheduler.getId(), scrollToPosition);
    }

    @Override
    public final void setPaused(ScheduleLink selectedFolder, boolean isVisibleFolder) {
        AppUtils.deleteFolderItems(this, selectedFolder, isVisibleFolder);
    }

    @Override
    public final void removeFolder(ItemList folder) {
        AppUtils.deleteFolderRecursively(this, folder);
    }

    @Override
    public final void onScheduleRemoved(ReminderGroup reminderGroup) {
        AppUtils.deleteSectionRecursively(this, reminderGroup);
    }

    @Override
    public final void launchSession(long feedListPosition) {
        AppUtils.deleteRecordById(this, feedListPosition);
    }

    @Override
    public final boolean isInRange(RealmList realmList, int firstPosition, int secondPosition) {
        // The trailing true is fixed; the boolean result comes straight from the helper.
        return AppUtils.swapItemsIfPossible(this, realmList, firstPosition, secondPosition, true);
    }

    @Override
    public final void cancelAlarm(long id) {
        AppUtils.deleteRecordByKey(this, id);
    }

    @Override
    public final void onDataChanged(Notification2 record) {
        AppUtils.deleteRecordCascade(this, record);
    }

    @Override
    public final void setEnabled(Schedule contextSettings, boolean areImagesEnabled) {
        AppHelpers.applyNapState(this, contextSettings, areImagesEnabled);
    }

    @Override
    public final Object provide() {
        // Double-checked locking. The second check under the lock stops two threads from both
        // creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final boolean isEnabled() {
        return AppUtils.isRealmEmpty(this);
    }

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // The generated component is cast through SchedulerActionListener to
            // ServiceComponentImpl; both casts must hold for the generated class.
            ServiceComponentImpl serviceComponentImplForServiceCreation = (ServiceComponentImpl) ((SchedulerActionListener) provide());
            SingletonComponentImpl fVarCreateServiceComponentF = serviceComponentImplForServiceCreation.singletonComponent;
            this.notifierMain = (NapNotifier) fVarCreateServiceComponentF.napNotifierProvider.get();
            this.sharedPreferences = (SharedPreferences) fVarCreateServiceComponentF.sharedPreferencesProvider.get();
            this.realmHandler = (RealmManager) fVarCreateServiceComponentF.realmManagerProvider.get();
            this.realmAppBridge = (NapScheduler) fVarCreateServiceComponentF.napSchedulerProvider.get();
        }
        // super.onCreate runs after the fields are set, so handleIntent can already rely on
        // notifierMain.
        super.onCreate();
    }

    @Override
    public final void handleIntent(Intent intent) {
        // The foreground notification is started before the action is examined, so this happens
        // for every intent, including ones with a null or unknown action.
        NapNotifier napNotifier = this.notifierMain;
        napNotifier.startForegroundNotification(this, intent);
        String action = intent.getAction();
        // A null action skips the switch, but the tab sync call below still runs.
        if (action != null) {
            switch (action) {
                case "io.leao.nap.action.3":
                    // Actions 3 and 22 both use ClearSchedulesDispatcher, with modes 1 and 0.
                    // Actions 19, 20, 21 and 23 use IntentActionHandler with modes 0 to 3. All of
                    // them go through handleRequest's id check.
                    handleRequest(intent, new ClearSchedulesDispatcher(this, 1));
                    break;
                case "io.leao.nap.action.18":
                    // This action carries no long id. The int extra defaults to -1, and the
                    // session set is null when absent; only a present int launches the refresh.
                    int intExtra = intent.getIntExtra("24____key", -1);
                    // The cast assumes the serializable extra is a HashSet; any other type throws
                    // ClassCastException.
                    HashSet queuedSessionIds = (HashSet) intent.getSerializableExtra("25____key");
                    if (intExtra != -1) {
                        ScheduleRefreshAction scheduleRefreshAction = new ScheduleRefreshAction(this, intExtra, queuedSessionIds);
                        // The refresh action is wrapped in a TransactionLambda with the intent and
                        // mode 3, then launched with the same fixed arguments as handleRequest.
                        AppHelpers.launchFeedTaskWithDefaults(this, true, false, new TransactionLambda(
                                intent, this, scheduleRefreshAction, 3), 2);
                        break;
                    }
                    break;
                case "io.leao.nap.action.19":
                    handleRequest(intent, new IntentActionHandler(intent, this, 0));
                    break;
                case "io.leao.nap.action.20":
                    handleRequest(intent, new IntentActionHandler(intent, this, 1));
                    break;
                case "io.leao.nap.action.21":
                    handleRequest(intent, new IntentActionHandler(intent, this, 2));
                    break;
                case "io.leao.nap.action.22":
                    handleRequest(intent, new ClearSchedulesDispatcher(this, 0));
                    break;
                case "io.leao.nap.action.23":
                    handleRequest(intent, new IntentActionHandler(intent, this, 3));
                    break;
            }
        }
        // NapNotifier serves here as the TabSyncManager. This call runs for every intent, after
        // any task for it has been launched.
        TabSyncManager tabSync = this.notifierMain;
        tabSync.onServiceCommand(this, intent);
    }

    @Override
    public void applyFilter(AppGroup group, int v, HashSet queuedSessionIds) {
        // Adds a fixed 1 and a null last argument to the caller's values.
        NapHelpers.applyScheduleState(this, group, v, queuedSessionIds, 1, null);
    }

    @Override
    public int combine(int lowBits, int highBits) {
        // Packs two ints into one tag value. sizeOf reads the high part and toIntValue the low
        // part of a tag value, each through the matching AppUtils getter.
        return AppUtils.packTagBits(lowBits, highBits);
    }

    @Override
    public void onScheduleAdded(ItemList parentFeed) {
        AppHelpers.updateFeed(this, parentFeed);
    }

    @Override
    public int sizeOf(Integer rawTagValue) {
        return AppUtils.getHighBits(rawTagValue);
    }

    @Override
    public int toIntValue(Integer rawTagValue) {
        return AppUtils.getLowBits(rawTagValue);
    }

    @Override
    public SnoozeState removeFromParent(ItemList feed, SnoozeState newGroup) {
        return AppUtils.removeItemFromParent(this, feed, newGroup);
    }

    @Override
    public boolean canMerge(SnoozeState group, SnoozeState item) {
        return AppUtils.mergeAndRemoveItem(this, group, item);
    }

    @Override
    public void showError(AppGroup group, String errorMessage) {
        AppHelpers.insertFeedText(this, group, errorMessage);
    }

    @Override
    public RealmResults createResults(Realm realm) {
        // The results are bound to the passed realm, so they are only usable while that realm is
        // open and on its thread.
        return AppHelpers.queryNameBasic(realm);
    }

    /**
     * Releases a schedule link that ClearSchedulesTransaction finds on a deleted scheduler: the
     * link goes and its item lists are unlinked (setPaused, as restartSchedule does with the
     * active link).
     */
    public final void releaseState(ScheduleLink link, boolean paused) {
        setPaused(link, paused);
    }

    /**
     * A scheduler's items changed (ScheduleAlarmTask, DroppedEventTask): the scheduler is updated
     * as showSchedule does, with the flag the caller passes.
     */
    public final void onItemsChanged(Schedule napScheduler, boolean enabled) {
        AppHelpers.updateNapScheduler(this, napScheduler, enabled);
    }

    @Override
    public void showSchedule(Schedule napScheduler) {
        // isEnabled() is evaluated at call time, so the flag follows AppUtils.isRealmEmpty at that
        // moment.
        AppHelpers.updateNapScheduler(this, napScheduler, isEnabled());
    }
}
