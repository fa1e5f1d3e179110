package app.home;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.feed.RealmLookupLambda;
import app.feed.RealmUpdateContinuation;
import app.feed.SyncContinuation;
import app.episodes.ItemList;
import app.episodes.SnoozeState;
import app.nav.Navigator;
import schedule.model.ScheduleEntry;
import app.feed.TabManager;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home2.FeedSearchFragment;
import app.parcel.NamedFlag;
import app.range.AndroidUtils;
import app.settings.HomeSettings;
import app.shortcuts.ShortcutHelper;
import app.task.CloseDrawerEvent;
import app.task.SearchEvent;
import app.task.DualIdEvent;

import org.greenrobot.eventbus.Subscribe;

import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Routes event bus events for the home screen to the pager adapter, the tab navigator and the tab
 * manager.
 */
public final class HomeController {
    public final TabManager tabManager;
    public final HomeSettings homeSettings;
    public final HomePagerAdapter homeNavigator;
    public final HomeTabNavigator homeTabNavigator;

    public HomeController(TabManager tabManager, HomeSettings settings,
                                           HomePagerAdapter adapter, HomeTabNavigator navigator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabManager, "tabManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "homeSettings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "homeNavigator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "homeTabNavigator");
        this.tabManager = tabManager;
        this.homeSettings = settings;
        this.homeNavigator = adapter;
        this.homeTabNavigator = navigator;
    }

    /**
     * showSearch runs first, before the tab lookup is handed to the tab manager.
     */
    public final void selectTab(long tabId, long timestamp) {
        this.homeNavigator.showSearch();

        TabManager tabManager = this.tabManager;
        tabManager.getClass();
        // The lookup is deferred through runWhenRealmReady; tabId and timestamp are passed through
        // unchanged.
        ShortcutHelper.runWhenRealmReady(tabManager, new RealmLookupLambda(tabManager, tabId, timestamp, 0));
    }

    /** Opens the tab of the feed with this id (the function reference that HomeActivity names openFeedTab). */
    public final void openFeedTab(long feedId, long timestamp) {
        selectTab(feedId, timestamp);
    }

    /** Opens the tab of the item with this id, once Realm is ready. */
    public final void openItemTab(long itemId, long timestamp) {
        this.homeNavigator.showSearch();
        ShortcutHelper.runWhenRealmReady(tabManager, new RealmLookupLambda(tabManager, itemId, timestamp, 1));
    }

    /** Opens the tab of a loaded feed. */
    public final void openTab(ItemList feed, long timestamp) {
        this.homeNavigator.showSearch();
        tabManager.execute(feed, new RealmUpdateContinuation(tabManager, feed, timestamp, null));
    }

    /** Opens the tab of a loaded item. */
    public final void openTab(SnoozeState item, long timestamp) {
        this.homeNavigator.showSearch();
        tabManager.execute(item, new RealmUpdateContinuation(item, tabManager, timestamp, null));
    }

    /**
     * Back navigation between tabs: moves to the entry that the navigator picks from the shown
     * entry, the pending one and the selected tab setting; true when the shown entry changes. With
     * no tab to go back to, the shown entry stays, so Back leaves the home screen.
     */
    public final boolean goBack() {
        this.homeNavigator.showSearch();
        ScheduleEntry current = tabManager.indexedTabs.item;
        ScheduleEntry pending = (ScheduleEntry) tabManager.current;
        ScheduleEntry next = ((Navigator) tabManager.navigator).pickNext(current, pending, homeSettings.selectedIndex);
        if (next == null) {
            next = current;
        }
        tabManager.execute(null, new SyncContinuation(tabManager, next, homeSettings.enabled, current, null));
        return !kotlin.jvm.internal.Intrinsics.areEqual(current != null ? Long.valueOf(current.creationNanos) : null,
                next != null ? Long.valueOf(next.creationNanos) : null);
    }

    /**
     * The feed menu's dialogs (FeedMenuFragment hands them to its view model as function
     * references). The editor is the one the drawer opens for a new feed (HomeTaskBlock case 1),
     * here with the feed.
     */
    public final void openFeedEditor(ItemList feed) {
        this.homeNavigator.dispatch("u3.s", new app.home.HomeTaskBlock(feed, 1, this.homeNavigator));
    }

    /** Asks before unmuting every app of the feed (FeedMessageFragment sends it on the action). */
    public final void openFeedFilterShowAllConfirmation(long feedId) {
        this.homeNavigator.dispatch("app.ui2.FeedMessageFragment", () -> {
            app.ui2.FeedMessageFragment dialog = new app.ui2.FeedMessageFragment();
            app.compat.AppUtilsKt.getOrCreateArguments(dialog).putLong("4___key", feedId);
            return dialog;
        });
    }

    /**
     * The app picker of a feed's filter (ApplicationsSearchFragment, whose FeedSelectionViewModel
     * sends the chosen ids with the feed's id and the filter type). The checked option follows
     * whether any app is chosen, as for the ignore-list picker (LazyProvider case 4).
     */
    public final void openFeedFilterNapplicationPicker(long feedId, int type, java.util.Set ids) {
        java.util.HashSet selected = ids != null ? new java.util.HashSet(ids) : new java.util.HashSet();
        int checkedId = selected.isEmpty() ? 2131296393 : 2131296391;
        this.homeNavigator.dispatch("app.ui2.ApplicationsSearchFragment", () -> {
            args.ListSelectionArgs arguments = new args.ListSelectionArgs(checkedId, selected, feedId, type);
            arguments.state = new state.ClickedIds(new java.util.HashSet(selected), false, null, false);
            app.ui2.ApplicationsSearchFragment dialog = new app.ui2.ApplicationsSearchFragment();
            AppHelpers.putSavedParcelable(dialog, arguments);
            return dialog;
        });
    }

    @Subscribe
    public final void onEvent(SearchEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        HomePagerAdapter adapter = this.homeNavigator;

        FragmentManager fragmentManager = (FragmentManager) adapter.fragmentManager;
        FragmentTransaction transaction = NapHelpers.getOrCreateTransaction(adapter, fragmentManager);

        // An existing fragment under "y3.q0" is reused, so repeated search events never add a
        // second one.
        Fragment fragment = fragmentManager.findFragmentByTag("y3.q0");
        if (fragment == null) {
            var searchFragment = new FeedSearchFragment();
            fragment = searchFragment;
            NamedFlag flag = new NamedFlag();
            flag.label = null;
            // A new search fragment starts with a null label and enabled set.
            flag.enabled = true;
            AppHelpers.putSavedParcelable(searchFragment, flag);
            transaction.add(R.id.activity_content_fragment_container, fragment, "y3.q0");
        }
        transaction.show(fragment);

        // The fragment under "y3.u" gets i only if it exists.
        Fragment homeFragment = fragmentManager.findFragmentByTag("y3.u");
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        // This name must stay equal to the "search" that showSearch passes to G_2 in
        // HomePagerAdapter.
        transaction.addToBackStack("search");
        // Commit the pending transaction, if any.
        FragmentTransaction pending = adapter.getFragment();
        adapter.setFragment(null);
        if (pending != null) {
            pending.commit();
        }
    }

    @Subscribe
    public final void onEvent(CloseDrawerEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        HomeActivity activity = homeNavigator.activity;
        // Nothing happens until the activity's binding is initialized; getDrawerLayout is read
        // only after this check.
        if (activity.bindingInitialized) {
            DrawerLayout drawerLayout = activity.getDrawerLayout();
            // openDrawer(3) runs when no left drawer is found or it is not visible.
            if (!drawerLayout.isDrawerVisible(3)) {
                drawerLayout.openDrawer(3);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEvent(DualIdEvent obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "event");
        // removeSticky is called before selectTab, so the event is consumed even if selectTab
        // throws.
        AndroidUtils.removeSticky(obj);
        this.selectTab(obj.tabId, obj.timestamp);
    }

    /**
     * The feed editor's filter (TabOpenFunction case 0): before its chosen applications are dropped
     * for all of them, HomeFeedFragment asks; confirmed, it emits the "all" state on the feed's flow.
     */
    public final void openFeedEditorFilterShowAllConfirmation(long feedId) {
        this.homeNavigator.dispatch("app.ui2.HomeFeedFragment", () -> {
            app.ui2.HomeFeedFragment fragment = new app.ui2.HomeFeedFragment();
            app.compat.AppUtilsKt.getOrCreateArguments(fragment).putLong("4___key", feedId);
            return fragment;
        });
    }

    /**
     * The feed editor's filter (TabOpenCallback case 0): the application picker for the feed, of the
     * given list type, starting from the ids chosen so far (checked as LazyProvider's picker does);
     * its view model emits the chosen ids on the feed's flow.
     */
    public final void openFeedEditorFilterNapplicationPicker(long feedId, int type, java.util.Set ids) {
        this.homeNavigator.dispatch("app.ui2.FeedSearchFragment", () -> {
            java.util.HashSet selected = ids != null ? new java.util.HashSet(ids) : new java.util.HashSet();
            args.ListSelectionArgs arguments = new args.ListSelectionArgs(selected.isEmpty() ? 2131296393 : 2131296391,
                    selected, feedId, type);
            arguments.state = new state.ClickedIds(new java.util.HashSet(selected), false, null, false);
            app.ui2.FeedSearchFragment fragment = new app.ui2.FeedSearchFragment();
            AppHelpers.putSavedParcelable(fragment, arguments);
            return fragment;
        });
    }
}
