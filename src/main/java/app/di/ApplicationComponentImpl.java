/*
 * Builds the per-activity scope: the constructor stores the activity and sets up fifteen
 * SwitchingProvider bindings, providerId 0 with switchIndex 0 to 14, then exposes builders for
 * fragment and view components that share this scope and its parents. Providers are linked only
 * through this object's fields, which SwitchingProvider reads when get runs, so one binding such
 * as the DateHolder pulls in the DateInfo and TimeBaseline providers on demand.
 * getHiltViewModelMap lists view model class names in the order of the view-model switch indices.
 */
package app.di;

import app.adapter.RealmItemAdapter;
import app.api.call.TaggedHolder;
import app.collect.MapBuilder;
import app.drawable.ScaleSpec;
import app.premium.PremiumBindings;
import app.premium.PremiumCheck;
import app.premium.PremiumGate;
import app.premium.PremiumState;
import app.ui.base.ActivityInjector;
import app.ui.base.HiltBaseActivity;
import app.viewmodel.ViewModelComponent;
import android.view.View;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import provider.ComponentHolder;
import scoped.ProviderCache;
import scoped.ScopedProvider;
import scoped.SingletonProvider;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Component holding the bindings of one activity.
 */
public final class ApplicationComponentImpl implements ViewModelComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ComponentHolder,
        PremiumBindings, PremiumGate, PremiumCheck, PremiumState, ActivityInjector, ActivityComponent {
    /**
     * Handed to child builders, since inside their anonymous classes this refers to the builder.
     */
    public final ApplicationComponentImpl selfRef = this;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Holds the activity passed to the constructor; activity bindings 4, 6, 9, 11 and 12 and some
     * fragment bindings read it.
     */
    public final HiltBaseActivity applicationContext;
    public final ScopedProvider analyticsProvider;
    public final ScopedProvider viewModelProvider;
    public final ScopedProvider listProvider;
    public final ScopedProvider hiltViewModelProvider;
    public final ScopedProvider navigationProvider;
    public final ScopedProvider realmHolderProvider;
    public final ScopedProvider feedLauncherProvider;
    public final ScopedProvider premiumProvider;
    public final ScopedProvider feedRepositoryProvider;
    public final ScopedProvider themeProvider;
    public final ScopedProvider imagePoolProvider;
    public final ScopedProvider listSettingsProvider;
    public final ScopedProvider stateProvider;
    public final ScopedProvider dialogProvider;
    public final ScopedProvider viewModelStateProvider;
    // The same component and providers under the names their callers read them by.
    public final SingletonComponentImpl componentS;
    public final ScopedProvider dateHolderProvider;
    public final ScopedProvider dateTimeInfoProvider;
    public final ScopedProvider providerL;
    public final ScopedProvider homeControllerProvider;
    public final ScopedProvider providerN;
    public final ScopedProvider providerQ;
    public final ScopedProvider sbnaRecycledViewPoolProvider;
    public final ScopedProvider providerS;
    public final ScopedProvider itemRecycledViewPoolProvider;

    public ApplicationComponentImpl(
            SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            HiltBaseActivity application) {

        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.applicationContext = application;

        // Each provider below gets switchIndex as the fourth argument and providerId 0 as the
        // fifth; index 1 builds a DateInfo.
        this.analyticsProvider = SingletonProvider.of(new SwitchingProvider(singletonComponent,
                activityRetainedComponent,
                this,
                1, 0));

        // Index 2 builds a TimeBaseline from the singleton DateTimeManager.
        this.viewModelProvider = SingletonProvider.of(new SwitchingProvider(singletonComponent,
                activityRetainedComponent,
                this,
                2, 0));
        // Index 0 builds a DateHolder that reads analyticsProvider and viewModelProvider, so no
        // get may run before the constructor has assigned every field.
        this.listProvider = SingletonProvider.of(new SwitchingProvider(singletonComponent,
                activityRetainedComponent,
                this,
                0, 0));

        // Index 6 returns this component's activity itself.
        SwitchingProvider context = new SwitchingProvider(singletonComponent,
                activityRetainedComponent,
                this,
                6, 0);
        // Unlike the others, this binding goes through a ProviderCache primed with UNSET and the
        // index 6 provider, not SingletonProvider.of.
        ProviderCache hiltViewModelProvider = new ProviderCache();

        hiltViewModelProvider.value = ProviderCache.UNSET;
        hiltViewModelProvider.provider = context;
        this.hiltViewModelProvider = hiltViewModelProvider;

        // Index 5 reads the activity from hiltViewModelProvider and returns its support
        // FragmentManager.
        this.navigationProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        5, 0));

        // Index 4 builds a HomePagerAdapter from the activity, navigationProvider and the retained
        // component's savedStateProvider.
        this.realmHolderProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        4, 0));

        this.feedLauncherProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        7, 0));

        // Index 3 builds a HomeController from singleton tab and settings bindings plus
        // realmHolderProvider and feedLauncherProvider.
        this.premiumProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        3, 0));

        // Index 9 builds a HomeNavigator from the activity and navigationProvider.
        this.feedRepositoryProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        9, 0));

        // Index 8 builds a SettingsCoordinator around the HomeNavigator of feedRepositoryProvider.
        this.themeProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        8, 0));

        // Index 10 builds an IconImageViewPool with an empty set of views.
        this.imagePoolProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        10, 0));

        this.listSettingsProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        11, 0));

        // Index 12 builds a ScaleSpec like index 11, but with 1.0f and null as its last two
        // arguments.
        this.stateProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        12, 0));

        // Indices 13 and 14 each build a RecyclerView.RecycledViewPool.
        this.dialogProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        13, 0));

        this.viewModelStateProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityRetainedComponent,
                        this,
                        14, 0));
        this.componentS = singletonComponent;
        // Both date aliases yield the DateHolder of index 0.
        this.dateHolderProvider = listProvider;
        this.dateTimeInfoProvider = listProvider;
        // Both yield the HomeController of index 3.
        this.providerL = premiumProvider;
        this.homeControllerProvider = premiumProvider;
        this.providerN = themeProvider;
        this.providerQ = stateProvider;
        // Yields the pool of index 13, while providerS and itemRecycledViewPoolProvider share the
        // pool provider of index 14.
        this.sbnaRecycledViewPoolProvider = dialogProvider;
        this.providerS = viewModelStateProvider;
        this.itemRecycledViewPoolProvider = viewModelStateProvider;
    }

    /**
     * Hilt's FragmentComponentManager asks for a new fragment component per fragment.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a fresh builder; a fragment left unset reaches FragmentComponentImpl
        // as null.
        return new FragmentComponentBuilder() {
            public Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, selfRef, fragment);
            }
        };
    }

    /**
     * Hilt's ViewComponentManager asks for a new view component per view.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // The view argument is ignored; build links only the singleton component and this activity
        // component.
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(View view) {
                return this;
            }

            @Override
            public ViewComponent build() {
                return new ScopedComponentImpl(singletonComponent, selfRef);
            }
        };
    }

    /**
     * Static: each call builds a new RealmItemAdapter around the ScaleSpec that the given
     * component's listSettingsProvider (index 11) returns.
     */
    public static RealmItemAdapter createListAdapter(
            ApplicationComponentImpl activityComponentImpl) {

        ScaleSpec listSettings = (ScaleSpec) activityComponentImpl.listSettingsProvider.get();
        return new RealmItemAdapter(listSettings);
    }

    public TaggedHolder getHiltViewModelMap() {
        // The map is cast to LinkedHashMap, so insertion order is kept: the seventeen keys below
        // run in the same order as switchIndex 0 to 16 in SwitchingProvider's view-model branch,
        // from FavoriteSelectionViewModel to SettingsRealmViewModel.
        MapBuilder builder = new MapBuilder(4);
        Boolean present = Boolean.TRUE;
        // Keys are the class names of the view models created by the switching providers.
        Map keys = (LinkedHashMap) builder.map;
        keys.put("app.viewmodel4.FavoriteSelectionViewModel", present);
        keys.put("app.timer.TabTimerViewModel", present);
        keys.put("app.viewmodel5.TabStateViewModel", present);
        keys.put("app.viewmodel5.DialogStateViewModel", present);
        keys.put("app.viewmodel5.ArchiveRealmViewModel", present);
        keys.put("app.viewmodel5.FeedViewModel", present);
        keys.put("app.viewmodel5.BookmarkViewModel", present);
        keys.put("app.viewmodel5.SnoozedViewModel", present);
        keys.put("app.viewmodel4.FeedSelectionViewModel", present);
        keys.put("app.viewmodel4.HomeViewModel", present);
        keys.put("app.viewmodel4.IgnoreSelectionViewModel", present);
        keys.put("app.viewmodel4.SchedulerSelectionViewModel", present);
        keys.put("app.viewmodel5.TabSelectionViewModel", present);
        keys.put("app.viewmodel5.MainViewModel", present);
        keys.put("app.viewmodel5.ItemViewModel", present);
        keys.put("app.viewmodel5.TabDialogViewModel", present);
        keys.put("app.viewmodel5.SettingsRealmViewModel", present);
        // After seventeen puts the map is never empty, so the unmodifiable wrapper is always
        // taken.
        Map map = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
        Map keySet = LazyClassKeyMap.of(map);
        ActivityRetainedComponentImpl activityRetainedComponent = this.activityRetainedComponent;
        SingletonComponentImpl singletonComponent = this.singletonComponent;
        // The inner holder carries the singleton and retained components and the outer one pairs
        // it with the key map; both are built anew on each call.
        TaggedHolder componentBuilder = new TaggedHolder(singletonComponent, activityRetainedComponent, 19, false);
        return new TaggedHolder(keySet, componentBuilder, 10, false);
    }
}
