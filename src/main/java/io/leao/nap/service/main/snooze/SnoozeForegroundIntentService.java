/*
 * Foreground intent service that carries out snooze actions. handleIntent switches on the action.
 * Most branches read one or more item-id extras and, for each id that is present, pass a RealmTask
 * with a handler to RealmManager.launchWithRealm. onCreate fetches the notifier, preferences,
 * realm manager and snooze scheduler from the Hilt singleton component once, before the base class
 * initializes. The lookup, bit-packing and insert methods required by the implemented interfaces
 * delegate to static helpers.
 */
package io.leao.nap.service.main.snooze;

import app.compat.NotificationSettings;

import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.SnoozeState;

import foreground.BaseForegroundIntentService;

import app.helpers.AppHelpers;
import app.helpers2.CollectionWriter;
import app.helpers2.NapHelpers;
import app.helpers2.ObjectLoader;
import app.helpers2.RealmReader;
import app.helpers2.RowLookup;
import app.helpers2.AppUtils;

import app.notification.NapNotifier;


import app.nap.session.RealmManager;

import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;

import dagger.hilt.internal.GeneratedComponent;
import app.snooze.SnoozeRealmHandler;
import app.snooze.SnoozeRealmItemAction;
import app.snooze.SnoozeScheduler;

import swipe.IntResolver;

import app.service.tasks.RealmTask;
import app.service.tasks.TaskController;

import app.time.SnoozeTime;

import provider.Provider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.leao.nap.NapApp;
import io.realm.Realm;

import android.content.Intent;
import android.content.SharedPreferences;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public final class SnoozeForegroundIntentService extends BaseForegroundIntentService implements TaskController, ObjectLoader,
        RowLookup, RealmReader, CollectionWriter, IntResolver, Provider {
    public static final int unusedFlags = 0;

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // All four dependencies come from one singleton component, so they are shared with the
            // rest of the app.
            SingletonComponentImpl singletonComponent = ((ServiceComponentImpl) (GeneratedComponent) provide()).singletonComponentImpl;
            this.notifierMain = (NapNotifier) singletonComponent.napNotifierProvider.get();
            this.preferences = (SharedPreferences) singletonComponent.sharedPreferencesProvider.get();
            this.realmHandler = (RealmManager) singletonComponent.realmManagerProvider.get();
            this.snoozeManager = (SnoozeScheduler) singletonComponent.snoozeSchedulerProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object provide() {
        // Double-checked locking with the volatile field creates the component manager only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ServiceComponentManager(this);
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void update(boolean cancel, boolean checkNetwork, Function1 action) {
        AppHelpers.launchFeedTask(this, cancel, checkNetwork, action);
    }

    @Override
    public final ItemList findFirst(Realm paramRealm, long paramLong) {
        return AppHelpers.findRecordByIdAsync(paramRealm, paramLong);
    }

    @Override
    public final Notification2 getRow(Realm $receiver, long paramLong) {
        return NapHelpers.findItemById($receiver, paramLong);
    }

    @Override
    public final ItemList findLast(Realm paramRealm, long paramLong) {
        return AppHelpers.findRecordById(paramRealm, paramLong);
    }

    @Override
    public final int combine(int paramInt1, int paramInt2) {
        // Packing and unpacking live in AppUtils, so combine and the two bit readers below stay
        // consistent with each other.
        return AppUtils.packTagBits(paramInt1, paramInt2);
    }

    @Override
    public final SnoozeState insertAll(Realm realm, java.util.Collection items) {
        // As the other CollectionWriters do: the snooze state that groups these notifications.
        return StringResources.insertAll(realm, (java.util.List) items);
    }

    @Override
    public final NapNotifier getNotifier() {
        return this.notifierMain;
    }

    @Override
    public final int toIntValue(Integer paramInteger) {
        return AppUtils.getLowBits(paramInteger);
    }

    @Override
    public final int sizeOf(Integer paramInteger) {
        return AppUtils.getHighBits(paramInteger);
    }

    @Override
    public final SnoozeState loadList(Realm $receiver, long paramLong) {
        return ShortcutHelper.findFirstByIdAsync($receiver, paramLong);
    }

    public final void dispatchCancelEvent(Intent paramIntent, Function2 paramFunction2) {
        // An id of -1 means the extra is absent, and in that case no task is launched.
        long l = paramIntent.getLongExtra("9____key", -1L);
        if (l != -1L)
            getState().launchWithRealm(new RealmTask(this, l, paramFunction2, 4));
    }

    @Override
    public final RealmManager getState() {
        return this.realmHandler;
    }

    public SharedPreferences preferences;
    public SnoozeScheduler snoozeManager;

    public final void dispatchWakeupIntent(Intent paramIntent, Function2 paramFunction2) {
        // Follows the same pattern as dispatchCancelEvent, but reads its own extra key and passes
        // task kind 3.
        long l = paramIntent.getLongExtra("10____key", -1L);
        if (l != -1L)
            getState().launchWithRealm(new RealmTask(this, l, paramFunction2, 3));
    }

    public RealmManager realmHandler;

    public NapNotifier notifierMain;

    public final SnoozeScheduler getSnoozeManager() {
        return this.snoozeManager;
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent == null)
            return;

        String action = intent.getAction();
        if (action == null)
            return;

        switch (action) {
            case "io.leao.nap.action.17":
                // Cancels both the scheduled snooze alarm for this id and its shown notification.
                // The long id is cast to int for the notification id, so ids above the int range
                // wrap.
                long l = intent.getLongExtra("9____key", -1L);
                if (l != -1L) {
                    SnoozeScheduler snoozeScheduler = getSnoozeManager();
                    NapApp app = snoozeScheduler.context;
                    // The alarm intent is rebuilt from the id, so it must match the one used when
                    // the alarm was set.
                    NotificationSettings.cancelAlarm(app, AppHelpers.createSnoozeAlarmIntent(app, l));
                    snoozeScheduler.notifier.cancel((int) l, "6______key");
                }
                break;
            case "io.leao.nap.action.12":
                dispatchCancelEvent(intent, new SnoozeRealmHandler(this, 3));
                break;
            case "io.leao.nap.action.10":
                // Both dispatchers run. Each one acts only if its own id extra is present, so an
                // intent may start zero, one or two tasks.
                dispatchWakeupIntent(intent, new SnoozeRealmHandler(this, 0));
                dispatchSnoozeEvent(intent, new SnoozeRealmHandler(this, 1));
                break;
            case "io.leao.nap.action.13":
                dispatchCancelEvent(intent, new SnoozeRealmHandler(this, 2));
                break;
            case "io.leao.nap.action.14":
                dispatchCancelEvent(intent, new SnoozeRealmHandler(this, 4));
                break;
            case "io.leao.nap.action.11":
                // A missing extra gives -1, which maps to null. For example, with 3 SnoozeTime
                // values an index of 3 also gives null, while 0, 1 or 2 select a value.
                int i = intent.getIntExtra("14____key", -1);

                SnoozeTime snoozeTime = i < 0 || i >= SnoozeTime.values().length ? null : SnoozeTime.values()[i];

                // Defaults: 0 for the first long, -1 for the second, and true for the flag when
                // the extras are missing.
                long l1 = intent.getLongExtra("13____key", 0L);
                long l2 = intent.getLongExtra("12____key", -1L);
                boolean bool = intent.getBooleanExtra("15____key", true);

                // The same parameters go to three actions that differ only in their final
                // selector. Each is launched only if the id extra read by its dispatcher is
                // present.
                dispatchWakeupIntent(intent, new SnoozeRealmItemAction(this, snoozeTime, l1, l2, bool, 0));
                dispatchSnoozeEvent(intent, new SnoozeRealmItemAction(this, snoozeTime, l1, l2, bool, 1));
                dispatchCancelEvent(intent, new SnoozeRealmItemAction(this, snoozeTime, l1, l2, bool, 2));

                break;
        }
    }

    @Override
    public final SnoozeState loadObject(Realm arg1, long arg2) {
        throw null;
    }

    public final Object componentLock = new Object();

    public final void dispatchSnoozeEvent(Intent paramIntent, Function2 paramFunction2) {
        // Same pattern again, with its own extra key and task kind 1.
        long l = paramIntent.getLongExtra("11____key", -1L);
        if (l != -1L)
            getState().launchWithRealm(new RealmTask(this, l, paramFunction2, 1));
    }

    public boolean initialized = false;

    public SnoozeForegroundIntentService() {
        super(SnoozeForegroundIntentService.class.getName());
    }

    public volatile ServiceComponentManager componentManager;
}
