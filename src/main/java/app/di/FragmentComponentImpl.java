/*
 * Builds the per-fragment scope on top of a given activity component: it keeps the fragment and
 * its parents and sets up three SwitchingProvider bindings through the four-argument constructor,
 * which fixes providerId at 1. Index 0, the fragment's child FragmentManager, goes through
 * SingletonProvider.of, while indices 1 and 2 are plain switching providers, so each get builds a
 * new ActivityTitleProvider or ScheduleListAdapter2. The create methods build helpers straight
 * from singleton and activity bindings, a new object per call.
 */
package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.FragmentComponent;

import app.accent.AccentController;
import app.adapter.HomeAdapter;
import app.adapter.HomeSettingsAdapter;
import app.billing.BillingManager;
import app.home2.HiltAware;
import app.home2.HiltEntry;
import app.home2.HiltInjectable;
import app.home2.HomeDataHandler;
import app.home2.HomeDialogHandler;
import app.home2.HomeEventHandler;
import app.home2.HomeFilterHandler;
import app.home2.HomeItemHandler;
import app.home2.HomeMenuHandler;
import app.home2.HomeRefreshHandler;
import app.home2.HomeScrollHandler;
import app.home2.HomeSearchHandler;
import app.home2.HomeSelectionHandler;
import app.home2.HomeSortHandler;
import app.home2.HomeStateHandler;
import app.home2.HomeTabHandler;
import app.focus.EditTextState;
import app.focus.FocusKeyboardListener;
import app.random.RandomSourceHolder;
import app.settings.HomeSettings;
import app.realm.RealmFlowHolder;
import app.sync.SyncManager;
import app.ui2.BackPressCallback;
import app.ui2.ChangeCallback;
import app.ui2.ClickCallback;
import app.ui2.FilterCallback;
import app.ui2.HomeEventCollector;
import app.ui2.HomeNavHandler;
import app.ui2.MenuCallback;
import app.ui2.PopupCallback;
import app.ui2.ResultHandler;
import app.ui2.ScrollCallback;
import app.ui2.SearchCallback;
import app.ui2.SelectCallback;
import app.ui2.TitleCallback;
import app.ui2.ToolbarCallback;
import app.viewmodel.ViewModelOwner;
import provider.ComponentHolder;
import scoped.ScopedProvider;
import scoped.SingletonProvider;
import ui.hilt.RealmBaseFragment_GeneratedInjector;
import ui.hilt.RealmFragment_GeneratedInjector;
import ui.hilt.RealmSupportFragment_GeneratedInjector;

/**
 * Component holding the bindings of one {@link Fragment}.
 */
public final class FragmentComponentImpl implements ViewModelOwner, ComponentHolder,
        ClickCallback, SelectCallback, ChangeCallback, HomeEventCollector,
        BackPressCallback, TitleCallback, MenuCallback, ToolbarCallback,
        ResultHandler, FilterCallback, SearchCallback, ScrollCallback,
        PopupCallback, app.ui2.SnoozeDialogComponent, HomeNavHandler, HomeTabHandler, HomeDialogHandler,
        HiltInjectable, HiltAware, HiltEntry, HomeItemHandler, HomeDataHandler,
        HomeRefreshHandler, HomeStateHandler, HomeScrollHandler, HomeEventHandler,
        HomeFilterHandler, HomeSortHandler, HomeSearchHandler, HomeSelectionHandler,
        HomeMenuHandler, AccentController, FragmentComponent,
        RealmFragment_GeneratedInjector, RealmBaseFragment_GeneratedInjector, RealmSupportFragment_GeneratedInjector,
        app.ui2.PreferenceComponent, app.ui2.ItemDetailSheetInjector, app.ui2.FeedSearchFragmentInjector,
        app.ui2.FilterSearchFragmentInjector, app.ui2.ApplicationsSearchFragmentInjector, app.ui2.CheckboxFragmentInjector,
        app.ui2.FeedMessageFragmentInjector, app.ui2.HomeFeedFragmentInjector, app.ui2.ExtendedSearchComponent,
        app.ui2.SettingsFragmentInjector {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ApplicationComponentImpl activityComponent;
    // The same components under the names some fragments read.
    public final SingletonComponentImpl singletonComponentImpl;
    public final ApplicationComponentImpl applicationComponentImpl;
    /**
     * Index 0 calls getChildFragmentManager on this, so it must be non-null before that provider's
     * get runs.
     */
    public final Fragment fragment;
    public final ScopedProvider viewModelProvider;
    /**
     * Not wrapped: each get returns a new ActivityTitleProvider built from the activity, its icon
     * pool and ScaleSpec, and two array resources.
     */
    public final SwitchingProvider sharedViewModelProvider;
    /**
     * Not wrapped: each get returns a new ScheduleListAdapter2 around the singleton
     * DateTextFormatter.
     */
    public final SwitchingProvider adapterProvider;

    public FragmentComponentImpl(
            SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ApplicationComponentImpl activityComponent,
            Fragment fragment) {

        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.singletonComponentImpl = singletonComponent;
        this.applicationComponentImpl = activityComponent;
        this.fragment = fragment;
        // This constructor stores the activity component as activityComponent and this fragment
        // component as dataHolder, which branch 1 of SwitchingProvider reads.
        this.viewModelProvider = SingletonProvider.of(
                new SwitchingProvider(singletonComponent,
                        activityComponent,
                        this,
                        0));
        this.sharedViewModelProvider = new SwitchingProvider(singletonComponent,
                activityComponent,
                this,
                1);
        this.adapterProvider = new SwitchingProvider(singletonComponent,
                activityComponent,
                this,
                2);
    }

    public EditTextState createAnalyticsHelper() {
        // Each call builds a new EditTextState over the singleton state store, cast to
        // RealmFlowHolder.
        return new EditTextState((RealmFlowHolder) singletonComponent.stateStoreProvider.get());
    }

    public FocusKeyboardListener createSelectionHelper() {
        // Each call builds a new FocusKeyboardListener for the activity held by the activity
        // component.
        return new FocusKeyboardListener(activityComponent.applicationContext);
    }

    public HomeAdapter createFeedHeaderHelper() {
        // All three singleton bindings are fetched before the choice, so both branches get the
        // same settings and sync manager.
        BillingManager premiumManager = (BillingManager) singletonComponent.billingManagerProvider.get();
        HomeSettings homeSettings = (HomeSettings) singletonComponent.providerHomeSettings.get();
        SyncManager feedLoadLauncher = (SyncManager) singletonComponent.syncManagerProvider.get();

        // An active premium state short-circuits the random draw and gives HomeAdapter; otherwise
        // a draw of 0.75 or less gives HomeAdapter, and a draw of 0.8 gives a HomeSettingsAdapter
        // returned under the HomeAdapter type.
        return (premiumManager.premiumState.active
                || RandomSourceHolder.getInstance().nextFloat() <= 0.75F) ?
                new HomeAdapter(homeSettings, feedLoadLauncher)
                : new HomeSettingsAdapter(homeSettings, feedLoadLauncher);
    }

}
