/*
 * Builds every app-wide provider in the constructor. Each provider is tied to this component and a
 * distinct index, and each is then published a second time under a typed alias that callers read.
 * NotificationChannelsCleaner, for example, reads providerR and providerG directly. The component
 * also hands out child builders for retained and service components; each build passes this
 * component as the parent. A static helper makes a main-thread Handler from the looper provider.
 * Everything is created eagerly here, so the constructor order matters: delegate providers are
 * made empty first and filled before the constructor returns.
 */
package app.di;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import app.nap.NapAppHolder;
import app.shortcut.ShortcutComponent;
import component.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import di.AppEntryPoint;
import entry.LogTag;
import entry.TagSource;
import entrypoints.AppComponentHolder;
import io.realm.RealmConfiguration;
import provider.Injector;
import kotlin.jvm.internal.Intrinsics;
import scoped.DelegateProvider;
import scoped.ScopedProvider;
import scoped.SingletonProvider;
import support.Checks;
import views.ViewComponentRef;

public final class SingletonComponentImpl implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, Injector, HomeAdapterCallback,
        LogTag, TagSource, ViewComponentRef, ShortcutComponent, AppComponentHolder, AppEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Instance initializers run before the constructor body, so self is already set when the
     * constructor passes it to every provider. The anonymous builders below also use it to reach
     * this component without writing SingletonComponentImpl.this.
     */
    public final SingletonComponentImpl self = this;
    /**
     * Stored first in the constructor. Nothing else in this class reads it.
     */
    public final NapAppHolder context;

    /**
     * The letter names carry no meaning. To find what a letter field supplies, look for the typed
     * alias assigned from it at the end of the constructor. Every provider except
     * mainLooperProvider has at least one alias.
     */
    public final ScopedProvider providerC;
    public final ScopedProvider providerD;
    public final ScopedProvider providerE;
    public final ScopedProvider providerF;
    public final ScopedProvider providerG;
    public final ScopedProvider providerH;
    public final ScopedProvider providerI;
    public final ScopedProvider providerJ;
    public final ScopedProvider providerK;
    public final ScopedProvider providerL;
    public final ScopedProvider providerM;
    public final ScopedProvider providerN;
    public final ScopedProvider providerO;
    public final ScopedProvider providerP;
    /**
     * Built with index 40 and read only by createMainHandler. It is the one provider without a
     * typed alias.
     */
    public final ScopedProvider mainLooperProvider;
    public final ScopedProvider providerQ;
    public final ScopedProvider providerR;
    public final ScopedProvider providerS;
    public final ScopedProvider providerT;
    public final ScopedProvider providerU;
    public final ScopedProvider providerV;
    public final ScopedProvider providerW;
    public final ScopedProvider providerX;
    public final ScopedProvider providerY;
    public final ScopedProvider providerZ;
    public final ScopedProvider providerAa;
    public final ScopedProvider providerBb;
    public final ScopedProvider providerCc;
    public final ScopedProvider providerDd;
    public final ScopedProvider providerEe;
    public final ScopedProvider providerFf;
    public final ScopedProvider providerGg;
    public final ScopedProvider providerHh;
    public final ScopedProvider providerIi;
    public final ScopedProvider providerJj;
    public final ScopedProvider providerKk;
    public final ScopedProvider providerLl;
    public final ScopedProvider providerMm;
    public final ScopedProvider providerNn;
    public final ScopedProvider providerOo;
    public final ScopedProvider providerPp;
    public final ScopedProvider providerRr;
    public final ScopedProvider providerSs;
    public final ScopedProvider providerTt;
    public final ScopedProvider providerUu;
    public final ScopedProvider providerVv;
    public final ScopedProvider providerWw;
    public final ScopedProvider providerXx;
    public final ScopedProvider providerYy;
    public final ScopedProvider providerZz;
    public final ScopedProvider providerA0;
    /**
     * Created empty in the constructor and given its delegate only near the end. Code that holds
     * this object before then still sees the same instance after the delegate is set.
     */
    public final DelegateProvider lazyB0;
    public final DelegateProvider lazyC0;
    public final ScopedProvider providerD0;
    /**
     * Unlike its neighbours, this provider is not wrapped by Checks.scopedProvider or
     * SingletonProvider. It is exposed as notificationListenerProvider.
     */
    public final ComponentProvider switchingProviderE0;
    public final DelegateProvider lazyF0;
    public final ScopedProvider providerG0;
    public final ScopedProvider providerH0;
    public final ScopedProvider providerI0;
    public final ScopedProvider providerJ0;
    public final ScopedProvider providerK0;
    public final ScopedProvider providerL0;
    public final ScopedProvider providerM0;

    // The same providers under the names their callers read them by (see ComponentProvider).
    public final ScopedProvider<app.logging.ErrorLogger> errorLoggerProvider;
    public final ScopedProvider<app.realm.DispatcherHolder> dispatcherHolderProvider;
    public final ScopedProvider<app.realm.RealmFlowHolder> realmFlowHolderProvider;
    public final ScopedProvider<app.realm.RealmFlowHolder> processScopeProvider;
    public final ScopedProvider<app.realm.RealmFlowHolder> stateStoreProvider;
    public final ScopedProvider<androidx.work.Configuration> workerConfigurationProvider;
    public final ScopedProvider<app.nap.session.RealmManager> realmManagerProvider;
    public final ScopedProvider<app.nap.session.RealmManager> realmHandlerProvider;
    public final ScopedProvider<app.realm.RealmThreadProvider> realmThreadProviderProvider;
    public final ScopedProvider<RealmConfiguration> realmConfigurationProvider;
    public final ScopedProvider<android.content.SharedPreferences> sharedPreferencesProvider;
    public final ScopedProvider<app.db.migrations.PreferencesStore> preferencesStoreProvider;
    public final ScopedProvider<app.db.migrations.MigrationRunner> migrationRunnerProvider;
    public final ScopedProvider<app.nap.session.RealmHolderRegistry> realmHolderRegistryProvider;
    public final ScopedProvider<app.nap.session.RealmListenerHub> realmListenerHubProvider;
    public final ScopedProvider<app.nap.session.SessionTiming> sessionTimingProvider;
    /**
     * Backed by providerM, which is built with index 13. It yields the FlagState whose two
     * volatile flags are read through isActive, getBlocked and getEnabled.
     */
    public final ScopedProvider<FlagState> flagStateProvider;
    public final ScopedProvider<app.notify2.FilteredSessionListener> filteredSessionListenerProvider;
    public final ScopedProvider<app.ipc.NlsIpcConnector> nlsIpcConnectorProvider;
    public final ScopedProvider<app.settings.FilterSettingsCache> filterSettingsCacheProvider;
    public final ScopedProvider<app.notification.NapNotifier> napNotifierProvider;
    public final ScopedProvider<android.app.NotificationManager> notificationManagerProvider;
    public final ScopedProvider<app.tabs.NotificationChannelHelper> notificationChannelHelperProvider;
    public final ScopedProvider<app.datetime.DateTextFormatter> dateTextFormatterProvider;
    public final ScopedProvider<app.datetime.DateTextFormatter> dateTimePrinterProvider;
    public final ScopedProvider<app.datetime.DateTimeManager> dateTimeManagerProvider;
    public final ScopedProvider<app.notify2.IpcSessionListener> ipcSessionListenerProvider;
    public final ScopedProvider<app.coroutine.InstalledPackageRepository> installedPackageRepositoryProvider;
    public final ScopedProvider<app.coroutine.InstalledPackageRepository> napplicationUpdaterProvider;
    public final ScopedProvider<app.nap.session.DefaultNapScheduler> napSchedulerProvider;
    public final ScopedProvider<app.nap.session.DefaultNapScheduler> realmAppBridgeProvider;
    public final ScopedProvider<app.sync.SyncManager> syncManagerProvider;
    public final ScopedProvider<android.content.pm.PackageManager> packageManagerProvider;
    public final ScopedProvider<app.appicon.AppIconModelLoaderFactory> appIconModelLoaderFactoryProvider;
    public final ScopedProvider<app.scheduling.NotificationConfig> notificationConfigProvider;
    public final ScopedProvider<androidx.work.WorkManager> workManagerProvider;
    public final ScopedProvider<io.leao.nap.NapAppLifecycleObserver> lifecycleObserverProvider;
    public final ScopedProvider<app.billing.BillingManager> billingManagerProvider;
    public final ScopedProvider<app.billing.BillingManager> premiumBillingManagerProvider;
    public final ScopedProvider<app.feed.TabManager> tabManagerProvider;
    public final ScopedProvider<app.sync.RealmDataSource> realmDataSourceProvider;
    public final ScopedProvider<app.scheduling.StartupCoordinator> startupCoordinatorProvider;
    public final ScopedProvider<app.scheduling.WorkManagerEnsurer> workManagerEnsurerProvider;
    public final ScopedProvider<app.scheduler.JobSchedulerWrapper> jobSchedulerWrapperProvider;
    public final ScopedProvider<android.app.job.JobScheduler> jobSchedulerProvider;
    public final ScopedProvider<app.scheduling.NapSchedulerImpl> napSchedulerImplProvider;
    public final ScopedProvider<app.scheduling.SnoozeEnsurer> snoozeEnsurerProvider;
    public final ScopedProvider<app.settings.HomeSettings> homeSettingsProvider;
    public final ScopedProvider<app.settings.HomeSettings> providerHomeSettings;
    public final ScopedProvider<app.shortcut.ShortcutReporter> shortcutReporterProvider;
    public final ScopedProvider<app.shortcut.ShortcutPinner> shortcutPinnerProvider;
    public final ScopedProvider<app.remote.RequestSender> requestSenderProvider;
    public final ScopedProvider<app.rules.store.NapNotificationCoordinator> receiverMainProvider;
    public final ScopedProvider<app.rules.store.ConfigurationManager> configurationManagerProvider;
    public final ScopedProvider<app.rules.store.RuleRepository> ruleRepositoryProvider;
    public final ScopedProvider<app.rules.store.NapContextHolder> napContextHolderProvider;
    public final ScopedProvider<app.data.RealmHolder> realmHolderProvider;
    public final ScopedProvider<app.snooze.SnoozeScheduler> snoozeSchedulerProvider;
    public final ScopedProvider<app.listener.ListenerRebinder> listenerRebinderProvider;
    public final ScopedProvider<app.ipc.IpcServiceConnector> ipcServiceConnectorProvider;
    public final ScopedProvider<app.nls.NlsManager> nlsManagerProvider;
    public final ScopedProvider<app.notification4.NotificationPendingIntentHandler> notificationPendingIntentHandlerProvider;
    public final ScopedProvider<app.notification4.SbnoIgnoreManager> sbnoIgnoreManagerProvider;
    public final ScopedProvider<io.leao.nap.service.nls.listener.NotificationListener> notificationListenerProvider;
    public final ScopedProvider<app.notification4.NotificationEventManager> notificationEventManagerProvider;
    public final ScopedProvider<app.notification4.NotificationEventManager> sbnoEventDispatcherProvider;
    public final ScopedProvider<app.notification3.NapInterruptionModeSetter> napInterruptionModeSetterProvider;
    public final ScopedProvider<app.notification3.NotificationAlerter> notificationAlerterProvider;
    public final ScopedProvider<app.notification3.NotificationAlerter> notificationCancellationHandlerProvider;
    public final ScopedProvider<app.nls.NotificationDismissHandler> notificationDismissHandlerProvider;
    public final ScopedProvider<app.listener.NotificationListenerLifecycleObserver> notificationListenerLifecycleObserverProvider;
    public final ScopedProvider<app.notification2.SessionNotifier> sessionNotifierProvider;

    /**
     * Every provider is built here from self and an index. Indices 0 through 62 are each used
     * exactly once, and the index, not the field name or its place in the order, is the only thing
     * that tells two providers apart in this code.
     */
    public SingletonComponentImpl(NapAppHolder context) {
        this.context = context;
        // Field order does not follow index order: providerC gets 1 and providerE gets 0. The
        // Checks.scopedProvider calls up to providerA0 cover indices 0 to 50.
        this.providerC = Checks.scopedProvider(self, 1);
        this.providerD = Checks.scopedProvider(self, 2);
        this.providerE = Checks.scopedProvider(self, 0);
        this.providerF = Checks.scopedProvider(self, 5);
        this.providerG = Checks.scopedProvider(self, 7);
        this.providerH = Checks.scopedProvider(self, 8);
        this.providerI = Checks.scopedProvider(self, 9);
        this.providerJ = Checks.scopedProvider(self, 6);
        this.providerK = Checks.scopedProvider(self, 10);
        this.providerL = Checks.scopedProvider(self, 11);
        this.providerM = Checks.scopedProvider(self, 13);
        this.providerN = Checks.scopedProvider(self, 12);
        this.providerO = Checks.scopedProvider(self, 15);
        this.providerP = Checks.scopedProvider(self, 16);
        this.providerQ = Checks.scopedProvider(self, 18);
        this.providerR = Checks.scopedProvider(self, 19);
        this.providerS = Checks.scopedProvider(self, 21);
        this.providerT = Checks.scopedProvider(self, 20);
        this.providerU = Checks.scopedProvider(self, 17);
        this.providerV = Checks.scopedProvider(self, 14);
        this.providerW = Checks.scopedProvider(self, 22);
        this.providerX = Checks.scopedProvider(self, 4);
        this.providerY = Checks.scopedProvider(self, 25);
        this.providerZ = Checks.scopedProvider(self, 24);
        this.providerAa = Checks.scopedProvider(self, 26);
        this.providerBb = Checks.scopedProvider(self, 23);
        this.providerCc = Checks.scopedProvider(self, 3);
        this.providerDd = Checks.scopedProvider(self, 27);
        this.providerEe = Checks.scopedProvider(self, 29);
        this.providerFf = Checks.scopedProvider(self, 28);
        this.providerGg = Checks.scopedProvider(self, 31);
        this.providerHh = Checks.scopedProvider(self, 32);
        this.providerIi = Checks.scopedProvider(self, 33);
        this.providerJj = Checks.scopedProvider(self, 30);
        this.providerKk = Checks.scopedProvider(self, 37);
        this.providerLl = Checks.scopedProvider(self, 36);
        this.providerMm = Checks.scopedProvider(self, 35);
        this.providerNn = Checks.scopedProvider(self, 38);
        this.providerOo = Checks.scopedProvider(self, 39);
        this.providerPp = Checks.scopedProvider(self, 34);
        // Index 40 sits between providerPp (34) and providerRr (41) in the sequence.
        this.mainLooperProvider = Checks.scopedProvider(self, 40);
        this.providerRr = Checks.scopedProvider(self, 41);
        this.providerSs = Checks.scopedProvider(self, 42);
        this.providerTt = Checks.scopedProvider(self, 43);
        this.providerUu = Checks.scopedProvider(self, 44);
        this.providerVv = Checks.scopedProvider(self, 46);
        this.providerWw = Checks.scopedProvider(self, 47);
        this.providerXx = Checks.scopedProvider(self, 48);
        this.providerYy = Checks.scopedProvider(self, 49);
        this.providerZz = Checks.scopedProvider(self, 45);
        this.providerA0 = Checks.scopedProvider(self, 50);
        // The three DelegateProviders are created empty before the providers that follow them, so
        // those providers can be built and hold these instances before any delegate exists.
        this.lazyB0 = new DelegateProvider();
        this.lazyC0 = new DelegateProvider();
        this.providerD0 = Checks.scopedProvider(self, 54);
        // Index 56, handed out as a bare ComponentProvider, as noted at the field.
        this.switchingProviderE0 = new ComponentProvider(self, 56);
        this.lazyF0 = new DelegateProvider();
        // Index 57 is built while lazyF0 still has no delegate. The next statement fills it.
        this.providerG0 = Checks.scopedProvider(self, 57);
        // Providers with cyclic dependencies are wired through delegates once their targets exist.
        DelegateProvider.setDelegate(
                lazyF0, SingletonProvider
                        .of(new ComponentProvider(self, 55)));
        // Indices 58 and, further down, 62 are wrapped with SingletonProvider.of instead of
        // Checks.scopedProvider.
        this.providerH0 = SingletonProvider.of(new ComponentProvider(self, 58));
        this.providerI0 = Checks.scopedProvider(self, 59);
        this.providerJ0 = Checks.scopedProvider(self, 60);
        // Index 53 is built before lazyC0 has its delegate, which is set on the next line.
        this.providerK0 = Checks.scopedProvider(self, 53);
        // lazyC0 gets index 52.
        DelegateProvider.setDelegate(
                lazyC0, SingletonProvider
                        .of(new ComponentProvider(self, 52)));
        // Index 62 is wrapped by SingletonProvider and later exposed as sessionNotifierProvider.
        this.providerL0 = SingletonProvider.of(new ComponentProvider(self, 62));
        this.providerM0 = Checks.scopedProvider(self, 61);
        // lazyB0 gets index 51 last. After this all three delegates are set, so none is empty once
        // the constructor returns.
        DelegateProvider.setDelegate(
                lazyB0, SingletonProvider
                        .of(new ComponentProvider(self, 51)));
        // From here on, each line only copies a reference, and no provider is created. The raw
        // providers go into the typed fields without a check, so the declared type parameter is
        // first tested when a caller casts what get returns.
        this.errorLoggerProvider = providerE;
        this.dispatcherHolderProvider = providerC;
        this.realmFlowHolderProvider = providerD;
        this.processScopeProvider = providerD;
        this.stateStoreProvider = providerD;
        // Index 3 supplies the WorkManager configuration alias.
        this.workerConfigurationProvider = providerCc;
        this.realmManagerProvider = providerX;
        this.realmHandlerProvider = providerX;
        this.realmThreadProviderProvider = providerF;
        this.realmConfigurationProvider = providerJ;
        this.sharedPreferencesProvider = providerG;
        this.preferencesStoreProvider = providerH;
        this.migrationRunnerProvider = providerI;
        this.realmHolderRegistryProvider = providerK;
        this.realmListenerHubProvider = providerL;
        this.sessionTimingProvider = providerN;
        // FlagState comes from index 13, through providerM.
        this.flagStateProvider = providerM;
        this.filteredSessionListenerProvider = providerV;
        this.nlsIpcConnectorProvider = providerO;
        this.filterSettingsCacheProvider = providerP;
        this.napNotifierProvider = providerU;
        // providerQ (index 18) and providerR (index 19) back the manager and the channel helper.
        // NotificationChannelsCleaner reads providerR directly and then uses the helper's own
        // notificationManager field.
        this.notificationManagerProvider = providerQ;
        this.notificationChannelHelperProvider = providerR;
        this.dateTextFormatterProvider = providerT;
        this.dateTimePrinterProvider = providerT;
        this.dateTimeManagerProvider = providerS;
        this.ipcSessionListenerProvider = providerW;
        this.installedPackageRepositoryProvider = providerBb;
        this.napplicationUpdaterProvider = providerBb;
        this.napSchedulerProvider = providerZ;
        this.realmAppBridgeProvider = providerZ;
        this.syncManagerProvider = providerY;
        this.packageManagerProvider = providerAa;
        this.appIconModelLoaderFactoryProvider = providerDd;
        this.notificationConfigProvider = providerFf;
        this.workManagerProvider = providerEe;
        this.lifecycleObserverProvider = providerJj;
        this.billingManagerProvider = providerGg;
        this.premiumBillingManagerProvider = providerGg;
        this.tabManagerProvider = providerHh;
        this.realmDataSourceProvider = providerIi;
        this.startupCoordinatorProvider = providerPp;
        this.workManagerEnsurerProvider = providerMm;
        this.jobSchedulerWrapperProvider = providerLl;
        this.jobSchedulerProvider = providerKk;
        this.napSchedulerImplProvider = providerNn;
        this.snoozeEnsurerProvider = providerOo;
        this.homeSettingsProvider = providerRr;
        this.providerHomeSettings = providerRr;
        this.shortcutReporterProvider = providerSs;
        this.shortcutPinnerProvider = providerTt;
        this.requestSenderProvider = providerUu;
        this.receiverMainProvider = providerZz;
        this.configurationManagerProvider = providerVv;
        this.ruleRepositoryProvider = providerWw;
        this.napContextHolderProvider = providerXx;
        this.realmHolderProvider = providerYy;
        this.snoozeSchedulerProvider = providerA0;
        // Three aliases hold the delegate objects themselves, so a get through them goes to
        // whatever delegate was set above.
        this.listenerRebinderProvider = lazyB0;
        this.ipcServiceConnectorProvider = lazyC0;
        this.nlsManagerProvider = providerK0;
        this.notificationPendingIntentHandlerProvider = providerD0;
        this.sbnoIgnoreManagerProvider = lazyF0;
        // The typed field accepts a ComponentProvider, which means ComponentProvider is assignable
        // to ScopedProvider.
        this.notificationListenerProvider = switchingProviderE0;
        this.notificationEventManagerProvider = providerG0;
        this.sbnoEventDispatcherProvider = providerG0;
        this.napInterruptionModeSetterProvider = providerH0;
        this.notificationAlerterProvider = providerI0;
        this.notificationCancellationHandlerProvider = providerI0;
        this.notificationDismissHandlerProvider = providerJ0;
        this.notificationListenerLifecycleObserverProvider = providerM0;
        this.sessionNotifierProvider = providerL0;
    }

    /**
     * Hilt's ActivityRetainedComponentManager asks for a new retained component per activity.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not stored. The component built below receives only this singleton
                // component.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each call to build makes a new ActivityRetainedComponentImpl. All of them share
                // this one singleton component as their parent.
                return new ActivityRetainedComponentImpl(self);
            }
        };
    }

    /**
     * Hilt's ServiceComponentManager asks for a new service component per service.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The service is not stored. Each component built below receives only this
                // singleton component.
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each call to build makes a new ServiceComponentImpl over the same singleton
                // component.
                return new ServiceComponentImpl(self);
            }
        };
    }

    /**
     * Static, taking the component as an argument. Each call makes a new Handler, while the looper
     * comes from mainLooperProvider.
     */
    public static Handler createMainHandler(
            SingletonComponentImpl component) {
        final Looper mainLooper = (Looper) component.mainLooperProvider.get();
        // Throws NullPointerException naming "mainLooper" if the provider returns null, before a
        // Handler is built.
        Intrinsics.checkNotNullExpressionValue(mainLooper, "mainLooper");
        return new Handler(mainLooper);
    }


    /** No module binds the @DisableFragmentGetContextFix flag, so the set is empty (see ShortcutHelper). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet is immutable, so a caller that tries to add a flag gets
        // UnsupportedOperationException.
        return java.util.Collections.emptySet();
    }
}
