/*
 * Hosts the main home screen: it restores or adds the home content fragment, hands that fragment's
 * child fragment manager to the tab navigator, and inflates a layout with a drawer, a content
 * frame and a banner container. Tab manager flows are collected in two places: in the content
 * fragment's lifecycle scope, where they drive the coordinator, and in the activity's own scope.
 * onCreate binds the view model's opener callbacks to coordinator methods, and
 * onShortcutDispatched later invokes them. onPostCreate builds the drawer toggle that
 * onConfigurationChanged and onIconTinted use. The theme index read at creation is compared in
 * onResume, which recreates the activity when it differs.
 */
package io.leao.nap.activity;

import app.accent.ThemeColorSpec;
import app.billing.BillingManager;
import app.bus.MessageBus;
import app.compat.AppUtilsKt;
import app.datetime.DateHolder;
import app.datetime.DateTimeManager;
import app.di.ApplicationComponentImpl;
import app.di.SingletonComponentImpl;
import app.drawable.ArrowDrawable;
import app.range.AndroidUtils;
import app.feed.TabManager;
import app.helpers2.NapHelpers;
import app.home.HomeController;
import app.home.HomePagerAdapter;
import app.home.HomeTabNavigator;
import app.home.NavigationStateCollector;
import app.home.TabSyncCoroutine;
import app.home2.HomeFragment;
import app.launcher.ShortcutBuilder;
import app.layout.ViewDelegate;
import app.lazy.LazyHolder;
import app.menu.MenuAction;
import app.menu.SwitchFunction;
import app.premium.DrawerToggle;
import app.ui.base.ActivityInjector;
import app.premium.HomeActivityCallback;
import app.premium.HomeSnapshotCollector;
import app.premium.HomeStateCollector;
import app.premium.PremiumBaseFragment;
import app.premium.HomeActivityCallback2;
import kotlin.jvm.internal.Reflection;
import app.settings.HomeSettings;
import app.shortcut.DeferredAction;
import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutReporter;
import app.shortcut.ShortcutRequest;
import app.shortcuts.ShortcutHelper;
import app.tabs.DualIdIntent;
import app.tabs.DualIdIntentAlt;
import app.tabs.EmptyIntentC;
import app.tabs.EmptyIntentA;
import app.tabs.EmptyIntentB;
import app.tabs.ShortcutAction;
import app.tabs.SingleIdIntent;
import app.task.DualIdEvent;
import app.task.OpenEditorEvent;
import app.task.SearchEvent;
import app.timer.TabTimerViewModel;
import app.ui.widget.ClickHandler;
import app.view3.ViewHelper;

import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.n_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.realm.internal.w_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeActivity extends PremiumBaseFragment {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Holds the root layout, the drawer and the banner delegate; it is assigned in onCreate only
     * after every required view is found, so readers must check bindingInitialized first.
     */
    public n_2 binding;
    /**
     * Becomes true right after binding is built; getBannerContainer, onBackPressed and
     * onPostCreate skip their work while it is false.
     */
    public boolean bindingInitialized;
    public HomeSettings homeSettings;
    public ShortcutReporter analytics;
    /**
     * Created in onPostCreate only when the binding exists, so it stays null if layout setup never
     * finished; onConfigurationChanged and onIconTinted check for that.
     */
    public DrawerToggle drawerToggle;
    /**
     * Theme index captured in loadSettings; onResume recreates the activity when it is null or no
     * longer equals the current setting.
     */
    public Integer lastTheme;

    /**
     * Passed to the drawer toggle's updateIndicator in onPostCreate.
     */
    public boolean useDrawerIndicator;

    public HomeController homeCoordinator;
    public boolean injected;
    /**
     * Resolves the TabTimerViewModel through the three producers built in the constructor;
     * getViewModel reads it through getValue.
     */
    public final LazyHolder viewModelLazy;
    /**
     * Installed as the drawer toggle's navigation click listener in onPostCreate.
     */
    public final ClickHandler drawerCallback;

    public HomeActivity() {
        super();
        addOnContextAvailableListener(new HomeActivityCallback(this, 1));
        injected = false;
        addOnContextAvailableListener(new HomeActivityCallback(this, 0));
        HomeActivityCallback2 factoryProducer = new HomeActivityCallback2(this, 0);
        viewModelLazy = new LazyHolder(Reflection.getOrCreateKotlinClass(TabTimerViewModel.class), new HomeActivityCallback2(this, 1), factoryProducer, new HomeActivityCallback2(this, 2));
        drawerCallback = new ClickHandler(2, this);
    }

    @Override
    public final void inject() {
        // The injected flag stops repeated calls from replacing dependencies that are already
        // assigned.
        if (!injected) {
            injected = true;
            // Dependencies come from the activity-level component and from its singleton
            // component; loadSettings dereferences homeSettings and onCreate dereferences
            // homeCoordinator, so both must be set before those run.
            ApplicationComponentImpl component = (ApplicationComponentImpl) (ActivityInjector) provide();
            SingletonComponentImpl singletonComponent = component.singletonComponent;

            handler = SingletonComponentImpl.createMainHandler(singletonComponent);
            dateTimeInfo = (DateHolder) component.dateHolderProvider.get();
            dateTimeManager = (DateTimeManager) singletonComponent.dateTimeManagerProvider.get();
            premiumBillingManager = (BillingManager) singletonComponent.billingManagerProvider.get();
            homeSettings = (HomeSettings) singletonComponent.homeSettingsProvider.get();
            homeCoordinator = (HomeController) component.homeControllerProvider.get();
            analytics = (ShortcutReporter) singletonComponent.shortcutReporterProvider.get();
            ShortcutPinner helper = (ShortcutPinner) singletonComponent.shortcutPinnerProvider.get();
        }
    }

    @Override
    public final void onShortcutDispatched(ShortcutAction shortcutAction) {
        // Each shortcut type maps to one action; a type that matches none of the checks is
        // ignored.
        if (shortcutAction instanceof DualIdIntent) {
            TabTimerViewModel viewModel = getViewModel();
            DualIdIntent episodeIntent = (DualIdIntent) shortcutAction;
            long tabObjParentId = episodeIntent.primaryId;
            long tabObjId = episodeIntent.secondaryId;
            // firstAd is bound to the coordinator's openFeedTab in onCreate; while it is still
            // null, the shortcut is dropped instead of throwing.
            SwitchFunction tabItemOpener = viewModel.firstAd;
            if (tabItemOpener != null) {
                tabItemOpener.invoke(tabObjParentId, tabObjId);
                return;
            }
            return;

        }

        if (shortcutAction instanceof DualIdIntentAlt) {
            TabTimerViewModel viewModel = getViewModel();
            DualIdIntentAlt episodeRef = (DualIdIntentAlt) shortcutAction;
            long tabObjParentId = episodeRef.primaryId;
            long tabObjId = episodeRef.secondaryId;
            // secondAd is bound to openItemTab in onCreate, so this branch opens an item tab with
            // the same two ids, or does nothing before that binding exists.
            SwitchFunction tabItemOpener = viewModel.secondAd;
            if (tabItemOpener != null) {
                tabItemOpener.invoke(tabObjParentId, tabObjId);
                return;
            }
            return;

        }
        if (shortcutAction instanceof EmptyIntentC) {
            MessageBus.getInstance().post(new OpenEditorEvent());
            return;
        }
        // The search shortcut is the only one that also records its use, and only when injection
        // has supplied the reporter.
        if (shortcutAction instanceof EmptyIntentB) {
            MessageBus.getInstance().post(new SearchEvent());
            if (analytics != null) {
                analytics.reportUsed("search");
            }
            return;
        }
        if (shortcutAction instanceof EmptyIntentA) {
            // Posts the fixed values 1 and -1, whereas the SingleIdIntent branch below posts the
            // intent's own id with -1 as the second value.
            MessageBus.getInstance().post(new DualIdEvent(1L, -1L));
            return;
        }
        if (shortcutAction instanceof SingleIdIntent) {
            MessageBus.getInstance().post(new DualIdEvent(((SingleIdIntent) shortcutAction).primaryId, -1L));
        }
    }

    @Override
    public final ViewGroup getBannerContainer() {
        // Returns the banner LinearLayout wrapped by the binding's delegate, or null before
        // onCreate has built the binding.
        return bindingInitialized ? (LinearLayout) ((ViewDelegate) binding.e_2).wrapped : null;
    }

    public final DrawerLayout getDrawerLayout() {
        return (DrawerLayout) binding.d;
    }

    public final HomeController getHomeCoordinator() {
        return homeCoordinator;
    }

    public final TabTimerViewModel getViewModel() {
        return (TabTimerViewModel) viewModelLazy.getValue();
    }

    public final void loadSettings(Bundle savedInstanceState) {
        // Called first from onCreate, so the superclass is created before homeSettings is read.
        super.onCreate(savedInstanceState);
        lastTheme = homeSettings.selectedIndex;
    }

    @Override
    public final void onBackPressed() {
        // Drawers are checked by gravity, left (3) before right (5), and at most one is closed per
        // press. The default back behavior runs only when neither drawer is visible or the layout
        // was never built.
        boolean handled = false;
        if (bindingInitialized) {
            DrawerLayout drawerLayout = getDrawerLayout();
            if (drawerLayout.isDrawerVisible(3)) {
                drawerLayout.closeDrawer(3);
                handled = true;
            } else {
                if (drawerLayout.isDrawerVisible(5)) {
                    drawerLayout.closeDrawer(5);
                    handled = true;
                }
            }
        }

        if (handled) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        DrawerToggle via = drawerToggle;
        if (via != null) {
            // pendingSync is false when onPostCreate fell back to the action bar's default
            // indicator. Only that default is fetched again after the configuration change; a
            // custom drawable is kept.
            if (!via.pendingSync) {
                via.hamburgerIcon = (via.actionBarDelegate.getDefaultIndicator());
            }

            via.syncState();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        loadSettings(savedInstanceState);

        HomeController coordinator = getHomeCoordinator();
        HomePagerAdapter homeNavigator = coordinator.homeNavigator;
        FragmentManager fragmentManager = (FragmentManager) homeNavigator.fragmentManager;
        // The tag lookup reuses a fragment the manager already holds, for example after
        // recreation, so a new HomeFragment is added to the content frame only when none is found.
        Fragment fragment = fragmentManager.findFragmentByTag("y3.u");
        if (fragment == null) {
            fragment = new HomeFragment();
            androidx.fragment.app.FragmentTransaction transaction = NapHelpers.getOrCreateTransaction(homeNavigator, fragmentManager);
            transaction.add(R.id.contentFrame, fragment, "y3.u");
            // Keeps this add off the back stack, so a back press does not remove the home content.
            transaction.disallowAddToBackStack();
        }
        homeNavigator.homeContentFragment = fragment;
        NapHelpers.detachFragment(homeNavigator);
        Fragment contentFragment = homeNavigator.homeContentFragment;

        // The tab navigator places its fragments through the content fragment's child manager, so
        // tab fragments live inside the home fragment.
        FragmentManager childFragmentManager = contentFragment.getChildFragmentManager();

        HomeTabNavigator homeTabNavigator = coordinator.homeTabNavigator;
        homeTabNavigator.fragmentManager = childFragmentManager;

        TabManager tabManager = coordinator.tabManager;
        // Both collectors run in the content fragment's lifecycle scope, so they stop when that
        // fragment is destroyed.
        AppUtilsKt.launchCollecting(AppUtilsKt.wrapFlow(tabManager.tabSelectionFlow,
                        new TabSyncCoroutine(coordinator, null)),
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(contentFragment));

        NavigationStateCollector collector = new NavigationStateCollector(contentFragment, coordinator, null);
        AppUtilsKt.launchCollecting(AppUtilsKt.createCollectingFlow(tabManager.navigationFlow, collector),
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(contentFragment));

        // firstAd and secondAd take two long ids, matching the (JJ)V descriptors, while adCallback
        // takes none; all three are stored on the shared view model that onShortcutDispatched
        // reads.
        getViewModel().firstAd = new SwitchFunction(2, getHomeCoordinator(), HomeController.class, "openFeedTab", "openFeedTab(JJ)V", 0, 0);
        getViewModel().secondAd = new SwitchFunction(2, getHomeCoordinator(), HomeController.class, "openItemTab", "openItemTab(JJ)V", 0, 1);
        getViewModel().adCallback = new MenuAction(0, getHomeCoordinator(), HomeController.class, "closeOpenedTabAndOpenParentTab", "closeOpenedTabAndOpenParentTab()V", 0, 0);
        toolbarId = 2131296538;
        displayHomeAsUp = false;
        showHomeIcon = false;


        View inflate = getLayoutInflater().inflate(2131492892, null, false);
        // i tracks the id being checked, so the exception at the end names the first required view
        // that is missing; for example, a layout with a drawer but no content frame reports
        // contentFrame.
        int i = 2131296472;
        DrawerLayout drawerLayout = (DrawerLayout) ViewHelper.findViewByIdRecursive(inflate, 2131296472);
        if (drawerLayout != null) {
            i = R.id.contentFrame;
            FrameLayout contentLayout = (FrameLayout) ViewHelper.findViewByIdRecursive(inflate, R.id.contentFrame);
            if (contentLayout != null) {
                i = R.id.bannerContainer;
                View bannerView = ViewHelper.findViewByIdRecursive(inflate, R.id.bannerContainer);
                if (bannerView != null) {
                    // The banner must contain the standard button1 child; if it is absent,
                    // creation fails at once with that id in the message.
                    if ((Button) ViewHelper.findViewByIdRecursive(bannerView, android.R.id.button1) == null) {
                        String missingId = bannerView.getResources().getResourceName(android.R.id.button1);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    ViewDelegate viewDelegate = new ViewDelegate((LinearLayout) bannerView);
                    binding = new n_2((LinearLayout) inflate, drawerLayout, viewDelegate);
                    bindingInitialized = true;
                    View contentView = (LinearLayout) inflate;
                    setContentView(contentView);
                    // These two collectors use the activity's lifecycle scope rather than the
                    // content fragment's, and read the view model's tab manager rather than the
                    // coordinator's.
                    AppUtilsKt.launchCollecting(AppUtilsKt.wrapFlow(getViewModel().tabManager.tabSelectionFlow,
                            new HomeStateCollector(this, null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this));

                    AppUtilsKt.launchCollecting(AppUtilsKt.createCollectingFlow(getViewModel().tabManager.navigationFlow,
                            new HomeSnapshotCollector(this, null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this));
                    return;
                }

            }
        }
        String missingResource = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }

    @Override
    public final void onPause() {
        super.onPause();

        TabTimerViewModel viewModel = getViewModel();

        // A scheduled deferred action is removed from its target's handler and marked unscheduled,
        // so it does not run while the activity is paused.
        ShortcutReporter reporter = viewModel.countdownTimer;
        if (reporter != null) {
            DeferredAction action = reporter.task;

            if (action.scheduled) {
                ((ShortcutReporter) action.target).handler.removeCallbacks(action);
                action.scheduled = false;
            }
        }

        ShortcutPinner progressTracker = viewModel.progressTracker;
        if (progressTracker != null) {
            ShortcutRequest data = progressTracker.state;

            long lastRefresh = data.requestId;
            // Request ids of -1 and 1 are skipped, so neither is ever turned into a shortcut or
            // stored.
            if (lastRefresh != -1L && lastRefresh != 1L) {
                SharedPreferences prefs = progressTracker.prefs;
                // The shortcut is only pushed again when the request differs from the last one stored.
                if (prefs.getLong("24_key", -1L) != lastRefresh) {
                    NapApp context = progressTracker.app;

                    // Builds exactly one shortcut from the request id, payload and shortcut id,
                    // and calls clearShortcuts before adding it.
                    List list = NapHelpers.singletonListOf(ShortcutBuilder.createRequestShortcut(context, data.requestId, (Integer) data.payload, data.shortcutId));

                    ShortcutHelper.clearShortcuts(context);
                    List shortcuts = ShortcutHelper.copyShortcutList(list);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Icons are loaded up front only on API 29 and lower.
                    if (sdkInt <= 29) {
                        ShortcutHelper.loadIconsForShortcuts(context, shortcuts);
                    }

                    added:
                    {
                        // Dynamic shortcuts exist from API 25, so the platform call is skipped
                        // below that level; a false return from addDynamicShortcuts leaves the
                        // labeled block early and skips the listener step.
                        if (sdkInt >= 25) {
                            ArrayList<ShortcutInfo> destination = new ArrayList<>();
                            for (app.shortcuts.ShortcutInfo shortcutItem : (List<app.shortcuts.ShortcutInfo>) shortcuts) {
                                destination.add(shortcutItem.toShortcutInfo());
                            }

                            if (!context.getSystemService(ShortcutManager.class).addDynamicShortcuts(destination)) {
                                break added;
                            }
                        }

                        ShortcutHelper.getShortcutInfoCompatSaver(context);
                        Iterator listeners = ((ArrayList) ShortcutHelper.getShortcutListeners(context)).iterator();
                        if (listeners.hasNext()) {
                            throw w_2.b(listeners);
                        }
                    }

                    // The request id is stored whether or not the platform accepted the shortcut,
                    // so the same request is not pushed again on a later pause.
                    AppUtilsKt.putLongPref(prefs, "24_key", lastRefresh);
                }
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped when onCreate did not build the binding, which leaves drawerToggle null.
        if (bindingInitialized) {
            DrawerToggle toggle = new DrawerToggle(this, getDrawerLayout(), toolbar);

            Drawable hamburgerIcon = getDrawable(2131230934);

            if (hamburgerIcon != null) {
                // mutate gives this drawable its own state, so later changes to it do not affect
                // other users of the same resource.
                hamburgerIcon = hamburgerIcon.mutate();
            } else {
                hamburgerIcon = null;
            }

            // Records which indicator source was used; onConfigurationChanged reads pendingSync to
            // decide whether to refresh the default indicator.
            if (hamburgerIcon == null) {
                toggle.hamburgerIcon = (toggle.actionBarDelegate.getDefaultIndicator());
                toggle.pendingSync = false;
            } else {
                toggle.hamburgerIcon = (hamburgerIcon);
                toggle.pendingSync = true;
            }

            if (!toggle.indicatorVisible) {
                toggle.setActionBarIndicator(toggle.hamburgerIcon, 0);
            }

            toggle.navigationClickListener = (drawerCallback);
            toggle.updateIndicator(useDrawerIndicator);
            ArrowDrawable arrowDrawable = toggle.arrowDrawable;
            ThemeColorSpec themeSpec = getThemeState();

            // The arrow color comes from the theme state for the current dark or light mode, or
            // from a default when there is no theme state. The paint is changed only when the
            // color differs, which avoids a needless invalidate.
            int iconColor;
            if (themeSpec != null) {
                iconColor = themeSpec.getColor(this.isDarkTheme());
            } else {
                iconColor = getDefaultIconColor();
            }

            Paint paint = arrowDrawable.paint;

            if (iconColor != paint.getColor()) {
                paint.setColor(iconColor);
                arrowDrawable.invalidateSelf();
            }

            drawerToggle = toggle;
            DrawerLayout drawerLayout = getDrawerLayout();

            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Integer previousTheme = lastTheme;

        int themeId = homeSettings.selectedIndex;

        // A null lastTheme also counts as a change. For example, a stored 2 against a current
        // index of 3 recreates the activity, and the new instance's loadSettings records 3.
        boolean equalsInt = previousTheme != null && previousTheme == themeId;
        if (!equalsInt) {
            AppUtilsKt.recreateActivity(this);
        }
    }

    @Override
    public final void onIconTinted(int color) {
        // Does nothing until onPostCreate has created the toggle; like onPostCreate, it repaints
        // only when the color actually changes.
        DrawerToggle toggle = drawerToggle;
        ArrowDrawable arrowDrawable = toggle != null ? toggle.arrowDrawable : null;
        if (arrowDrawable != null) {
            ArrowDrawable tintedIndicatorDrawable = arrowDrawable;
            Paint paint = tintedIndicatorDrawable.paint;

            if (color != paint.getColor()) {
                paint.setColor(color);
                tintedIndicatorDrawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void onStartedChanged(boolean started) {
        super.onStartedChanged(started);

        // The coordinator is subscribed when the activity starts and unregistered when it stops,
        // keeping the two calls paired with the started state.
        if (started) {
            AndroidUtils.subscribe(getHomeCoordinator());
        } else {
            AndroidUtils.unregister(getHomeCoordinator());
        }
    }
}
