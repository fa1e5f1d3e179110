/*
 * Feed list fragment that binds a header-aware RecyclerView and an empty view, feeds them from
 * ItemViewModel, and routes row actions to ShortcutHelper dialogs and realm calls. Its injected
 * fields are filled by InjectableListFragment.injectMembers on attach, and each getter throws an
 * uninitialized-property exception if read before that. createView must run before getRecyclerView
 * or getEmptyView, since both read the binding it stores. onViewCreated wires the list and starts
 * collecting view-model updates, and updateHeader then pushes each data set into the adapter and
 * the empty view's accent colour.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accent.AccentPalette;
import app.accent.LoadHandle;
import app.adapter.BaseSbnaAdapter;
import app.adapter.HomeAdapter;
import app.adapter.LoadTrigger;
import app.resources.StringResources;
import app.compat.AppUtilsKt;
import app.component.ComponentHelper;
import app.datetime.DateTextFormatter;
import app.decoration.ListDividerDecoration;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.range.AndroidUtils;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.home.HomeTaskBlock;
import app.items.ItemListScreen;
import app.lazy.LazyHolder;
import app.list.ChangeAnimator;
import app.nap.session.RealmManager;
import app.notify.callback.GroupChangeListener;
import app.remote.RequestSender;
import app.shortcuts.ShortcutHelper;
import swipe.DateFormatStyle;
import app.task.ScheduledEvent;
import app.task.ScheduledTask;
import app.ui.settings.ViewLifecycleCallbacks;
import app.ui2.ViewModelOwnerLambda;
import app.view3.ViewHelper;
import app.viewmodel5.ItemViewModel;
import io.leao.nap.activity.SupportActivity;
import io.leao.nap.view.empty.EmptyFeedView;
import io.leao.nap.view.recyclerview.empty.EmptyHeaderRecyclerView;
import io.leao.nap.view.recyclerview.header.HeaderRecyclerView;
import io.leao.nap.view.recyclerview.header.util.HeaderLinearLayoutManager;
import java.util.Collection;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmResults;

public abstract class FeedFragment2 extends InjectableListFragment implements ViewLifecycleCallbacks, ItemListScreen, GroupChangeListener {

    /**
     * Injected on attach; every read goes through a null check that throws rather than returning
     * null.
     */
    public RealmManager realmHandler;
    public DateTextFormatter dateTimePrinter;
    public RequestSender realmRemoteActionHandler;
    public HomeAdapter feedAdapter;
    /**
     * Pool from the activity component, given to the list in onViewCreated.
     */
    public androidx.recyclerview.widget.RecyclerView.RecycledViewPool itemRecycledViewPool;
    /**
     * View-model delegate built in the constructor; its value is read only in onViewCreated.
     */
    public final LazyHolder feedViewModel;

    /**
     * Set by createView; first is the empty view and second is the list.
     */
    public ComponentHelper binding;

    public FeedFragment2() {
        super();
        // One lazy provider is passed to both owner lambdas and to HomeTaskBlock, so all three
        // resolve through the same cached value.
        ProviderSwitch ownerSwitch = new ProviderSwitch(4, this);
        final kotlin.Lazy provider = AppUtils.lazyUnsafe(new ProviderSwitch(5, ownerSwitch));
        this.feedViewModel = AppUtils.createPropertyDelegate(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ItemViewModel.class),
                new ViewModelOwnerLambda(provider, 26), new ViewModelOwnerLambda(provider, 27),
                new HomeTaskBlock(this, 17, provider));
    }

    @Override
    public final void onGroupItemChanged(SnoozeState item, DateFormatStyle swipeAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");
        int ordinal = swipeAction.ordinal();
        if (ordinal != 5) {
            if (ordinal != 6) {
                switch (ordinal) {
                    case 1:
                        ShortcutHelper.registerRealmListener(this, item);
                        return;
                    case 2:
                        ShortcutHelper.refreshRealmListener(this, item);
                        return;
                    case 3:
                        // Both schedule dialogs receive this fragment's stable id.
                        ShortcutHelper.showScheduleDialog(item, getParentFragmentManager(), StringResources.stableIdOf(this));
                        return;
                    case 4:
                        ShortcutHelper.showCreateScheduleDialog(item, getParentFragmentManager(), StringResources.stableIdOf(this));
                        return;
                    case 7:
                        ShortcutHelper.showDetailsDialog(item, getParentFragmentManager());
                        return;
                    default:
                        return;
                }
            }
            RequestSender remoteActionHandler = realmRemoteActionHandler;
            if (remoteActionHandler != null) {
                ShortcutHelper.sendRealmAction(item, remoteActionHandler);
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
            }
        }
        // getContext may return null here, and it is passed on unchanged.
        Context context = getContext();
        DateTextFormatter dateTextFormatter = dateTimePrinter;
        if (dateTextFormatter != null) {
            ShortcutHelper.showSnackbar(item, context, dateTextFormatter);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
            throw null;
        }
    }

    public final RealmManager getRealmHandler() {
        RealmManager realmManager = realmHandler;
        if (realmManager != null) {
            return realmManager;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
        throw null;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        HomeAdapter homeAdapter = feedAdapter;
        if (homeAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
            throw null;
        }
        LoadTrigger loadTrigger = homeAdapter.loader;
        loadTrigger.enabled = isVisible;
        loadTrigger.scheduleLoad();
    }

    @Override
    public final void onGroupUpdated(SnoozeState item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // Opens the edit-or-delete dialog with this fragment and its stable id.
        ShortcutHelper.showEditOrDeleteDialog(this, item, getParentFragmentManager(), StringResources.stableIdOf(this));
    }

    @Override
    public final RecyclerView getRecyclerView() {
        ComponentHelper binding = this.binding;
        if (binding != null) {
            // The binding stores the list as an EmptyHeaderRecyclerView, so callers may cast the
            // result back to that type.
            return (EmptyHeaderRecyclerView) binding.second;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        return ShortcutHelper.findFirstById(realm, id);
    }

    public final EmptyFeedView getEmptyView() {
        ComponentHelper binding = this.binding;
        if (binding != null) {
            return (EmptyFeedView) binding.first;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The adapter receives the data first. The feed request then updates from that data and, when
     * it reports a change, releases its owner handle if one is set. The accent colour is applied
     * last, and only while a view and a context exist. Example: in night mode, getColor(true)
     * yields the colour, and setAccentColor runs only if the empty view has no colour yet or a
     * different one, so unchanged data does not reset the view.
     */
    public void updateHeader(ItemList data, boolean isLoading) {
        HomeAdapter adapter = feedAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
            throw null;
        }
        adapter.updateData(data);
        AccentPalette request = getFeedRequest();
        if (request.updateFromFeed(data)) {
            LoadHandle handle = request.getOwner();
            if (handle != null) {
                handle.release();
            }
        }
        AccentPalette request2 = getFeedRequest();
        if (getView() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        int acct = request2.getColor(AppHelpers.isNightModeContext(context));
        Integer view = getEmptyView().getAccentColor();
        if (view == null || view.intValue() != acct) {
            getEmptyView().setAccentColor(acct);
        }
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        return ShortcutHelper.findFirstByIdAsync(realm, id);
    }

    @Override
    public final void showFragment(Notification2 item, androidx.fragment.app.FragmentManager fragmentManager, long scrollToItemId) {
        ShortcutHelper.showTimerDialog(item, fragmentManager, scrollToItemId);
    }

    @Override
    public final void onGroupCleared() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SupportActivity.class);
        intent.putExtra("11__key", getFeedRequest());
        androidx.fragment.app.FragmentActivity fragmentHost = getActivity();
        if (fragmentHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        androidx.core.content.ContextCompat.startActivity(fragmentHost, intent, null);
    }

    @Override
    public final View createView(LayoutInflater inflater, Fragment fragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(2131492989, null, false);
        View view = ViewHelper.findViewByIdRecursive(rootView, android.R.id.empty);
        int id = android.R.id.empty;
        EmptyFeedView emptyView = (EmptyFeedView) view;
        if (emptyView != null) {
            View view2 = ViewHelper.findViewByIdRecursive(rootView, android.R.id.list);
            id = android.R.id.list;
            EmptyHeaderRecyclerView recyclerView = (EmptyHeaderRecyclerView) view2;
            if (recyclerView != null) {
                ComponentHelper binding = new ComponentHelper((FrameLayout) rootView, emptyView, recyclerView, 0);
                this.binding = binding;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                return rootView;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection sbns) {
        return ShortcutHelper.findOrCreateItem(realm, (List) sbns);
    }

    @Override
    public final void updateItems(List list, Realm $receiver, boolean z) {
        ShortcutHelper.bindRealmList(this, list, $receiver, z);
    }

    @Override
    public final boolean matchesSbns(SnoozeState sbn, Collection sbns) {
        return ShortcutHelper.isInList(sbn, (List) sbns);
    }

    @Override
    public final void onGroupRemoved(SnoozeState snoozeState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snoozeState, "item");
        if (snoozeState.isListMode()) {
            AndroidUtils.post(new ScheduledEvent(snoozeState.getKey(), new AccentPalette(snoozeState)));
            return;
        }
        ItemList feed = snoozeState.getFeed();
        if (feed != null) {
            AndroidUtils.post(new ScheduledTask(feed.getItemId(), new AccentPalette(feed)));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context == null) {
            return;
        }
        BaseSbnaAdapter listenerAdapter = feedAdapter;
        if (listenerAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
            throw null;
        }
        // Row callbacks from the adapter come back to this fragment.
        listenerAdapter.listener = this;
        ((EmptyHeaderRecyclerView) getRecyclerView()).setHasFixedSize(true);
        ((EmptyHeaderRecyclerView) getRecyclerView()).addItemDecoration(new ListDividerDecoration(context));
        EmptyHeaderRecyclerView emptyAwareView = (EmptyHeaderRecyclerView) getRecyclerView();
        View emptyView = getEmptyView();
        emptyAwareView.emptyViews.add(emptyView);
        // Registration does not change the empty view here, so its visibility is set once to match
        // isContentShown at this moment.
        emptyView.setVisibility(emptyAwareView.isContentShown ? View.GONE : View.VISIBLE);
        RecyclerView pooledView = (EmptyHeaderRecyclerView) getRecyclerView();
        androidx.recyclerview.widget.RecyclerView.RecycledViewPool pool = itemRecycledViewPool;
        if (pool == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemRecycledViewPool");
            throw null;
        }
        pooledView.setRecycledViewPool(pool);
        ((EmptyHeaderRecyclerView) getRecyclerView()).setItemAnimator(new ChangeAnimator());
        HeaderRecyclerView headerView = (EmptyHeaderRecyclerView) getRecyclerView();
        LinearLayoutManager manager = new HeaderLinearLayoutManager(1);
        // Children are recycled on detach, so their holders go back into the shared pool when the
        // list leaves the window.
        manager.setRecycleChildrenOnDetach(true);
        headerView.setLayoutManager(manager);
        EmptyHeaderRecyclerView adapterView = (EmptyHeaderRecyclerView) getRecyclerView();
        HomeAdapter homeAdapter = feedAdapter;
        if (homeAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
            throw null;
        }
        adapterView.setAdapter(homeAdapter);
        // The view model's shared flow is paired with ScheduleStateHandler and handed to
        // launchCollecting.
        kotlinx.coroutines.flow.MutableSharedFlow dataAsFlow = ((ItemViewModel) feedViewModel.getValue()).resultHolder.updates;
        ScheduleStateHandler collectionLoader = new ScheduleStateHandler(this, null);
        // Collection runs in a scope obtained from this fragment's view, not from a global scope.
        AppUtilsKt.launchCollecting(new ComponentHelper(dataAsFlow, collectionLoader), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    @Override
    public final RealmResults selectListForType(Notification2 item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$receiver");
        return app.notify.util.NotificationUtils.selectListForType(item);
    }

    @Override
    public final Notification2 getRow(Realm realm, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        return NapHelpers.findItemById(realm, id);
    }

    /** The realm manager that the rows' actions run on (ItemListContract's name for it). */
    @Override
    public final RealmManager getItemAdapter() {
        return getRealmHandler();
    }
}
