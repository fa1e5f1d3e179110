/*
 * Shows one snooze state's header and its notification rows, and turns menu and row actions into
 * dialogs, realm tasks or remote requests. createView inflates the layout into binding.
 * onViewCreated wires the list, adapter and shared view pool, then starts three collectors whose
 * updaters write back into this fragment: expiry time into the adapter; the snooze state into
 * adapter, header and itemState; and app name, icon and accent into the header. The options menu
 * reads the view model's current snooze state and itemState, so it reflects whatever the last
 * emissions left. Fields not set in the constructor throw UninitializedPropertyAccessException
 * when read unset.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeSbnaAdapter;
import app.datetime.DateTextFormatter;
import app.decoration.ListDividerDecoration;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.component.ComponentHelper;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.compat.AppUtilsKt;
import app.helpers2.NapHelpers;
import app.home.HomeTaskBlock;
import app.items.ItemListScreen;
import app.items.ItemSyncLambda;
import app.lazy.LazyHolder;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.session.RealmManager;
import app.notify.callback.NotificationStateListener;
import app.notify.util.NotificationUtils;
import app.overscroll.OffsetRecyclerView;
import app.parcel.ScrollRange;
import app.remote.RequestSender;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import app.store.RealmListenerBase;
import app.ui.settings.LazyProvider;
import app.ui.settings.ViewLifecycleCallbacks;
import app.ui2.ViewModelOwnerLambda;
import app.view.ViewFactory;
import app.view3.ViewHelper;
import app.viewmodel5.ArchiveRealmViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.R;
import io.leao.nap.view.SimpleHeaderLayout;
import io.leao.nap.view.empty.EmptyView;
import io.leao.nap.view.item.ItemBaseLayout;
import io.leao.nap.view.recyclerview.empty.EmptyClipToPaddingOffsetRecyclerView;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;
import swipe.DateFormatStyle;

import java.util.Collection;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public final class ItemListFragment extends HiltDependentFragment implements ViewFactory, ViewLifecycleCallbacks, ItemListScreen, NotificationStateListener {
    /**
     * Formats dates for the printer menu item and the ordinal 5 row action; both throw if it is
     * unset.
     */
    public DateTextFormatter dateTimePrinter;
    public HomeSbnaAdapter itemGroupAdapter;
    public RealmManager realmHandler;
    /**
     * Sends remote requests for the dump menu item, for muting and for the ordinal 6 row action.
     */
    public RequestSender realmRemoteActionHandler;
    /**
     * onViewCreated throws if this pool is unset when the list is wired.
     */
    public RecycledViewPool sbnaRecycledViewPool;
    public final LazyHolder viewModel;
    /**
     * getPrimary gives the root, getSecondary the empty view, getTertiary the header,
     * getQuaternary the list and getPayload the swipe container; null until createView succeeds.
     */
    public LazyHolder binding;
    /**
     * Last ScrollRange built by ItemHeaderUpdater; null before the first emission and whenever the
     * snooze state is null.
     */
    public ScrollRange itemState;

    public ItemListFragment() {
        LazyProvider ownerProvider = new LazyProvider(22, this);
        Lazy ownerLazy = AppUtils.lazyUnsafe(new LazyProvider(23, ownerProvider));
        // Only builds the ArchiveRealmViewModel delegate; the view model is resolved on first
        // getValue.
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(ArchiveRealmViewModel.class), new ViewModelOwnerLambda(ownerLazy, 14), new ViewModelOwnerLambda(ownerLazy, 15), new HomeTaskBlock(this, 11, ownerLazy));
    }

    public final LazyHolder getBinding() {
        LazyHolder lazyHolder = this.binding;
        if (lazyHolder != null) {
            return lazyHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ItemBaseLayout getItemLayout() {
        ItemBaseLayout itemBaseLayout = (ItemBaseLayout) getBinding().getTertiary();
        Intrinsics.checkNotNullExpressionValue(itemBaseLayout, "item");
        return itemBaseLayout;
    }

    public final EmptyClipToPaddingOffsetRecyclerView getListView() {
        EmptyClipToPaddingOffsetRecyclerView listView = (EmptyClipToPaddingOffsetRecyclerView) getBinding().getQuaternary();
        Intrinsics.checkNotNullExpressionValue(listView, "list");
        return listView;
    }

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        Intrinsics.checkNotNullParameter(realm, "$receiver");
        // Synchronous lookup by id; loadList below uses the async variant of the same query.
        return ShortcutHelper.findFirstById(realm, id);
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        Intrinsics.checkNotNullParameter(realm, "$receiver");
        return ShortcutHelper.findFirstByIdAsync(realm, id);
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment owner) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(2131492981, (ViewGroup) null, false);
        // Tracks the view being looked up so the exception names the first missing one; each
        // success moves it on to the next id.
        int missingId = android.R.id.empty;
        EmptyView emptyView = (EmptyView) ViewHelper.findViewByIdRecursive(viewInflate, android.R.id.empty);
        if (emptyView != null) {
            missingId = R.id.item;
            ItemBaseLayout itemBaseLayout = (ItemBaseLayout) ViewHelper.findViewByIdRecursive(viewInflate, R.id.item);
            if (itemBaseLayout != null) {
                missingId = android.R.id.list;
                EmptyClipToPaddingOffsetRecyclerView emptyClipToPaddingOffsetRecyclerView = (EmptyClipToPaddingOffsetRecyclerView) ViewHelper.findViewByIdRecursive(viewInflate, android.R.id.list);
                if (emptyClipToPaddingOffsetRecyclerView != null) {
                    missingId = R.id.swipe;
                    FrameLayout frameLayout = (FrameLayout) ViewHelper.findViewByIdRecursive(viewInflate, R.id.swipe);
                    if (frameLayout != null) {
                        // The root is cast to SimpleHeaderLayout, so the layout's top view must be
                        // one.
                        this.binding = new LazyHolder((SimpleHeaderLayout) viewInflate, emptyView, itemBaseLayout, emptyClipToPaddingOffsetRecyclerView, frameLayout, 3);
                        SimpleHeaderLayout simpleHeaderLayout = (SimpleHeaderLayout) getBinding().getPrimary();
                        Intrinsics.checkNotNullExpressionValue(simpleHeaderLayout, "getRoot(...)");
                        return simpleHeaderLayout;
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(2131623937, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflation always goes through createView, so binding is set in one place.
        return createView(inflater, this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returns false when detached or without a context, leaving the item for other handlers.
        if (!isAdded()) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        RealmObject current = (RealmObject) ((ArchiveRealmViewModel) viewModel.getValue()).snoozeState.current;
        // A current state counts only if it is non-null and passes both b() and y(); otherwise
        // every item is left unhandled.
        SnoozeState snoozeState = (SnoozeState) (current == null || !current.b() || !io.realm.RealmObject.y(current) ? null : current);
        if (snoozeState == null) {
            return false;
        }
        // Each known id hands the state to one helper and returns true; any other id returns
        // false.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.start_snooze) {
            ShortcutHelper.registerRealmListener(this, snoozeState);
        } else if (itemId == R.id.stop_snooze) {
            ShortcutHelper.refreshRealmListener(this, snoozeState);
        } else if (itemId == R.id.snooze_schedule) {
            ShortcutHelper.showScheduleDialog(snoozeState, getParentFragmentManager(), StringResources.of(this));
        } else if (itemId == R.id.snooze_schedule_dialog) {
            ShortcutHelper.showCreateScheduleDialog(snoozeState, getParentFragmentManager(), StringResources.of(this));
        } else if (itemId == R.id.snooze_printer) {
            // An unset dateTimePrinter throws here rather than skipping the action.
            DateTextFormatter dateTextFormatter = this.dateTimePrinter;
            if (dateTextFormatter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                throw null;
            }
            ShortcutHelper.showSnackbar(snoozeState, context, dateTextFormatter);
        } else if (itemId == R.id.snooze_dump) {
            RequestSender requestSender = this.realmRemoteActionHandler;
            if (requestSender == null) {
                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
            }
            ShortcutHelper.sendRealmAction(snoozeState, requestSender);
        } else {
            if (itemId != R.id.snooze_details) {
                return false;
            }
            ShortcutHelper.showDetailsDialog(snoozeState, getParentFragmentManager());
        }
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        RealmObject current = (RealmObject) ((ArchiveRealmViewModel) this.viewModel.getValue()).snoozeState.current;
        // Same filter as onOptionsItemSelected; without a usable state the menu stays as inflated.
        SnoozeState snoozeState = (SnoozeState) (current != null ? (!current.b() || !io.realm.RealmObject.y(current)) ? null : current : null);
        if (snoozeState == null) {
            return;
        }
        if (snoozeState.b() && io.realm.RealmObject.y(snoozeState)) {
            MenuItem menuItemFindItem = menu.findItem(R.id.snooze_printer);
            MenuItem menuItemFindItem2 = menu.findItem(R.id.snooze_dump);
            MenuItem menuItemFindItem3 = menu.findItem(R.id.snooze_details);
            MenuItem menuItemFindItem4 = menu.findItem(R.id.start_snooze);
            MenuItem menuItemFindItem5 = menu.findItem(R.id.stop_snooze);
            MenuItem menuItemFindItem6 = menu.findItem(R.id.snooze_schedule);
            MenuItem menuItemFindItem7 = menu.findItem(R.id.snooze_schedule_dialog);
            // The printer item is shown only in list mode, while dump and details are always
            // shown.
            menuItemFindItem.setVisible(snoozeState.isListMode());
            menuItemFindItem2.setVisible(true);
            menuItemFindItem3.setVisible(true);
            ScrollRange scrollRange = this.itemState;
            // Without itemState, the start and stop items and both schedule items are hidden.
            if (scrollRange == null) {
                menuItemFindItem4.setVisible(false);
                menuItemFindItem5.setVisible(false);
                menuItemFindItem6.setVisible(false);
                menuItemFindItem7.setVisible(false);
                return;
            }
            boolean reversed = scrollRange.reversed;
            // Start and stop are exclusive on reversed, and the two schedule items on enabled; for
            // example, reversed true with enabled false shows stop_snooze and snooze_schedule.
            menuItemFindItem4.setVisible(!reversed);
            menuItemFindItem5.setVisible(reversed);
            boolean enabled = scrollRange.enabled;
            menuItemFindItem6.setVisible(!enabled);
            menuItemFindItem7.setVisible(enabled);
        }
    }

    @Override
    public final void onReadStateChanged(Notification2 notification2, DateFormatStyle dateFormatStyle) {
        Intrinsics.checkNotNullParameter(notification2, "sbna");
        Intrinsics.checkNotNullParameter(dateFormatStyle, "swipeAction");
        // Dispatches on the swipe action's ordinal; ordinal 0 and any value above 7 do nothing.
        int iOrdinal = dateFormatStyle.ordinal();
        if (iOrdinal == 1) {
            long sbnaId = notification2.getNotificationId();
            // Ordinals 1 and 2 launch the same ItemSyncLambda on the realm manager, differing only
            // in the last argument, 0 or 1.
            getRealmHandler().launchWithRealm(new RealmActionLambda(new ItemSyncLambda(this, sbnaId, 0)));
            return;
        }
        if (iOrdinal == 2) {
            long sbnaId2 = notification2.getNotificationId();
            getRealmHandler().launchWithRealm(new RealmActionLambda(new ItemSyncLambda(this, sbnaId2, 1)));
            return;
        }
        if (iOrdinal == 3) {
            AppHelpers.showSnoozeTimer(notification2, getParentFragmentManager(), StringResources.of(this));
            return;
        }
        if (iOrdinal == 4) {
            AppHelpers.showSnoozeEditor(notification2, getParentFragmentManager(), StringResources.of(this));
            return;
        }
        if (iOrdinal == 5) {
            Context context = getContext();
            DateTextFormatter dateTextFormatter = this.dateTimePrinter;
            if (dateTextFormatter != null) {
                AppHelpers.dumpState(notification2, (android.content.ContextWrapper) context, dateTextFormatter);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                throw null;
            }
        }
        // Ordinal 6 sends a remote request built from the row; ordinal 7 opens the picker.
        if (iOrdinal != 6) {
            if (iOrdinal != 7) {
                return;
            }
            AppHelpers.showPickerFragment(notification2, getParentFragmentManager());
        } else {
            RequestSender requestSender = this.realmRemoteActionHandler;
            if (requestSender != null) {
                requestSender.send(RequestSender.createRequest(NapHelpers.toRequestTarget(notification2)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Without a context nothing is wired, so the list gets no adapter and no collectors start.
        Context context = getContext();
        if (context == null) {
            return;
        }
        getItemGroupAdapter().listener = this;
        getListView().setHasFixedSize(true);
        getListView().addItemDecoration(new ListDividerDecoration(context));
        OffsetRecyclerView offsetRecyclerView = getListView();
        int dividerHeight = AppHelpers.getListDividerHeight(context);
        // The offset is the cached int plus the divider height; for example, a cached 48 and a
        // divider of 2 give 50.
        offsetRecyclerView.setOffsetSize(AppUtilsKt.getCachedInt(context) + dividerHeight);
        // The swipe container is visible while the list has content, the empty view while it has none.
        EmptyClipToPaddingOffsetRecyclerView listView = getListView();
        View swipe = (FrameLayout) getBinding().getPayload();
        listView.contentViews.add(swipe);
        // 8 is View.GONE and 0 is View.VISIBLE. Both views start out matching isContentShown at the
        // moment they are registered.
        swipe.setVisibility(!listView.isContentShown ? 8 : 0);
        EmptyClipToPaddingOffsetRecyclerView listView2 = getListView();
        View empty = (EmptyView) getBinding().getSecondary();
        listView2.emptyViews.add(empty);
        empty.setVisibility(listView2.isContentShown ? 8 : 0);
        RecyclerView recyclerView = getListView();
        // An unset pool throws here, before the layout manager and adapter are attached.
        RecycledViewPool sharedViewPool = this.sbnaRecycledViewPool;
        if (sharedViewPool == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbnaRecycledViewPool");
            throw null;
        }
        recyclerView.setRecycledViewPool(sharedViewPool);
        RecyclerView recyclerView2 = getListView();
        // 1 is LinearLayoutManager.VERTICAL; recycling children on detach returns their views to
        // the shared pool when the list is detached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView2.setLayoutManager(layoutManager);
        // Attached only after the pool and layout manager are in place.
        getListView().setAdapter(getItemGroupAdapter());
        LazyHolder viewModel = this.viewModel;
        // Each flow runs in the scope from androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()). Every emission gets its own updater copy,
        // so the null continuation here only belongs to the template.
        AppUtilsKt.launchCollecting(new ComponentHelper(((ArchiveRealmViewModel) viewModel.getValue()).expiry.updates, new ListStateUpdater(this, (Continuation) null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        AppUtilsKt.launchCollecting(new ComponentHelper(((ArchiveRealmViewModel) viewModel.getValue()).snoozeState.updates, new ItemHeaderUpdater(this, (Continuation) null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        // The delegate's own update stream, not snoozeState.updates, drives the app name, icon and
        // accent.
        AppUtilsKt.launchCollecting(new ComponentHelper(((RealmListenerBase) ((ArchiveRealmViewModel) viewModel.getValue()).snoozeState.delegate).updates, new AppIconUpdater(this, (Continuation) null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    @Override
    public final void onMutedChanged(Notification2 notification2, boolean muted) {
        Intrinsics.checkNotNullParameter(notification2, "sbna");
        // Muting sends a remote action right away; unmuting opens the timer dialog instead.
        if (muted) {
            RequestSender requestSender = this.realmRemoteActionHandler;
            if (requestSender == null) {
                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
            }
            AppHelpers.sendSbnaAction(notification2, requestSender);
        } else {
            ShortcutHelper.showTimerDialog(notification2, getParentFragmentManager(), StringResources.of(this));
        }
    }

    @Override
    public final void onSilentChanged(Notification2 notification2, boolean silent) {
        Intrinsics.checkNotNullParameter(notification2, "sbna");
        // Opens the timer dialog for either value of silent.
        ShortcutHelper.showTimerDialog(notification2, getParentFragmentManager(), StringResources.of(this));
    }

    @Override
    public final RealmResults selectListForType(Notification2 notification2) {
        Intrinsics.checkNotNullParameter(notification2, "$receiver");
        return NotificationUtils.selectListForType(notification2);
    }

    @Override
    public final Notification2 getRow(Realm realm, long id) {
        Intrinsics.checkNotNullParameter(realm, "$receiver");
        return NapHelpers.findItemById(realm, id);
    }

    public final HomeSbnaAdapter getItemGroupAdapter() {
        // Throws instead of returning null when the adapter was never set.
        HomeSbnaAdapter homeSbnaAdapter = this.itemGroupAdapter;
        if (homeSbnaAdapter != null) {
            return homeSbnaAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemGroupAdapter");
        throw null;
    }

    public final RealmManager getRealmHandler() {
        RealmManager realmManager = this.realmHandler;
        if (realmManager != null) {
            return realmManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
        throw null;
    }

    @Override
    public final boolean matchesSbns(SnoozeState snoozeState, Collection collection) {
        // The collection is cast to List, so any other Collection throws ClassCastException;
        // insertAll below does the same.
        return ShortcutHelper.isInList(snoozeState, (List) collection);
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection collection) {
        return ShortcutHelper.findOrCreateItem(realm, (List) collection);
    }

    @Override
    public final void showFragment(Notification2 notification2, androidx.fragment.app.FragmentManager fragment, long id) {
        ShortcutHelper.showTimerDialog(notification2, fragment, id);
    }

    @Override
    public final void updateItems(List list, Realm realm, boolean z) {
        ShortcutHelper.bindRealmList(this, list, realm, z);
    }

    /** The realm manager that the list rows' actions run on (ItemListContract's name for it). */
    @Override
    public final RealmManager getItemAdapter() {
        return getRealmHandler();
    }
}
