/*
 * Runs as a background service that takes intents and answers the schedule contracts
 * (TaskController, ScheduleUpdater, ScheduleEventHandler), mostly by handing each call to
 * AppHelpers, AppUtils, ShortcutHelper or StringResources with itself as the context. onCreate
 * injects the Realm manager, scheduler and notifier once, from the Hilt service component that
 * provide() builds lazily. Those fields then back getState, getScheduler and the notification
 * path. handleIntent turns two actions into feed tasks and ignores every other action.
 * showPendingNotifications counts new notifications and unacknowledged sessions inside one Realm
 * transaction, then shows a toast and, when asked, a high-priority notification that opens the
 * scheduler list.
 */
package io.leao.nap.service.main.nap;

import app.nap.realmtasks.RealmTaskListener;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.realmtasks.RealmTaskLambda;

import app.notification.NapNotifier;
import app.notification.NotificationIconLambda;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;

import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;

import app.helpers2.AppUtils;

import app.helpers.AppHelpers;

import app.feed.jobs.RealmTransactionTask;

import app.shortcuts.ShortcutHelper;

import app.resources.StringResources;

import app.tabs.NotificationChannelType;

import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import app.service.tasks.TaskController;

import app.compat.ToastLambda;

import schedule.contract.ScheduleEventHandler;
import schedule.contract.ScheduleUpdater;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.IntRef;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import io.leao.nap.NapApp;
import io.leao.nap.activity.NapSchedulerListActivity;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.AbstractList;

import provider.Provider;

import base.BaseService;

import androidx.core.app.NotificationCompat;

public final class NapMessageService extends BaseService
implements TaskController, ScheduleUpdater, ScheduleEventHandler, Provider {
    public static final int tag = 0;

    /**
     * Guards the one-time creation of componentManager in provide(); it is final, so every thread
     * locks the same monitor.
     */
    public final Object lock = new Object();
    /**
     * Set on the first onCreate, so the injection block runs only once per instance even if
     * onCreate is entered again.
     */
    public boolean initialized = false;
    public NapNotifier notifierMain;
    public RealmManager realmHandler;
    public NapScheduler realmAppBridge;
    /**
     * Volatile, so the unlocked read in provide() sees a fully built manager without taking the
     * lock on every call.
     */
    public volatile ServiceComponentManager componentManager;

    public NapMessageService() {
        super(NapMessageService.class.getName());
    }

    /**
     * Static helper that takes the service explicitly. The list only decides whether any work
     * happens and is handed to the transaction task, while areSessionsPending gates the second,
     * notification step.
     */
    public static final void showPendingNotifications(NapMessageService napMessageService,
                                                      Realm realm,
                                                      AbstractList notifications,
                                                      boolean areSessionsPending) {
        int newNotifications;
        int unacknowledgedSessions;
        // Fails with NullPointerException at once when no service is passed, before Realm is
        // touched.
        napMessageService.getClass();
        // An empty list skips the transaction, the toast and the notification alike.
        if (!notifications.isEmpty()) {
            // Two mutable int holders that the transaction task fills. The first feeds the toast
            // count and the second the session notification count, as read below.
            IntRef intRef = new IntRef();
            IntRef realmTransactionTask = new IntRef();
            // executeTransaction runs the task synchronously and commits before it returns, so
            // both counts are final when read on the next lines. If the task throws, Realm cancels
            // the transaction and the exception propagates.
            realm.executeTransaction(new RealmTransactionTask(notifications, napMessageService, intRef, realmTransactionTask, 1));
            newNotifications = intRef.element;
            // Zero new notifications means no toast. With 3 new items, a toast carrying the count
            // 3 is posted through runOnMainThread, which moves the UI call off the calling thread.
            if (newNotifications > 0) {
                AppHelpers.runOnMainThread(new ToastLambda(napMessageService, 2131755024, newNotifications, 1));
            }
            // The assignment sits inside the condition, so the session count is read only when
            // areSessionsPending is true. A positive count with areSessionsPending false posts
            // nothing.
            if (areSessionsPending && (unacknowledgedSessions = realmTransactionTask.element) > 0) {
                NapNotifier notificationDisplay = napMessageService.notifierMain;
                // The count goes in twice, once as its own argument and once inside the
                // format-argument array.
                Object[] displayAndDisplayAndDisplay = {unacknowledgedSessions};
                // The notifier's context is cast to NapApp, so it must hold the application
                // object; any other context type throws ClassCastException.
                Context consumerApp3 = (NapApp) notificationDisplay.context;
                String quantityQued = StringResources.format(consumerApp3, 2131755013, unacknowledgedSessions, displayAndDisplayAndDisplay);
                String text = consumerApp3.getString(2131886546);
                // The pending intent opens NapSchedulerListActivity with request code 0, so each
                // posting targets the same pending intent.
                PendingIntent contentIntent = PendingIntent.getActivity(consumerApp3, 0,
                        new Intent(consumerApp3, NapSchedulerListActivity.class), 201326592);
                NotificationChannelType channelType = NotificationChannelType.ChannelNapSessionHidden;
                // The builder is bound to a fixed channel id. On Android 8 and later, that channel
                // must already exist for the notification to appear.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(consumerApp3, "1_____key");
                builder.setSmallIcon(2131230989);
                // Title, text and big text are limited in length by the builder's setters as they are set
                // on the builder.
                builder.setContentTitle(quantityQued);
                builder.setContentText(text);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(text);
                builder.setStyle(style);
                builder.setContentIntent(contentIntent);
                // High priority asks for the notification to be shown prominently on older Android
                // versions; newer ones take importance from the channel.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                // Auto-cancel removes the notification once its content intent is tapped.
                builder.setAutoCancel(true);
                // The same tag and id 0 are passed on every call.
                notificationDisplay.postNotification("3______key", 0, builder, new NotificationIconLambda(notificationDisplay, 0));
            }
            return;
        }
    }

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // provide() returns the generated component, which is cast first to RealmTaskListener
            // and then to ServiceComponentImpl; both casts must hold for the generated class.
            ServiceComponentImpl serviceComponentImplForServiceCreation = (ServiceComponentImpl) ((RealmTaskListener) provide());
            SingletonComponentImpl fVarCreateServiceComponentF = serviceComponentImplForServiceCreation.singletonComponent;
            SharedPreferences sharedPreferences = (SharedPreferences) fVarCreateServiceComponentF.sharedPreferencesProvider.get();
            // Each dependency is read from the singleton component's providers and stored for the
            // getters and the notification path.
            this.realmHandler = (RealmManager) fVarCreateServiceComponentF.realmManagerProvider.get();
            this.realmAppBridge = (NapScheduler) fVarCreateServiceComponentF.napSchedulerProvider.get();
            this.notifierMain = (NapNotifier) fVarCreateServiceComponentF.napNotifierProvider.get();
        }
        // super.onCreate runs after the fields are set, so anything it starts can already use
        // getState, getScheduler and notifierMain.
        super.onCreate();
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A null action or any action other than the two below matches no case, and the intent is
        // dropped.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "io.leao.nap.action.4":
                    // Both actions use the same fixed launch arguments (true, false, 2) and differ
                    // only in the lambda. The second action also hands the intent to its lambda.
                    AppHelpers.launchFeedTaskWithDefaults(
                            this, true, false, new RealmActionLambda(0, this), 2);
                    break;
                case "io.leao.nap.action.10":
                    AppHelpers.launchFeedTaskWithDefaults(
                            this, true, false, new RealmTaskLambda(intent, 0, this), 2);
                    break;
            }
        }
    }

    @Override
    public final RealmManager getState() {
        // Null until onCreate has injected the manager.
        RealmManager handler = this.realmHandler;
        return handler;
    }

    @Override
    public final void update(boolean createIfMissing, boolean applyMissing,
                             Function1 task) {
        // Passes the caller's flags and task through unchanged, unlike handleIntent, which fixes
        // them.
        AppHelpers.launchFeedTask(this, createIfMissing, applyMissing, task);
    }

    @Override
    public final void onCancel(long idToRemove) {
        AppUtils.removeObjectById(this, idToRemove);
    }

    @Override
    public final boolean canMerge(SnoozeState group, SnoozeState item) {
        return AppUtils.mergeAndRemoveItem(this, group, item);
    }

    @Override
    public final void refreshSchedule(Schedule napScheduler) {
        AppHelpers.updateSchedule(this, napScheduler);
    }

    @Override
    public final NapScheduler getScheduler() {
        // Null until onCreate has injected the scheduler.
        NapScheduler v = this.realmAppBridge;
        return v;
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
        // Builds a link for the feed's folder through createScheduleLink. It passes state 0, the
        // current time as added timestamp, Long.MAX_VALUE as updated timestamp, -1 as last
        // updated, and the feed's item id as the order value.
        return createScheduleLink(realm, parentFeed.getFolder(), 0, System.currentTimeMillis(),
                Long.MAX_VALUE, -1, parentFeed.getItemId());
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
        throw null;
    }

    @Override
    public final void scheduleAlarm(long feedListPosition, long scrollToPosition) {
        AppUtils.updateItemPosition(this, feedListPosition, scrollToPosition);
    }

    @Override
    public final void scheduleAlarmFor(Schedule napScheduler, long scrollToPosition) {
        // Uses the scheduler's id as the first argument, so scheduleAlarmFor(s, 5) is the same as
        // scheduleAlarm(s.getId(), 5).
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
    public final SnoozeState removeFromParent(ItemList feed, SnoozeState newGroup) {
        return AppUtils.removeItemFromParent(this, feed, newGroup);
    }

    @Override
    public final void setEnabled(Schedule contextSettings, boolean areImagesEnabled) {
        throw null;
    }

    @Override
    public final Object provide() {
        // Double-checked locking. The unlocked check keeps the common path free of the lock, and
        // the second check under the lock stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        // generatedComponent() is called on every request, but the manager behind it is created
        // only once.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final boolean isEnabled() {
        // The answer is whatever AppUtils.isRealmEmpty returns for this service.
        return AppUtils.isRealmEmpty(this);
    }

}
