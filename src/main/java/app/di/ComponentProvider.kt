package app.di

import actions.SwipeAction
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.work.WorkManager
import app.appicon.AppIconModelLoaderFactory
import app.billing.BillingManager
import app.compat.ContextUtils
import app.coroutine.InstalledPackageRepository
import app.data.RealmHolder
import app.datetime.DateTextFormatter
import app.datetime.DateTimeManager
import app.db.migrations.AppComponents
import app.db.migrations.MigrationRunner
import app.db.migrations.PreferencesStore
import app.feed.TabManager
import app.instance.NapAppHolder
import app.ipc.IpcServiceConnector
import app.ipc.NlsIpcConnector
import app.listener.ListenerRebinder
import app.listener.NotificationListenerLifecycleObserver
import app.logging.ErrorLogger
import app.nap.session.DefaultNapScheduler
import app.nap.session.RealmHolderRegistry
import app.nap.session.RealmListenerHub
import app.nap.session.RealmManager
import app.nap.session.SessionTiming
import app.notification.NapNotifier
import app.notification.NotificationSettings
import app.notification2.SessionNotifier
import app.notification3.NapInterruptionModeSetter
import app.notification3.NotificationAlerter
import app.notification4.NotificationEventManager
import app.notification4.NotificationPendingIntentHandler
import app.notification4.SbnoIgnoreManager
import app.notify2.FilteredSessionListener
import app.notify2.IpcSessionListener
import app.realm.DispatcherHolder
import app.realm.RealmFlowHolder
import app.realm.RealmThreadProvider
import app.rules.store.ConfigurationManager
import app.rules.store.NapContextHolder
import app.rules.store.NapNotificationCoordinator
import app.rules.store.RuleRepository
import app.scheduler.JobSchedulerWrapper
import app.scheduling.NapSchedulerImpl
import app.scheduling.NotificationConfig
import app.scheduling.SnoozeEnsurer
import app.scheduling.StartupCoordinator
import app.scheduling.WorkManagerEnsurer
import app.settings.FilterSettingsCache
import app.shortcut.ShortcutPinner
import app.shortcut.ShortcutReporter
import app.snooze.SnoozeScheduler
import app.sync.RealmDataSource
import app.sync.SyncManager
import app.tabs.NotificationChannelHelper
import app.tasks.DelayedAction
import app.work.CodecCache
import app.worker.CleanupWorkerFactory
import app.worker.NapplicationUpdateWorkerFactory
import home.HomeSettings
import io.leao.nap.NapAppLifecycleObserver
import io.leao.nap.service.nls.listener.NotificationListener
import io.realm.f0_2
import java.util.concurrent.ConcurrentHashMap
import navigation.Navigator
import nls.NlsManager
import nls.NotificationDismissHandler
import requests.RequestSender
import resources.StringResources
import scoped.ScopedProvider
import swipe.SwipeSettings
import workers.WorkerConfiguration
import workers.WorkerFactoryList

/** Creates the singleton component's dependencies, chosen by [index]. */
class ComponentProvider<T>(
    val registry: SingletonComponentImpl,
    val index: Int,
) : ScopedProvider<T> {
    /**
     * The unchecked cast means the caller must pair each index with the type it builds. A mismatch
     * is not caught here; it fails as a ClassCastException where the caller first uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        // Any index outside 0..62 reaches the else branch and throws AssertionError.
        0 -> ErrorLogger(
            application = registry.context.app,
            ioDispatcher = registry.dispatcherHolderProvider.get(),
            realmFlow = registry.realmFlowHolderProvider.get(),
        )
        1 -> DispatcherHolder()
        2 -> RealmFlowHolder()
        // Both worker factories are built eagerly with this configuration, so their dependencies
        // are resolved here too.
        3 -> WorkerConfiguration(Navigator().apply {
            factories = WorkerFactoryList().apply {
                workerFactories.add(NapplicationUpdateWorkerFactory(
                    realmManager = registry.realmManagerProvider.get(),
                    packageRepository = registry.installedPackageRepositoryProvider.get(),
                ))
                workerFactories.add(CleanupWorkerFactory(
                    flagState = registry.flagStateProvider.get(),
                    sharedPreferences = registry.sharedPreferencesProvider.get(),
                    realmManager = registry.realmManagerProvider.get(),
                    napScheduler = registry.napSchedulerProvider.get(),
                ))
            }
        })
        4 -> RealmManager(
            ioDispatcher = registry.realmThreadProviderProvider.get(),
            realmConfiguration = registry.realmConfigurationProvider.get(),
            realmHolderRegistry = registry.realmHolderRegistryProvider.get(),
            realmSessionHub = registry.realmListenerHubProvider.get(),
            sessionTiming = registry.sessionTimingProvider.get(),
            listenerEvents = registry.filteredSessionListenerProvider.get(),
            ipcEvents = registry.ipcSessionListenerProvider.get(),
        )
        5 -> RealmThreadProvider(registry.realmFlowHolderProvider.get())
        6 -> run {
            val app = registry.context.app
            val cache = CodecCache(app)
            // These three objects are collected once and stored on the configuration before a() is
            // called on it.
            val components = AppComponents(
                sharedPreferences = registry.sharedPreferencesProvider.get(),
                preferencesStore = registry.preferencesStoreProvider.get(),
                migrationRunner = registry.migrationRunnerProvider.get(),
            )
            // The Realm configuration is built from this context, not from registry.context.app.
            val context: Context = io.realm.e.j
            val configuration = f0_2(context)
            configuration.apply {
                b = "database.realm"
                j = cache
                c = 36L
                d = components
            }
            configuration.a()
        }
        7 -> {
            val app = registry.context.app
            // The main process and every other process each get their own preferences file. A
            // value written in one process is not read back by the other through this instance.
            val sharedPreferences: SharedPreferences = if (ContextUtils.isMainProcess(app)) {
                app.getSharedPreferences(
                    "io.example.nap:main_preferences",
                    Context.MODE_PRIVATE,
                )
            } else {
                app.getSharedPreferences(
                    "io.example.nap:nls_preferences",
                    Context.MODE_PRIVATE,
                )
            }
            sharedPreferences
        }
        // Wraps the same per-process preferences that index 7 selects.
        8 -> PreferencesStore(registry.sharedPreferencesProvider.get())
        9 -> MigrationRunner()
        10 -> RealmHolderRegistry()
        11 -> RealmListenerHub(realmConfiguration = registry.realmConfigurationProvider.get())
        12 -> SessionTiming(
            flagState = registry.flagStateProvider.get(),
            realmConfiguration = registry.realmConfigurationProvider.get(),
            sharedPreferences = registry.sharedPreferencesProvider.get(),
        )
        // Several consumers share this FlagState, including SessionTiming, CleanupWorkerFactory,
        // NapAppLifecycleObserver and StartupCoordinator.
        13 -> FlagState()
        14 -> FilteredSessionListener(
            nlsIpcConnector = registry.nlsIpcConnectorProvider.get(),
            filterCache = registry.filterSettingsCacheProvider.get(),
            notifier = registry.napNotifierProvider.get(),
        )
        15 -> NlsIpcConnector(registry.context.app)
        // SyncManager, ConfigurationManager, RuleRepository and FilteredSessionListener all
        // receive this one cache. A concurrent map lets them touch it without outside locking.
        16 -> {
            val filterSettingsCache = FilterSettingsCache()
            filterSettingsCache.cache = ConcurrentHashMap()
            filterSettingsCache
        }
        17 -> NapNotifier(
            app = registry.context.app,
            realmFlow = registry.realmFlowHolderProvider.get(),
            notificationManager = registry.notificationManagerProvider.get(),
            channelHelper = registry.notificationChannelHelperProvider.get(),
            settings = NotificationSettings(registry.sharedPreferencesProvider.get()),
            dateFormatter = registry.dateTextFormatterProvider.get(),
        )
        // This is a non-null cast, so it throws if the service lookup returns null.
        18 -> registry.context.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        19 -> NotificationChannelHelper(
            app = registry.context.app,
            notificationManager = registry.notificationManagerProvider.get(),
        )
        20 -> DateTextFormatter(
            app = registry.context.app,
            dateTimeManager = registry.dateTimeManagerProvider.get(),
        )
        21 -> DateTimeManager(registry.context.app)
        22 -> IpcSessionListener(nlsIpcConnector = registry.nlsIpcConnectorProvider.get())
        23 -> InstalledPackageRepository(
            app = registry.context.app,
            ioDispatcher = registry.dispatcherHolderProvider.get(),
            realmFlow = registry.realmFlowHolderProvider.get(),
            realmManager = registry.realmManagerProvider.get(),
            napScheduler = registry.napSchedulerProvider.get(),
            sharedPreferences = registry.sharedPreferencesProvider.get(),
            packageManager = registry.packageManagerProvider.get(),
        )
        24 -> {
            val app = registry.context.app
            val scheduler = DefaultNapScheduler(
                context = app,
                sharedPreferences = registry.sharedPreferencesProvider.get(),
                syncManager = registry.syncManagerProvider.get(),
                notifier = registry.napNotifierProvider.get(),
            )
            scheduler
        }
        25 -> SyncManager(
            ioDispatcher = registry.dispatcherHolderProvider.get(),
            realmFlow = registry.realmFlowHolderProvider.get(),
            realmManager = registry.realmManagerProvider.get(),
            filterCache = registry.filterSettingsCacheProvider.get(),
        )
        26 -> registry.context.app.packageManager
        27 -> AppIconModelLoaderFactory(
            context = registry.context.app,
            packageManager = registry.packageManagerProvider.get(),
        )
        // workManagerProvider is handed over unresolved. WorkManager.getInstance therefore runs
        // only when the provider is read, not while this object is built.
        28 -> NotificationConfig(
            sharedPreferences = registry.sharedPreferencesProvider.get(),
            workManagerProvider = registry.workManagerProvider,
            channelHelper = registry.notificationChannelHelperProvider.get(),
            notifier = registry.napNotifierProvider.get(),
        )
        29 -> WorkManager.getInstance(registry.context.app)
        30 -> NapAppLifecycleObserver(
            flagState = registry.flagStateProvider.get(),
            realmFlow = registry.realmFlowHolderProvider.get(),
            billingManager = registry.billingManagerProvider.get(),
            dateTimeManager = registry.dateTimeManagerProvider.get(),
            realmHolderRegistry = registry.realmHolderRegistryProvider.get(),
            realmManager = registry.realmManagerProvider.get(),
            tabManager = registry.tabManagerProvider.get(),
            realmDataSource = registry.realmDataSourceProvider.get(),
            packageRepository = registry.installedPackageRepositoryProvider.get(),
        )
        31 -> BillingManager(
            app = registry.context.app,
            realmFlow = registry.realmFlowHolderProvider.get(),
            sharedPreferences = registry.sharedPreferencesProvider.get(),
        )
        32 -> {
            val app = registry.context.app
            val tabManager = TabManager(
                app = app,
                realmFlow = registry.realmFlowHolderProvider.get(),
                navigator = Navigator(6),
                dispatcher = DelayedAction(10),
            )
            tabManager
        }
        33 -> RealmDataSource(registry.realmManagerProvider.get())
        34 -> {
            val startupCoordinator = StartupCoordinator(
                ioDispatcher = registry.dispatcherHolderProvider.get(),
                realmFlow = registry.realmFlowHolderProvider.get(),
                workManagerEnsurer = registry.workManagerEnsurerProvider.get(),
                realmManager = registry.realmManagerProvider.get(),
                napSchedulerImpl = registry.napSchedulerImplProvider.get(),
                snoozeEnsurer = registry.snoozeEnsurerProvider.get(),
                flagState = registry.flagStateProvider.get(),
            )
            startupCoordinator
        }
        // The WorkManager provider is passed unresolved here too, while the job scheduler wrapper
        // is resolved at once.
        35 -> WorkManagerEnsurer(
            scheduler = registry.jobSchedulerWrapperProvider.get(),
            workManagerProvider = registry.workManagerProvider,
        )
        36 -> {
            val wrapper = JobSchedulerWrapper(registry.jobSchedulerProvider.get())
            wrapper
        }
        37 -> {
            val jobScheduler = ContextUtils.getJobScheduler(registry.context.app)
            jobScheduler
        }
        38 -> NapSchedulerImpl(napScheduler = registry.napSchedulerProvider.get())
        39 -> {
            val application = registry.context.app
            // The app is set after construction, so the ensurer must not be used before this
            // assignment.
            val snoozeEnsurer = SnoozeEnsurer()
            snoozeEnsurer.app = application
            snoozeEnsurer
        }
        40 -> registry.context.app.mainLooper
        41 -> {
            val sharedPreferences = registry.sharedPreferencesProvider.get()
            val homeSettings = HomeSettings()
            // The resource ids give the preference keys and the boolean default. Every read falls
            // back to a default when its key is absent.
            homeSettings.selectedIndex = sharedPreferences.getInt(NapAppHolder.application.getString(2131886643), 0)
            val enabledKey = NapAppHolder.application.getString(2131886639)
            homeSettings.enabled = sharedPreferences.getBoolean(
                enabledKey,
                StringResources.getBoolean(NapAppHolder.application, 2131034119),
            )
            // The default receives the partly filled homeSettings, so selectedIndex and enabled
            // are already set when it runs.
            homeSettings.swipeActions = sharedPreferences.getInt(
                NapAppHolder.application.getString(2131886649),
                SwipeSettings.defaultSwipeActions(homeSettings),
            )
            // Both sides are derived from the swipeActions value just read, so they must follow
            // it.
            homeSettings.startSwipeAction = SwipeSettings.startActionOf(homeSettings, homeSettings.swipeActions)
            homeSettings.endSwipeAction = SwipeSettings.endActionOf(homeSettings, homeSettings.swipeActions)
            // Valid when the start action adds a star, or neither side adds a snooze.
            val startAction = homeSettings.startSwipeAction
            // For example, start STAR_ADD with end SNOOZE_ADD is valid. Start SNOOZE_ADD is
            // invalid, and so is any start other than STAR_ADD when the end is SNOOZE_ADD.
            homeSettings.swipeActionsValid = startAction == SwipeAction.STAR_ADD ||
                (startAction != SwipeAction.SNOOZE_ADD && homeSettings.endSwipeAction != SwipeAction.SNOOZE_ADD)
            homeSettings
        }
        42 -> run {
            val app = registry.context.app
            val handler = SingletonComponentImpl.createMainHandler(registry)
            // Below SDK 25 this yields null, so T must be nullable for this index and callers must
            // handle null.
            if (Build.VERSION.SDK_INT >= 25) ShortcutReporter(
                app,
                handler
            ) else null
        }
        43 -> {
            val app = registry.context.app
            val sharedPreferences = registry.sharedPreferencesProvider.get()
            // Below SDK 23 this yields null, so callers of this index must accept null.
            if (Build.VERSION.SDK_INT >= 23) ShortcutPinner(
                app,
                sharedPreferences
            ) else null
        }
        44 -> RequestSender(
            app = registry.context.app,
            connector = registry.nlsIpcConnectorProvider.get(),
        )
        45 -> {
            val coordinator = NapNotificationCoordinator(
                napNotifier = registry.napNotifierProvider.get(),
                configurationManager = registry.configurationManagerProvider.get(),
                ruleRepository = registry.ruleRepositoryProvider.get(),
                napContextHolder = registry.napContextHolderProvider.get(),
                realmHolder = registry.realmHolderProvider.get(),
            )
            coordinator
        }
        46 -> ConfigurationManager(
            realmManager = registry.realmManagerProvider.get(),
            sharedPreferences = registry.sharedPreferencesProvider.get(),
            filterCache = registry.filterSettingsCacheProvider.get(),
        )
        47 -> RuleRepository(
            realmManager = registry.realmManagerProvider.get(),
            napScheduler = registry.napSchedulerProvider.get(),
            filterCache = registry.filterSettingsCacheProvider.get(),
            napNotifier = registry.napNotifierProvider.get(),
        )
        48 -> NapContextHolder(
            app = registry.context.app,
            realmManager = registry.realmManagerProvider.get(),
        )
        49 -> RealmHolder(registry.realmManagerProvider.get())
        50 -> {
            val snoozeScheduler = SnoozeScheduler(
                app = registry.context.app,
                napNotifier = registry.napNotifierProvider.get(),
                napScheduler = registry.napSchedulerProvider.get(),
                requestSender = registry.requestSenderProvider.get(),
                sharedPreferences = registry.sharedPreferencesProvider.get(),
            )
            snoozeScheduler
        }
        51 -> {
            val app = registry.context.app
            val handler = SingletonComponentImpl.createMainHandler(registry)
            ListenerRebinder(
                app = app,
                handler = handler,
                ipcServiceConnector = registry.ipcServiceConnectorProvider.get(),
                lifecycleObserver = registry.notificationListenerLifecycleObserverProvider.get(),
            )
        }
        52 -> {
            val app = registry.context.app
            // The NlsManager provider is passed unresolved. NlsManager (53) needs ListenerRebinder
            // (51), which needs this connector. Resolving the provider here would close that loop
            // during construction.
            val nlsManagerProvider = registry.nlsManagerProvider
            IpcServiceConnector(
                app = app,
                nlsManagerProvider = nlsManagerProvider
            )
        }
        53 -> {
            val listenerRebinder = registry.listenerRebinderProvider.get()
            val pendingIntentHandler = registry.notificationPendingIntentHandlerProvider.get()
            val sbnoIgnoreManager = registry.sbnoIgnoreManagerProvider.get()
            val interruptionModeSetter = registry.napInterruptionModeSetterProvider.get()
            val notificationAlerter = registry.notificationAlerterProvider.get()
            val dismissHandler = registry.notificationDismissHandlerProvider.get()
            val eventManager = registry.notificationEventManagerProvider.get()
            NlsManager(
                listenerRebinder = listenerRebinder,
                pendingIntentHandler = pendingIntentHandler,
                sbnoIgnoreManager = sbnoIgnoreManager,
                interruptionModeSetter = interruptionModeSetter,
                notificationAlerter = notificationAlerter,
                dismissHandler = dismissHandler,
                eventManager = eventManager,
            )
        }
        54 -> {
            val app = registry.context.app
            val ipcServiceConnector = registry.ipcServiceConnectorProvider.get()
            NotificationPendingIntentHandler(
                app = app,
                ipcServiceConnector = ipcServiceConnector
            )
        }
        55 -> {
            val listenerProvider = registry.notificationListenerProvider
            val eventManagerProvider = registry.notificationEventManagerProvider
            // Both providers stay unresolved because NotificationEventManager (57) needs this
            // SbnoIgnoreManager. The listener (56) also depends on ListenerRebinder, which already
            // leads back here.
            SbnoIgnoreManager(
                listenerProvider = listenerProvider,
                eventManagerProvider = eventManagerProvider
            )
        }
        // This is read each time this provider's get() runs. It is null when the rebinder holds no
        // reference or the reference yields null.
        56 -> registry.listenerRebinderProvider.get().connectedListenerRef?.get() as NotificationListener?
        57 -> {
            val processScope = registry.realmFlowHolderProvider.get()
            val pendingIntentHandler = registry.notificationPendingIntentHandlerProvider.get()
            val sbnoIgnoreManager = registry.sbnoIgnoreManagerProvider.get()
            val ipcServiceConnector = registry.ipcServiceConnectorProvider.get()
            NotificationEventManager(
                processScope = processScope,
                pendingIntentHandler = pendingIntentHandler,
                sbnoIgnoreManager = sbnoIgnoreManager,
                ipcServiceConnector = ipcServiceConnector,
            )
        }
        58 -> {
            val handler = SingletonComponentImpl.createMainHandler(registry)
            val sharedPreferences = registry.sharedPreferencesProvider.get()
            // The listener provider is not resolved here. The listener comes from
            // ListenerRebinder, whose lifecycle observer (61) needs this setter.
            val listenerProvider = registry.notificationListenerProvider
            val ipcServiceConnector = registry.ipcServiceConnectorProvider.get()
            NapInterruptionModeSetter(
                handler = handler,
                sharedPreferences = sharedPreferences,
                listenerProvider = listenerProvider,
                ipcServiceConnector = ipcServiceConnector,
            )
        }
        59 -> {
            val app = registry.context.app
            val packageManager = registry.packageManagerProvider.get()
            val handler = SingletonComponentImpl.createMainHandler(registry)
            NotificationAlerter(
                app = app,
                packageManager = packageManager,
                handler = handler,
            )
        }
        60 -> {
            // Kept as a provider for the same reason as index 58. The lifecycle observer needs
            // this handler, and the listener depends on that observer's rebinder.
            val listenerProvider = registry.notificationListenerProvider
            NotificationDismissHandler(
                listenerProvider = listenerProvider,
            )
        }
        61 -> {
            // Five of the notification components meet here. The rebinder (51) receives this
            // observer, so none of them may take the rebinder or the listener directly.
            val sessionNotifier = registry.sessionNotifierProvider.get()
            val dismissHandler = registry.notificationDismissHandlerProvider.get()
            val interruptionModeSetter = registry.napInterruptionModeSetterProvider.get()
            val notificationAlerter = registry.notificationAlerterProvider.get()
            val eventManager = registry.notificationEventManagerProvider.get()
            NotificationListenerLifecycleObserver(
                sessionNotifier = sessionNotifier,
                dismissHandler = dismissHandler,
                interruptionModeSetter = interruptionModeSetter,
                notificationAlerter = notificationAlerter,
                eventManager = eventManager,
            )
        }
        62 -> {
            val app = registry.context.app
            val processScope = registry.realmFlowHolderProvider.get()
            val notificationManager = registry.notificationManagerProvider.get()
            val notificationChannelManager = registry.notificationChannelHelperProvider.get()
            SessionNotifier(
                app = app,
                processScope = processScope,
                notificationManager = notificationManager,
                notificationChannelManager = notificationChannelManager,
            )
        }
        else -> throw AssertionError(index)
    } as T
}
