/*
 * Starts the application process. It sets up Hilt's component manager and claims the app-wide
 * startup initializer slot. In the main process it then initialises Realm, sizes the accent
 * palette from the screen, migrates notification state between stored versions, binds the listener
 * IPC connection, applies the saved night mode, hooks the lifecycle observer into the process
 * lifecycle and launches startup coroutines. Other processes only fetch a logging entry point.
 * Both paths then run Application.onCreate through initializeComponent and enqueue the
 * notification listener check job, while the singleton component reached through provide also
 * supplies WorkManager's configuration.
 */
package io.leao.nap;

import component.NapAppComponentSupplier;

import di.AppEntryPoint;
import app.di.NotificationChannelsCleaner;
import app.di.SingletonComponentImpl;

import app.accent.AccentPalette;

import app.nap.session.RealmForcedCall;
import app.nap.session.RealmManager;

import app.helpers2.AppUtils;

import swipe.IntResolver;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.util.collections.ReadOnlyIterator;

import kotlin.enums.EnumEntries;

import app.tabs.NotificationChannelHelper;
import app.tabs.NotificationChannelType;

import app.scheduling.NotificationConfig;
import app.scheduling.ScheduleWorkersAction;
import app.scheduling.StartupCoordinator;

import app.nap.realmtasks.RealmActionLambda;



import app.notification.NapNotifier;
import app.notification.NotificationIconLambda;

import app.resources.StringResources;

import app.compat.AppUtilsKt;
import app.compat.NotificationSettings;

import app.ipc.NlsIpcConnector;

import app.realm.RealmFlowHolder;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import startup.AppInitializer;

import init.InitGuard;
import init.StartupInitializer;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
import androidx.work.impl.utils.PruneWorkRunnable;

import entrypoints.AppComponentHolder;
import entry.LogTag;

import app.view3.ViewHelper;

import app.instance.NapAppHolder;

import provider.Provider;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.leao.nap.service.nls.listener.NotificationListenerEnsurerJobIntentService;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Base application for Nap
 */
public final class NapApp extends Application implements Configuration.Provider, IntResolver, Provider {

    /**
     * Created in the constructor, so provide can hand out the Hilt component whenever it is asked;
     * the supplier receives this application.
     */
    public final ApplicationComponentManager componentManager;
    /**
     * Set by the first initializeComponent call so the component is fetched only once; later calls
     * go straight to super.onCreate.
     */
    public boolean initialized = false;
    /**
     * Process-wide entry point assigned in onCreate: the AppComponentHolder in the main process, a
     * LogTag component elsewhere; null until onCreate runs.
     */
    public static LogTag entryPoint;

    public NapApp() {
        this.componentManager = new ApplicationComponentManager(new NapAppComponentSupplier(this));
    }

    /**
     * IntResolver hooks: combine packs its two arguments with AppUtils.packTagBits, while sizeOf
     * and toIntValue split a value through AppUtils.getHighBits and getLowBits.
     */
    @Override
    public final int combine(int high, int low) {
        return AppUtils.packTagBits(high, low);
    }

    /**
     * Returns the component that Hilt's ApplicationComponentManager builds lazily from
     * NapAppComponentSupplier; getWorkManagerConfiguration casts it to SingletonComponentImpl, so
     * the supplier has to produce that type.
     */
    @Override
    public final Object provide() {
        return this.componentManager.generatedComponent();
    }

    /**
     * WorkManager starts with the singleton component's configuration, which holds the app's
     * worker factories.
     */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        return ((SingletonComponentImpl) provide()).workerConfigurationProvider.get();
    }

    /**
     * Runs Application.onCreate on every call but touches the generated component only the first
     * time; onCreate never calls super.onCreate itself, so removing the call here would skip it.
     */
    public final void initializeComponent() {
        if (!this.initialized) {
            this.initialized = true;
            ((AppEntryPoint) this.componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }

    /**
     * Enqueues NotificationListenerEnsurerJobIntentService under job id 2 only when JobScheduler
     * reports no pending job with that id, so repeated starts do not stack duplicate work.
     */
    public final void ensureNotificationListener() {
        int jobId = NotificationListenerEnsurerJobIntentService.unusedFlags;
        if (AppUtilsKt.getPendingJobById(NotificationSettings.getJobScheduler(this), 2) == null) {
            Intent intent = new Intent("io.leao.nap.action.9");
            ComponentName jobService = new ComponentName(this, NotificationListenerEnsurerJobIntentService.class);
            // JobIntentService holds its shared lock over the enqueuer lookup, job-id check and
            // enqueue.
            JobIntentService.enqueueWork(this, jobService, 2, intent);
        }
    }

    @Override
    public final void onCreate() {
        // The labelled block lets a successful compare-and-set jump past the throw below;
        // InitGuard.started makes only the first onCreate in the process try to claim the
        // initializer.
        setDefaultInitializer:
        {
            if (!InitGuard.started.getAndSet(true)) {
                StartupInitializer defaultInitializer = new StartupInitializer(this);

                // Use the default initializer if no other initializer has been set previously
                if (AppInitializer.initialized.get()) {
                    throw new IllegalStateException("Already initialized");
                }

                AtomicReference initializerRef = AppInitializer.initializer;
                // Retries while the slot is still null; once another thread has stored its
                // initializer the loop exits to the throw and the default initializer is
                // discarded.
                do {
                    if (initializerRef.compareAndSet(null, defaultInitializer)) {
                        break setDefaultInitializer;
                    }
                } while (initializerRef.get() == null);
                // If initialization was started, but this initializer was not the first, bail
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }

        // Realm, palette sizing, migrations, IPC, night mode, lifecycle hooks and startup jobs are
        // set up only in the main process.
        if (NotificationSettings.isMainProcess(this)) {
            Object realmField = Realm.o;
            // Realm's initialisation runs while holding the Realm class monitor, serialising it
            // with any other code that synchronises on Realm.class.
            synchronized (Realm.class) {
                Realm.p(this);
            }

            AppComponentHolder holder = (AppComponentHolder) ViewHelper.getComponent(this, AppComponentHolder.class);
            entryPoint = holder;
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Palette size is the screen's shorter side divided by the pixel size of 16sp, then by
            // 3, clamped to 4..12; a 1080 px short side with 16sp at 48 px gives 1080 / 48 / 3 =
            // 7.5, truncated to 7.
            AccentPalette.maxEntries = Math.min(12,
                    Math.max(4,
                    (int) ((float) Math.min(metrics.widthPixels, metrics.heightPixels)
                    / AppUtilsKt.spToPx(this, 16) / 3)));
            // Must be assigned before the night-mode block below, which reads
            // NapAppHolder.application and throws if it is still null.
            NapAppHolder.application = this;

            // The holder is the singleton component itself, so its providers can be read directly.
            SingletonComponentImpl component = (SingletonComponentImpl) holder;

            {
                NotificationConfig notifications = (NotificationConfig) component.notificationConfigProvider.get();
                SharedPreferences prefs = notifications.sharedPreferences;
                Intrinsics.checkNotNullParameter(prefs, "$receiver");
                int previousVersion = prefs.getInt("26_key", -1);

                // Any stored value other than 52 lands here and 52 is written at the end, so the
                // migration runs once per change of the stored value.
                if (previousVersion != 52) {
                    // Fresh installs only record the current version
                    if (previousVersion != -1) {

                        // Channel cleanup deletes every existing channel whose id is not the
                        // channelId of some NotificationChannelType; a null channel list is
                        // treated as empty.
                        NotificationChannelHelper channelHelper = notifications.notificationChannelManager;
                        channelHelper.getClass();
                        EnumEntries channelTypes = NotificationChannelType.entries;
                        List<String> channelIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(channelTypes, 10));
                        ReadOnlyIterator iterator1 = new ReadOnlyIterator(channelTypes);
                        while (iterator1.hasNext()) {
                            channelIds.add(((NotificationChannelType) iterator1.next()).channelId);
                        }

                        NotificationManager manager = channelHelper.notificationManager;
                        List<NotificationChannel> channels = manager.getNotificationChannels();

                        Iterator iterator2;
                        if (channels != null) {
                            iterator2 = channels.iterator();
                        } else {
                            iterator2 = EmptyList.INSTANCE.iterator();
                        }

                        while (iterator2.hasNext()) {
                            NotificationChannel channel = (NotificationChannel) iterator2.next();
                            if (!channelIds.contains(channel.getId())) {
                                manager.deleteNotificationChannel(channel.getId());
                            }
                        }

                        // Steps one version at a time from the stored value up to 51, running each
                        // step it passes: a stored 40 runs 40 to 51 and hits only 46, a stored 30
                        // hits 39 and then 46, and a stored value above 52 runs no steps but still
                        // gets channel cleanup and is overwritten with 52.
                        while (previousVersion < 52) {
                            int nextVersion = previousVersion + 1;
                            // Step 39 posts a one-off high-priority, auto-cancelling notification
                            // with a big-text description through the main notifier.
                            if (previousVersion == 39) {
                                NapNotifier notifier = notifications.notifierMain;
                                NapApp context = (NapApp) notifier.context;

                                String name = context.getString(2131886548);
                                String description = context.getString(2131886547);
                                PendingIntent contentIntent = StringResources.createPendingIntent(context);

                                NotificationChannelType channelType = NotificationChannelType.ChannelNapSessionHidden;

                                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1_____key");

                                builder.setSmallIcon(2131230989);
                                builder.setContentTitle(name);
                                builder.setContentText(description);
                                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                                style.bigText(description);
                                builder.setStyle(style);
                                builder.setContentIntent(contentIntent);
                                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                builder.setAutoCancel(true);
                                notifier.postNotification("4______key", 0, builder, new NotificationIconLambda(notifier, 1));
                            } else if (previousVersion == 46) {
                                // Step 46 cancels the work enqueued under that unique name and
                                // then prunes finished work; both runnables go to WorkManager's
                                // serial task executor and run in the order submitted.
                                WorkManagerImpl holder1 = (WorkManagerImpl) ((WorkManager) notifications.workManagerProvider.get());
                                holder1.getClass();

                                CancelWorkRunnable request1 = CancelWorkRunnable.forName("1_______key", holder1, true);

                                holder1.getWorkTaskExecutor().executeOnTaskThread(request1);

                                PruneWorkRunnable request2 = new PruneWorkRunnable(holder1);

                                holder1.getWorkTaskExecutor().executeOnTaskThread(request2);
                            }

                            previousVersion = nextVersion;
                        }
                    }

                    AppUtilsKt.putIntPref(prefs, "26_key", 52);
                }
            }

            NlsIpcConnector nlsIpcConnector = (NlsIpcConnector) component.nlsIpcConnectorProvider.get();
            nlsIpcConnector.bind();

            {
                SharedPreferences sp = (SharedPreferences) component.sharedPreferencesProvider.get();
                Intrinsics.checkNotNullParameter(sp, "$receiver");
                Context appContext = NapAppHolder.application;
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }

                // Night mode is read from shared preferences under a key held in a string
                // resource, defaulting to 0 when nothing is stored.
                StringResources.applyNightMode(sp.getInt(appContext.getString(2131886634), 0));
            }

            NapAppLifecycleObserver observer = (NapAppLifecycleObserver) component.lifecycleObserverProvider.get();
            observer.getClass();
            // The observer is attached to the process-wide lifecycle, and napAppState is seeded
            // from the current state so it reads active when the process is already at STARTED or
            // beyond.
            LifecycleRegistry lifecycle1 = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            lifecycle1.addObserver(observer);
            observer.napAppState.setActive(lifecycle1.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0);
            observer.realmHolderManager.register(observer.tabManager);
            observer.realmHolderManager.register(observer.feedUpdater);

            {
                // Two coroutines are started: worker scheduling in the coordinator's scope, and a
                // RealmForcedCall on the realm manager's scope carrying the coordinator's Realm
                // action; neither is awaited, so onCreate returns without waiting for them.
                StartupCoordinator startupCoordinator = (StartupCoordinator) component.startupCoordinatorProvider.get();
                BuildersKt.launch(startupCoordinator.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScheduleWorkersAction(startupCoordinator, null));

                RealmActionLambda action = new RealmActionLambda(1, startupCoordinator);

                RealmManager realmManager = startupCoordinator.realmHandler;
                realmManager.getClass();

                RealmForcedCall forcedCall = new RealmForcedCall(realmManager, true, false, action, null);

                BuildersKt.launch(realmManager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, forcedCall);
            }

            // Notification channels exist only from API 26, so the channel cleaner coroutine is
            // launched, in the process scope, only there.
            if (26 <= Build.VERSION.SDK_INT) {
                BuildersKt.launch((RealmFlowHolder) component.processScopeProvider.get(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationChannelsCleaner(holder, this, null));
            }
        } else {
            // Secondary processes skip all main-process setup and keep only a LogTag entry point.
            entryPoint = (LogTag) ViewHelper.getComponent(this, LogTag.class);
        }

        // Both process types reach Application.onCreate only through initializeComponent, then
        // check the listener job.
        initializeComponent();
        ensureNotificationListener();
    }

    @Override
    public final int sizeOf(Integer sub) {
        return AppUtils.getHighBits(sub);
    }

    @Override
    public final int toIntValue(Integer sub) {
        return AppUtils.getLowBits(sub);
    }
}
