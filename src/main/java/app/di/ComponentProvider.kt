package app.di

import swipe.DateFormatStyle as SwipeAction
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.work.WorkManager
import app.appicon.AppIconModelLoaderFactory
import app.billing.BillingManager
import app.compat.NotificationSettings as ContextUtils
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
import app.cache.TabCache
import app.db.InitialRealmData as CodecCache
import app.worker.CleanupWorkerFactory
import app.worker.NapplicationUpdateWorkerFactory
import app.settings.HomeSettings
import io.leao.nap.NapAppLifecycleObserver
import io.leao.nap.service.nls.listener.NotificationListener
import io.realm.RealmConfiguration.Builder as f0_2
import java.util.concurrent.ConcurrentHashMap
import app.nav.Navigator
import app.nls.NlsManager
import app.nls.NotificationDismissHandler
import app.remote.RequestSender
import app.resources.StringResources
import scoped.ScopedProvider
import app.helpers2.AppUtils as SwipeSettings
import androidx.work.Configuration as WorkerConfiguration
import androidx.work.DelegatingWorkerFactory as WorkerFactoryList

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
            registry.context.app,
            registry.dispatcherHolderProvider.get(),
            registry.realmFlowHolderProvider.get(),
        )
        1 -> DispatcherHolder()
        2 -> RealmFlowHolder()
        // Both worker factories are built eagerly with this configuration, so their dependencies
        // are resolved here too.
        3 -> WorkerConfiguration.Builder().apply {
            setWorkerFactory(WorkerFactoryList().apply {
                addFactory(NapplicationUpdateWorkerFactory(
                    registry.realmManagerProvider.get(),
                    registry.installedPackageRepositoryProvider.get(),
                ))
                addFactory(CleanupWorkerFactory(
                    registry.flagStateProvider.get(),
                    registry.sharedPreferencesProvider.get(),
                    registry.realmManagerProvider.get(),
                    registry.napSchedulerProvider.get(),
                ))
            })
        }.build()
        4 -> RealmManager(
            registry.realmThreadProviderProvider.get(),
            registry.realmConfigurationProvider.get(),
            registry.realmHolderRegistryProvider.get(),
            registry.realmListenerHubProvider.get(),
            registry.sessionTimingProvider.get(),
            registry.filteredSessionListenerProvider.get(),
            registry.ipcSessionListenerProvider.get(),
        )
        5 -> RealmThreadProvider(registry.realmFlowHolderProvider.get())
        6 -> run {
            val app = registry.context.app
            val cache = CodecCache(app)
            // These three objects are collected once and stored on the configuration before a() is
            // called on it.
            val components = AppComponents(
                registry.sharedPreferencesProvider.get(),
                registry.preferencesStoreProvider.get(),
                registry.migrationRunnerProvider.get(),
            )
            // The Realm configuration is built from this context, not from registry.context.app.
            val context: Context = io.realm.BaseRealm.j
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
        11 -> RealmListenerHub(registry.realmConfigurationProvider.get())
        12 -> SessionTiming(
            registry.flagStateProvider.get(),
            registry.realmConfigurationProvider.get(),
            registry.sharedPreferencesProvider.get(),
        )
        // Several consumers share this FlagState, including SessionTiming, CleanupWorkerFactory,
        // NapAppLifecycleObserver and StartupCoordinator.
        13 -> FlagState()
        14 -> FilteredSessionListener(
            registry.nlsIpcConnectorProvider.get(),
            registry.filterSettingsCacheProvider.get(),
            registry.napNotifierProvider.get(),
        )
        15 -> NlsIpcConnector(registry.context.app)
        // SyncManager, ConfigurationManager, RuleRepository and FilteredSessionListener all
        // receive this one cache. A concurrent map lets them touch it without outside locking.
        16 -> {
            val filterSettingsCache = FilterSettingsCache()
            filterSettingsCache.cache = ConcurrentHashMap<Any, Any>()
            filterSettingsCache
        }
        17 -> NapNotifier(
            registry.context.app,
            registry.realmFlowHolderProvider.get(),
            registry.notificationManagerProvider.get(),
            registry.notificationChannelHelperProvider.get(),
            NotificationSettings(registry.sharedPreferencesProvider.get()),
            registry.dateTextFormatterProvider.get(),
        )
        // This is a non-null cast, so it throws if the service lookup returns null.
        18 -> registry.context.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        19 -> NotificationChannelHelper(
            registry.context.app,
            registry.notificationManagerProvider.get(),
        )
        20 -> DateTextFormatter(
            registry.context.app,
            registry.dateTimeManagerProvider.get(),
        )
        21 -> DateTimeManager(registry.context.app)
        22 -> IpcSessionListener(registry.nlsIpcConnectorProvider.get())
        23 -> InstalledPackageRepository(
            registry.context.app,
            registry.dispatcherHolderProvider.get(),
            registry.realmFlowHolderProvider.get(),
            registry.realmManagerProvider.get(),
            registry.napSchedulerProvider.get(),
            registry.sharedPreferencesProvider.get(),
            registry.packageManagerProvider.get(),
        )
        24 -> {
            val app = registry.context.app
            val scheduler = DefaultNapScheduler(
                app,
                registry.sharedPreferencesProvider.get(),
                registry.syncManagerProvider.get(),
                registry.napNotifierProvider.get(),
            )
            scheduler
        }
        25 -> SyncManager(
            registry.dispatcherHolderProvider.get(),
            registry.realmFlowHolderProvider.get(),
            registry.realmManagerProvider.get(),
            registry.filterSettingsCacheProvider.get(),
        )
        26 -> registry.context.app.packageManager
        27 -> AppIconModelLoaderFactory(
            registry.context.app,
            registry.packageManagerProvider.get(),
        )
        // workManagerProvider is handed over unresolved. WorkManager.getInstance therefore runs
        // only when the provider is read, not while this object is built.
        28 -> NotificationConfig(
            registry.sharedPreferencesProvider.get(),
            registry.workManagerProvider,
            registry.notificationChannelHelperProvider.get(),
            registry.napNotifierProvider.get(),
        )
        29 -> WorkManager.getInstance(registry.context.app)
        30 -> NapAppLifecycleObserver(
            registry.flagStateProvider.get(),
            registry.realmFlowHolderProvider.get(),
            registry.billingManagerProvider.get(),
            registry.dateTimeManagerProvider.get(),
            registry.realmHolderRegistryProvider.get(),
            registry.realmManagerProvider.get(),
            registry.tabManagerProvider.get(),
            registry.realmDataSourceProvider.get(),
            registry.installedPackageRepositoryProvider.get(),
        )
        31 -> BillingManager(
            registry.context.app,
            registry.realmFlowHolderProvider.get(),
            registry.sharedPreferencesProvider.get(),
        )
        32 -> {
            val app = registry.context.app
            val tabManager = TabManager(
                app,
                registry.realmFlowHolderProvider.get(),
                Navigator(),
                TabCache(),
            )
            tabManager
        }
        33 -> RealmDataSource(registry.realmManagerProvider.get())
        34 -> {
            val startupCoordinator = StartupCoordinator(
                registry.dispatcherHolderProvider.get(),
                registry.realmFlowHolderProvider.get(),
                registry.workManagerEnsurerProvider.get(),
                registry.realmManagerProvider.get(),
                registry.napSchedulerImplProvider.get(),
                registry.snoozeEnsurerProvider.get(),
                registry.flagStateProvider.get(),
            )
            startupCoordinator
        }
        // The WorkManager provider is passed unresolved here too, while the job scheduler wrapper
        // is resolved at once.
        35 -> WorkManagerEnsurer(
            registry.jobSchedulerWrapperProvider.get(),
            registry.workManagerProvider,
        )
        36 -> {
            val wrapper = JobSchedulerWrapper(registry.jobSchedulerProvider.get())
            wrapper
        }
        37 -> {
            val jobScheduler = ContextUtils.getJobScheduler(registry.context.app)
            jobScheduler
        }
        38 -> NapSchedulerImpl(registry.napSchedulerProvider.get())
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
                SwipeSettings.resolveEnumRange(homeSettings),
            )
            // Both sides are derived from the swipeActions value just read, so they must follow
            // it.
            homeSettings.startSwipeAction = SwipeSettings.resolveEnumByIndex(homeSettings, homeSettings.swipeActions)
            homeSettings.endSwipeAction = SwipeSettings.resolveEnumByOrdinal(homeSettings, homeSettings.swipeActions)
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
            registry.context.app,
            registry.nlsIpcConnectorProvider.get(),
        )
        45 -> {
            val coordinator = NapNotificationCoordinator(
                registry.napNotifierProvider.get(),
                registry.configurationManagerProvider.get(),
                registry.ruleRepositoryProvider.get(),
                registry.napContextHolderProvider.get(),
                registry.realmHolderProvider.get(),
            )
            coordinator
        }
        46 -> ConfigurationManager(
            registry.realmManagerProvider.get(),
            registry.sharedPreferencesProvider.get(),
            registry.filterSettingsCacheProvider.get(),
        )
        47 -> RuleRepository(
            registry.realmManagerProvider.get(),
            registry.napSchedulerProvider.get(),
            registry.filterSettingsCacheProvider.get(),
            registry.napNotifierProvider.get(),
        )
        48 -> NapContextHolder(
            registry.context.app,
            registry.realmManagerProvider.get(),
        )
        49 -> RealmHolder(registry.realmManagerProvider.get())
        50 -> {
            val snoozeScheduler = SnoozeScheduler(
                registry.context.app,
                registry.napNotifierProvider.get(),
                registry.napSchedulerProvider.get(),
                registry.requestSenderProvider.get(),
                registry.sharedPreferencesProvider.get(),
            )
            snoozeScheduler
        }
        51 -> {
            val app = registry.context.app
            val handler = SingletonComponentImpl.createMainHandler(registry)
            ListenerRebinder(
                app,
                handler,
                registry.ipcServiceConnectorProvider.get(),
                registry.notificationListenerLifecycleObserverProvider.get(),
            )
        }
        52 -> {
            val app = registry.context.app
            // The NlsManager provider is passed unresolved. NlsManager (53) needs ListenerRebinder
            // (51), which needs this connector. Resolving the provider here would close that loop
            // during construction.
            val nlsManagerProvider = registry.nlsManagerProvider
            IpcServiceConnector(
                app,
                nlsManagerProvider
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
                listenerRebinder,
                pendingIntentHandler,
                sbnoIgnoreManager,
                interruptionModeSetter,
                notificationAlerter,
                dismissHandler,
                eventManager,
            )
        }
        54 -> {
            val app = registry.context.app
            val ipcServiceConnector = registry.ipcServiceConnectorProvider.get()
            NotificationPendingIntentHandler(
                app,
                ipcServiceConnector
            )
        }
        55 -> {
            val listenerProvider = registry.notificationListenerProvider
            val eventManagerProvider = registry.notificationEventManagerProvider
            // Both providers stay unresolved because NotificationEventManager (57) needs this
            // SbnoIgnoreManager. The listener (56) also depends on ListenerRebinder, which already
            // leads back here.
            SbnoIgnoreManager(
                listenerProvider,
                eventManagerProvider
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
                processScope,
                pendingIntentHandler,
                sbnoIgnoreManager,
                ipcServiceConnector,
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
                handler,
                sharedPreferences,
                listenerProvider,
                ipcServiceConnector,
            )
        }
        59 -> {
            val app = registry.context.app
            val packageManager = registry.packageManagerProvider.get()
            val handler = SingletonComponentImpl.createMainHandler(registry)
            NotificationAlerter(
                app,
                packageManager,
                handler,
            )
        }
        60 -> {
            // Kept as a provider for the same reason as index 58. The lifecycle observer needs
            // this handler, and the listener depends on that observer's rebinder.
            val listenerProvider = registry.notificationListenerProvider
            NotificationDismissHandler(
                listenerProvider,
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
                sessionNotifier,
                dismissHandler,
                interruptionModeSetter,
                notificationAlerter,
                eventManager,
            )
        }
        62 -> {
            val app = registry.context.app
            val processScope = registry.realmFlowHolderProvider.get()
            val notificationManager = registry.notificationManagerProvider.get()
            val notificationChannelManager = registry.notificationChannelHelperProvider.get()
            SessionNotifier(
                app,
                processScope,
                notificationManager,
                notificationChannelManager,
            )
        }
        else -> throw AssertionError(index)
    } as T
}
