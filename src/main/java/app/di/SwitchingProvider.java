/*
 * Lazily builds one object per get call, chosen first by providerId and then by switchIndex: 0
 * selects the activity bindings, 1 the fragment bindings, and any other id the view models. Each
 * case reads its dependencies from the stored components' provider fields at call time, so one
 * binding pulls in others, as HomeController needs the HomePagerAdapter and HomeTabNavigator
 * providers. The two constructors fill activityComponent and dataHolder differently, and each
 * branch casts them to the types it expects; a mismatched id and holder throws ClassCastException.
 * No case caches: repeated get calls build new objects unless a wrapper around this provider keeps
 * one.
 */
package app.di;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.adapter.ActivityTitleProvider;
import app.adapter.ScheduleListAdapter2;
import androidx.fragment.app.FragmentActivity;
import app.datetime.DateHolder;
import app.datetime.DateInfo;
import app.datetime.DateTextFormatter;
import app.datetime.DateTimeManager;
import app.datetime.TimeBaseline;
import app.drawable.ScaleSpec;
import app.feed.TabManager;
import app.helpers.AppHelpers;
import app.home.HomeController;
import app.home.HomeNavigator;
import app.home.HomePagerAdapter;
import app.home.HomeTabNavigator;
import app.home.SettingsCoordinator;
import app.logging.ErrorLogger;
import app.nap.session.RealmHolderRegistry;
import app.pool.IconImageViewPool;
import app.settings.HomeSettings;
import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutReporter;
import app.shortcuts.ShortcutHelper;
import app.sync.RealmDataSource;
import androidx.recyclerview.widget.RecyclerView;
import app.util.LazyMapHolder;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import java.util.HashSet;
import provider.ComponentHolder;
import scoped.ScopedProvider;

/**
 * Provides one binding of a component; {@code providerId} selects the component kind and
 * {@code switchIndex} the binding.
 */
public final class SwitchingProvider implements ScopedProvider {
    public final SingletonComponentImpl singletonComponent;
    /**
     * An ApplicationComponentImpl in branches 0 and 1, a ViewModelFactoryImpl in the view-model
     * branch.
     */
    public final ComponentHolder activityComponent;
    /**
     * The fragment component after the four-argument constructor, the retained component after the
     * five-argument one.
     */
    public final ComponentHolder dataHolder;
    public final int switchIndex;
    public final int providerId;

    public SwitchingProvider(SingletonComponentImpl singletonComponent,
                             ApplicationComponentImpl activityComponent,
                             FragmentComponentImpl fragmentComponent,
                             int switchIndex) {
        // The fragment constructor always selects branch 1.
        this.providerId = 1;
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.dataHolder = fragmentComponent;
        this.switchIndex = switchIndex;
    }

    public SwitchingProvider(SingletonComponentImpl singletonComponent,
                             ActivityRetainedComponentImpl activityRetainedComponent,
                             ComponentHolder activityComponent,
                             int switchIndex, int providerId) {
        // Here the retained component goes into dataHolder and the given holder into
        // activityComponent; note that switchIndex comes before providerId in the arguments.
        this.providerId = providerId;
        this.singletonComponent = singletonComponent;
        this.dataHolder = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.switchIndex = switchIndex;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                ApplicationComponentImpl component = (ApplicationComponentImpl) activityComponent;
                switch (switchIndex) {
                    case 0: {
                        // DateHolder gets its parts through fields rather than its constructor:
                        // the DateInfo of index 1 and the TimeBaseline of index 2, read through
                        // the activity component's providers.
                        DateHolder dateHolder = new DateHolder();
                        dateHolder.dateInfo = (DateInfo) component.analyticsProvider.get();
                        dateHolder.timeBaseline = (TimeBaseline) component.viewModelProvider.get();
                        return dateHolder;
                    }

                    case 1:
                        return new DateInfo();

                    case 2:
                        // Reads the singleton DateTimeManager when the binding is built.
                        return new TimeBaseline((DateTimeManager) singletonComponent.dateTimeManagerProvider.get());

                    case 3:
                        // Reads realmHolderProvider (index 4) and feedLauncherProvider (index 7),
                        // so a get on index 3 also triggers those bindings and, through index 4,
                        // index 5 and index 6.
                        return new HomeController((TabManager) singletonComponent.tabManagerProvider.get(),
                                (HomeSettings) singletonComponent.providerHomeSettings.get(),
                                (HomePagerAdapter) component.realmHolderProvider.get(),
                                (HomeTabNavigator) component.feedLauncherProvider.get());

                    case 4:
                        // The LazyMapHolder comes from the retained component's
                        // savedStateProvider, the same provider that view model indices 0 and 9
                        // read.
                        return new HomePagerAdapter(component.applicationContext,
                                (FragmentManager) component.navigationProvider.get(),
                                (LazyMapHolder) ((ActivityRetainedComponentImpl) dataHolder).savedStateProvider.get());

                    case 5: {
                        // hiltViewModelProvider yields index 6, the activity itself; it must be a
                        // FragmentActivity for this cast to hold.
                        FragmentActivity activity = (FragmentActivity) component.hiltViewModelProvider.get();
                        return activity.getSupportFragmentManager();
                    }

                    case 6:
                        return component.applicationContext;

                    case 7:
                        return new HomeTabNavigator();

                    case 8:
                        // The HomeNavigator is the index 9 binding, fetched through
                        // feedRepositoryProvider.
                        return new SettingsCoordinator((HomeNavigator) component.feedRepositoryProvider.get());

                    case 9: {
                        FragmentManager fragmentManager = (FragmentManager) component.navigationProvider.get();
                        // navigationProvider gives the activity's support FragmentManager from
                        // index 5.
                        return new HomeNavigator(component.applicationContext, fragmentManager);
                    }

                    case 10: {
                        IconImageViewPool result10 = new IconImageViewPool();
                        // Starts with an empty set each time the binding is built.
                        result10.views = new HashSet<>();
                        return result10;
                    }

                    case 11: {
                        // Both float arguments come from the disabledAlpha theme attribute with
                        // 1.0f passed alongside, paired with the trial-ended and subscribe
                        // strings.
                        Context context = component.applicationContext;
                        return new ScaleSpec(
                                ShortcutHelper.resolveFloatAttr(context, android.R.attr.disabledAlpha, 1.0f),
                                context.getString(R.string.trial_time_ended),
                                ShortcutHelper.resolveFloatAttr(context, android.R.attr.disabledAlpha, 1.0f),
                                context.getString(R.string.subscribe_now));
                    }

                    case 12: {
                        Context context2 = component.applicationContext;
                        // Same first two arguments as index 11; the third is fixed at 1.0f and the
                        // fourth is null.
                        return new ScaleSpec(
                                ShortcutHelper.resolveFloatAttr(context2, android.R.attr.disabledAlpha, 1.0f),
                                context2.getString(R.string.trial_time_ended),
                                1.0f,
                                null);
                    }

                    // Indices 13 and 14 build separate view pools for separate providers.
                    case 13:
                        return new RecyclerView.RecycledViewPool();

                    case 14:
                        return new RecyclerView.RecycledViewPool();

                    // An index outside 0 to 14 throws AssertionError with the index.
                    default: throw new AssertionError(switchIndex);
                }
            }

            case 1: {
                switch (switchIndex) {
                    case 0:
                        // The child FragmentManager of the fragment this component was built for;
                        // a null fragment throws NullPointerException here.
                        return ((FragmentComponentImpl) dataHolder).fragment.getChildFragmentManager();

                    case 1: {
                        ApplicationComponentImpl component = (ApplicationComponentImpl) activityComponent;
                        // Reads the icon pool (index 10) and ScaleSpec (index 11) of the activity
                        // component, plus two array resource ids.
                        return new ActivityTitleProvider(component.applicationContext,
                                (IconImageViewPool) component.imagePoolProvider.get(),
                                (ScaleSpec) component.listSettingsProvider.get(),
                                io.leao.nap.R.array.schedule_apps_icons,
                                io.leao.nap.R.array.schedule_apps);
                    }

                    case 2:
                        // Built from the singleton DateTextFormatter.
                        return new ScheduleListAdapter2((DateTextFormatter) singletonComponent.dateTextFormatterProvider.get());

                    default: throw new AssertionError(switchIndex);
                }
            }

            default: {
                // Reached for every providerId other than 0 and 1; both casts must hold, so this
                // branch needs the five-argument constructor with a ViewModelFactoryImpl holder.
                ActivityRetainedComponentImpl retainedComponent = (ActivityRetainedComponentImpl) dataHolder;
                ViewModelFactoryImpl viewModelComponent = (ViewModelFactoryImpl) activityComponent;
                switch (switchIndex) {
                    case 0: {
                        // Several cases pass the application object through AppHelpers.nullSafe
                        // before handing it to the view model.
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        // Shares the retained LazyMapHolder with index 9 and with the activity's
                        // HomePagerAdapter.
                        return new app.viewmodel4.FavoriteSelectionViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                (LazyMapHolder) retainedComponent.savedStateProvider.get(),
                                viewModelComponent.savedStateHandle);
                    }

                    case 1:
                        // Built from three singleton bindings only, with no saved state handle.
                        return new app.timer.TabTimerViewModel(
                                (TabManager) singletonComponent.tabManagerProvider.get(),
                                (ShortcutReporter) singletonComponent.shortcutReporterProvider.get(),
                                (ShortcutPinner) singletonComponent.shortcutPinnerProvider.get());

                    case 2:
                        return new app.viewmodel5.TabStateViewModel(
                                (TabManager) singletonComponent.tabManagerProvider.get());

                    case 3:
                        return new app.viewmodel5.DialogStateViewModel();

                    case 4: {
                        app.viewmodel5.ArchiveRealmViewModel result4 = new app.viewmodel5.ArchiveRealmViewModel(
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                viewModelComponent.savedStateHandle);
                        // The new view model registers itself with its registry before it is
                        // returned; index 16 does the same, and index 5 registers through
                        // getRealmHolderManager.
                        result4.registry.register(result4);
                        return result4;
                    }

                    case 5: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        app.viewmodel5.FeedViewModel result5 = new app.viewmodel5.FeedViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                (RealmDataSource) singletonComponent.realmDataSourceProvider.get(),
                                viewModelComponent.savedStateHandle);
                        result5.getRealmHolderManager().register(result5);
                        return result5;
                    }

                    case 6: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        // Takes the tab manager and the data source as well as the saved state
                        // handle.
                        return new app.viewmodel5.BookmarkViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                (TabManager) singletonComponent.tabManagerProvider.get(),
                                (RealmDataSource) singletonComponent.realmDataSourceProvider.get(),
                                viewModelComponent.savedStateHandle);
                    }

                    case 7:
                        // Needs only the registry, with no saved state handle.
                        return new app.viewmodel5.SnoozedViewModel(
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get());

                    case 8: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        return new app.viewmodel4.FeedSelectionViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                viewModelComponent.savedStateHandle);
                    }

                    case 9: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        // Reads the same retained LazyMapHolder as index 0.
                        return new app.viewmodel4.HomeViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                (LazyMapHolder) retainedComponent.savedStateProvider.get(),
                                viewModelComponent.savedStateHandle);
                    }

                    case 10: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        return new app.viewmodel4.IgnoreSelectionViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                viewModelComponent.savedStateHandle);
                    }

                    case 11: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        return new app.viewmodel4.SchedulerSelectionViewModel(
                                napApp,
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                viewModelComponent.savedStateHandle);
                    }

                    case 12:
                        return new app.viewmodel5.TabSelectionViewModel(
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                (TabManager) singletonComponent.tabManagerProvider.get());

                    case 13: {
                        NapApp napApp = singletonComponent.context.app;
                        AppHelpers.nullSafe(napApp);
                        // Takes the ErrorLogger and registry but no saved state handle.
                        return new app.viewmodel5.MainViewModel(
                                napApp,
                                (ErrorLogger) singletonComponent.errorLoggerProvider.get(),
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get());
                    }

                    case 14:
                        return new app.viewmodel5.ItemViewModel(
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                (RealmDataSource) singletonComponent.realmDataSourceProvider.get(),
                                viewModelComponent.savedStateHandle);

                    case 15:
                        // Like index 3, this view model takes no arguments.
                        return new app.viewmodel5.TabDialogViewModel();

                    case 16: {
                        app.viewmodel5.SettingsRealmViewModel result16 = new app.viewmodel5.SettingsRealmViewModel(
                                (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get(),
                                viewModelComponent.savedStateHandle);
                        result16.registry.register(result16);
                        return result16;
                    }

                    // An index outside 0 to 16 throws AssertionError with the index; indices 0 to
                    // 16 follow the key order of getHiltViewModelMap.
                    default: throw new AssertionError(switchIndex);
                }
            }
        }
    }
}
