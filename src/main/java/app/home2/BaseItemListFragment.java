/*
 * Supplies the shared wiring of the home tabs that list snooze groups. It builds a Hilt fragment
 * component lazily, exposes injected collaborators through getters that throw while their field is
 * still null, and leaves the view itself to the subclass's createView. onViewCreated installs the
 * subclass's adapter, empty view and optional shared view pool on its RecyclerView and makes this
 * fragment the adapter's listener. The adapter's group callbacks then come back here and go to
 * ShortcutHelper by swipe-action ordinal, or, for a tap, to the parent HomeFragment's openers.
 * homeCoordinator must be injected before onViewCreated, because its getter throws while it is
 * null.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import app.adapter.BaseSbnaAdapter;
import app.datetime.DateTextFormatter;
import app.decoration.ListDividerDecoration;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home.HomeController;
import app.items.ItemListScreen;
import app.menu.SwitchFunction;
import app.nap.session.RealmManager;
import app.notify.callback.GroupChangeListener;
import app.remote.RequestSender;
import app.shortcuts.ShortcutHelper;
import app.ui.settings.ViewLifecycleCallbacks;
import app.view.ViewFactory;
import app.viewmodel5.BaseTabViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import io.realm.Realm;
import io.realm.RealmResults;
import provider.Provider;
import swipe.DateFormatStyle;
import ui.fragments.MenuFragment;

/**
 * Base of the home tabs that list snooze groups (FeedFragment and ItemListFragment2, through
 * FeedMenuFragment): it holds the fields their Hilt bases inject, builds the view through
 * createView, binds the subclass's adapter to its list, and routes the adapter's group callbacks
 * to ShortcutHelper as the other list screens (FeedFragment2) do; a group's tap opens its tab.
 */
public abstract class BaseItemListFragment extends MenuFragment
        implements Provider, ViewFactory, ViewLifecycleCallbacks, ItemListScreen, GroupChangeListener {
    /**
     * Read only in the snackbar case (ordinal 5) of onGroupItemChanged, which throws a named
     * uninitialized-property exception if injection has not set it.
     */
    public DateTextFormatter dateTimePrinter;
    /**
     * Read only in the remote-action case (ordinal 6) of onGroupItemChanged; it throws there while
     * this is still null.
     */
    public RequestSender realmRemoteActionHandler;
    /**
     * Read through getHomeCoordinator, which throws instead of returning null.
     */
    public HomeController homeCoordinator;
    /**
     * Optional. onViewCreated installs it only when it is non-null; otherwise the list keeps its
     * own pool.
     */
    public RecyclerView.RecycledViewPool itemRecycledPool;
    /**
     * Volatile so that the unlocked first check in provide sees a fully constructed manager once
     * another thread has set it.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    /** Fills the injected fields; the Hilt bases override it. */
    public abstract void injectOnce();

    /** The other Hilt base's name for the same step. */
    public void inject() {
        injectOnce();
    }

    /**
     * Supplied by the subclass; getItemAdapter hands it out under the interface's name.
     */
    public abstract RealmManager getRealmHandler();

    /**
     * Called in onViewCreated after super.onViewCreated, so createView must already have built the
     * view that holds this list.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * Used only when the list is an EmptyHeaderOffsetRecyclerView.
     */
    public abstract View getEmptyView();

    public abstract BaseSbnaAdapter getItemListAdapter();

    /** The view model of this tab. */
    public abstract BaseTabViewModel getTabViewModel();

    /**
     * Forwards to getTabViewModel so that both names return the same instance.
     */
    public BaseTabViewModel getViewModel() {
        return getTabViewModel();
    }

    @Override
    public final Object provide() {
        // Double-checked locking creates one manager per fragment; later calls skip the lock and
        // reuse it.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every view model that uses this fragment's default factory goes through
        // AppHelpers.createInjectedInstance.
        return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }

    public final HomeController getHomeCoordinator() {
        HomeController homeController = this.homeCoordinator;
        if (homeController != null) {
            return homeController;
        }
        // Lateinit-style access: this call throws UninitializedPropertyAccessException naming the
        // field, so the throw after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeCoordinator");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes this fragment as the owner. Subclasses such as ItemListFragment2 inflate here and
        // store the binding that getRecyclerView and getEmptyView read later.
        return createView(inflater, this);
    }

    /**
     * The list gets the shared pool, a vertical header-aware layout, a divider and the adapter, whose group
     * callbacks come back to this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Null if the fragment is no longer attached; the divider is added only when a context
        // exists.
        Context context = getContext();
        RecyclerView recyclerView = getRecyclerView();
        BaseSbnaAdapter adapter = getItemListAdapter();
        // Set before setAdapter, so group callbacks from the first bound rows already reach this
        // fragment.
        adapter.listener = this;
        // Tells the RecyclerView that adapter changes do not change its own size, so it does not
        // re-measure itself on each change.
        recyclerView.setHasFixedSize(true);
        if (context != null) {
            recyclerView.addItemDecoration(new ListDividerDecoration(context));
        }
        RecyclerView.RecycledViewPool pool = this.itemRecycledPool;
        if (pool != null) {
            recyclerView.setRecycledViewPool(pool);
        }
        // Orientation 1 is vertical; the header-aware manager keeps the date headers (as FeedFragment2).
        LinearLayoutManager manager = new io.leao.nap.view.recyclerview.header.util.HeaderLinearLayoutManager(1);
        // Returns child views to the pool when the list detaches, which lets the shared pool reuse
        // them.
        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The empty view shows while the list has nothing to show (as FeedFragment2 registers it).
        if (recyclerView instanceof io.leao.nap.view.recyclerview.empty.EmptyHeaderOffsetRecyclerView) {
            io.leao.nap.view.recyclerview.empty.EmptyHeaderOffsetRecyclerView emptyAware =
                    (io.leao.nap.view.recyclerview.empty.EmptyHeaderOffsetRecyclerView) recyclerView;
            View emptyView = getEmptyView();
            // The empty view is registered with the list and gets its current visibility right
            // away: hidden when content is already shown, visible otherwise.
            emptyAware.emptyViews.add(emptyView);
            emptyView.setVisibility(emptyAware.isContentShown ? View.GONE : View.VISIBLE);
        }
        // The feed menu's switch to a linked feed opens that feed's tab (SwitchFunction case 2).
        getTabViewModel().primaryTab = new SwitchFunction(2, getHomeCoordinator(), HomeController.class, "openTab",
                "openTab(Lio/leao/nap/realm/Feed;J)V", 0, 2);
    }

    /** The tab's id, given under "4___key" by HomeTabNavigator. */
    public final long getTabId() {
        Bundle arguments = getArguments();
        // Gives -1 when there are no arguments or the key is absent.
        return arguments != null ? arguments.getLong("4___key", -1L) : -1L;
    }

    @Override
    public void onGroupItemChanged(SnoozeState item, DateFormatStyle swipeAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");
        // Chooses by ordinal: 1 and 2 register or refresh a realm listener, 3 and 4 open schedule
        // dialogs for this tab, 5 shows a snackbar, 6 sends a remote action, 7 opens the details
        // dialog. Ordinal 0 and any higher value do nothing.
        switch (swipeAction.ordinal()) {
            case 1:
                ShortcutHelper.registerRealmListener(this, item);
                return;
            case 2:
                ShortcutHelper.refreshRealmListener(this, item);
                return;
            case 3:
                // getTabId passes -1 to the dialog when the tab arguments are missing.
                ShortcutHelper.showScheduleDialog(item, getParentFragmentManager(), getTabId());
                return;
            case 4:
                ShortcutHelper.showCreateScheduleDialog(item, getParentFragmentManager(), getTabId());
                return;
            case 5: {
                // Read into a local so that a missing injection throws an exception naming the
                // field instead of handing null to ShortcutHelper.
                DateTextFormatter formatter = this.dateTimePrinter;
                if (formatter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                    throw null;
                }
                ShortcutHelper.showSnackbar(item, getContext(), formatter);
                return;
            }
            case 6: {
                RequestSender requestSender = this.realmRemoteActionHandler;
                if (requestSender == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                    throw null;
                }
                ShortcutHelper.sendRealmAction(item, requestSender);
                return;
            }
            case 7:
                ShortcutHelper.showDetailsDialog(item, getParentFragmentManager());
                return;
            default:
        }
    }

    @Override
    public void onGroupUpdated(SnoozeState item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // The dialog goes on the parent fragment manager and is tied to this tab's id.
        ShortcutHelper.showEditOrDeleteDialog(this, item, getParentFragmentManager(), getTabId());
    }

    /** The sample row's click opens the support screen in the tab feed's colors, as FeedFragment2 does. */
    @Override
    public void onGroupCleared() {
        Context context = getContext();
        // A detached fragment ignores the click.
        if (context == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(context, io.leao.nap.activity.SupportActivity.class);
        // The cast means only FeedMenuFragment subclasses can handle this callback. The feed view
        // model's current results value decides the palette.
        Object feed = ((io.leao.nap.fragment.regular.FeedMenuFragment) this).getFeedViewModel().results.current;
        // If the current value is not an ItemList, for example null, the support screen opens
        // without the palette extra.
        if (feed instanceof app.episodes.ItemList) {
            intent.putExtra("11__key", new app.accent.AccentPalette((app.episodes.ItemList) feed));
        }
        startActivity(intent);
    }

    /**
     * A group's tap opens its tab through the home screen's openers (HomeFragment's view model): a list group
     * its item tab, any other group its feed's tab, each under this tab as parent.
     */
    @Override
    public void onGroupRemoved(SnoozeState snoozeState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snoozeState, "item");
        // requireParentFragment throws when there is no parent, and the cast requires that parent
        // to be a HomeFragment.
        app.viewmodel5.TabStateViewModel home = ((HomeFragment) requireParentFragment()).getTabStateViewModel();
        if (snoozeState.isListMode()) {
            // Both openers can be unset; in that case the tap is dropped.
            if (home.ownerFilter != null) {
                home.ownerFilter.invoke(snoozeState, getTabId());
            }
            return;
        }
        // A non-list group without a feed, or a tap with no menu opener set, opens nothing.
        app.episodes.ItemList feed = snoozeState.getFeed();
        if (feed != null && home.ownerMenu != null) {
            home.ownerMenu.invoke(feed, getTabId());
        }
    }

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        // loadObject and loadList differ only in calling findFirstById or findFirstByIdAsync.
        return ShortcutHelper.findFirstById(realm, id);
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        return ShortcutHelper.findFirstByIdAsync(realm, id);
    }

    @Override
    public final Notification2 getRow(Realm realm, long id) {
        return NapHelpers.findItemById(realm, id);
    }

    @Override
    public final RealmResults selectListForType(Notification2 item) {
        return app.notify.util.NotificationUtils.selectListForType(item);
    }

    @Override
    public final boolean matchesSbns(SnoozeState sbn, Collection sbns) {
        // The collection is cast to List, so passing any other Collection throws
        // ClassCastException; insertAll below has the same rule.
        return ShortcutHelper.isInList(sbn, (List) sbns);
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection sbns) {
        return ShortcutHelper.findOrCreateItem(realm, (List) sbns);
    }

    @Override
    public final void updateItems(List list, Realm realm, boolean z) {
        ShortcutHelper.bindRealmList(this, list, realm, z);
    }

    @Override
    public final void showFragment(Notification2 item, FragmentManager fragmentManager, long scrollToItemId) {
        ShortcutHelper.showTimerDialog(item, fragmentManager, scrollToItemId);
    }

    @Override
    public final RealmManager getItemAdapter() {
        // Gives the subclass's realm handler to the ItemListScreen side under this name.
        return getRealmHandler();
    }
}
