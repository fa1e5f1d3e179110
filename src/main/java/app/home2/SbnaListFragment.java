/*
 * A realm-backed list screen for one SnoozeState group. createView inflates a header layout
 * holding an empty view, an item layout, a recycler list and a payload frame. onViewCreated wires
 * the list to a HomeSbnaAdapter that uses a shared view pool, then starts three collectors that
 * keep the adapter and item layout in step with the SettingsRealmViewModel. Realm lookups, list
 * binding and dialogs are passed on to ShortcutHelper, NapHelpers and NotificationUtils through
 * the interface overrides. Row callbacks become realm actions, remote requests or dialogs. The
 * public handler, formatter, sender, pool and adapter fields must be assigned before their first
 * use; each use throws an uninitialized-property exception while they are null.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeSbnaAdapter;
import app.component.ComponentHelper;
import app.datetime.DateTextFormatter;
import app.decoration.ListDividerDecoration;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.compat.AppUtilsKt;
import app.view3.ViewHelper;
import app.helpers2.NapHelpers;
import app.items.ItemListScreen;
import app.items.ItemSyncLambda;
import app.home.HomeTaskBlock;
import app.lazy.LazyHolder;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.session.RealmManager;
import app.notify.callback.NotificationStateListener;
import app.notify.util.NotificationUtils;
import app.remote.RequestSender;
import app.shortcuts.ShortcutHelper;
import app.store.RealmListenerBase;
import app.ui.settings.ViewLifecycleCallbacks;
import app.viewmodel5.SettingsRealmViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import io.leao.nap.view.SimpleHeaderLayout;
import io.leao.nap.view.empty.EmptyView;
import io.leao.nap.view.item.ItemBaseLayout;
import io.leao.nap.view.recyclerview.empty.EmptyClipToPaddingRecyclerView;
import java.util.Collection;
import java.util.List;
import swipe.DateFormatStyle;
import kotlin.Lazy;
import io.realm.Realm;
import io.realm.RealmResults;

public final class SbnaListFragment extends InjectableRealmListFragment
        implements ViewLifecycleCallbacks,
        ItemListScreen,
        NotificationStateListener {

        public static final int INITIAL_STATE = 0;

        /**
         * Realm handler returned by getItemAdapter and used to launch the two realm actions in
         * onReadStateChanged.
         */
        public RealmManager realmHandler;

        /**
         * Formatter handed to dumpState for swipe ordinal 5; if it is null, that case throws.
         */
        public DateTextFormatter dateTimePrinter;

        /**
         * Sender for the remote request of swipe ordinal 6 and for onMutedChanged when muted.
         */
        public RequestSender realmRemoteActionHandler;

        /**
         * View pool attached to the list in onViewCreated. If it is null there, the method throws
         * before the layout manager and adapter are set.
         */
        public RecyclerView.RecycledViewPool sbnaRecycledViewPool;

        /**
         * List adapter. CountsUpdateContinuation sets its group and visibility flags, and
         * TimestampUpdateContinuation sets its current time.
         */
        public HomeSbnaAdapter itemGroupAdapter;

        /**
         * Holder set by createView. Primary is the root SimpleHeaderLayout, secondary the
         * EmptyView, tertiary the ItemBaseLayout, quaternary the recycler list and payload the
         * FrameLayout.
         */
        public LazyHolder binding;

        /**
         * Delegate yielding the SettingsRealmViewModel whose flows onViewCreated collects and
         * whose listener the update continuations read.
         */
        public final LazyHolder viewModel;

        public SbnaListFragment() {
                // The owner is built lazily from this fragment through two ProviderSwitch
                // producers. That one Lazy feeds the store supplier (kind 0), the extras supplier
                // (kind 1) and the HomeTaskBlock, so all three resolve against the same owner.
                ProviderSwitch ownerProducer = new ProviderSwitch(8, this);
                Lazy owner = AppUtils.lazyUnsafe(new ProviderSwitch(9, ownerProducer));
                viewModel = AppUtils.createPropertyDelegate(
                        this,
                        Reflection.getOrCreateKotlinClass(SettingsRealmViewModel.class),
                        new OwnerStoreSupplier(owner, 0),
                        new OwnerStoreSupplier(owner, 1),
                        new HomeTaskBlock(this, 19, owner)
                );
        }

        @Override
        public RecyclerView getRecyclerView() {
                // The list lives in the binding, so this throws if it is called before createView
                // has set the binding.
                EmptyClipToPaddingRecyclerView list = (EmptyClipToPaddingRecyclerView) getBinding().getQuaternary();
                Intrinsics.checkNotNullExpressionValue(list, "list");
                return list;
        }

        @Override
        public SnoozeState loadObject(Realm realm, long l) {
                Intrinsics.checkNotNullParameter(realm, "$receiver");
                // loadList differs from this only by calling findFirstByIdAsync instead of
                // findFirstById; both take the realm receiver and an id.
                return ShortcutHelper.findFirstById(realm, l);
        }

        public final LazyHolder getBinding() {
                LazyHolder binding = this.binding;
                if (binding != null) {
                        return binding;
                } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        return null;
                }
        }

        public final ItemBaseLayout getItemLayout() {
                ItemBaseLayout item = (ItemBaseLayout) getBinding().getTertiary();
                Intrinsics.checkNotNullExpressionValue(item, "item");
                return item;
        }

        public final HomeSbnaAdapter getItemGroupAdapter() {
                HomeSbnaAdapter adapter = itemGroupAdapter;
                if (adapter != null) {
                        return adapter;
                } else {
                        Intrinsics.throwUninitializedPropertyAccessException("itemGroupAdapter");
                        return null;
                }
        }

        @Override
        public SnoozeState loadList(Realm realm, long l) {
                Intrinsics.checkNotNullParameter(realm, "$receiver");
                return ShortcutHelper.findFirstByIdAsync(realm, l);
        }

        @Override
        public void showFragment(Notification2 notification, FragmentManager fragmentManager, long l) {
                ShortcutHelper.showTimerDialog(notification, fragmentManager, l);
        }

        @Override
        public RealmManager getItemAdapter() {
                RealmManager handler = realmHandler;
                if (handler != null) {
                        return handler;
                } else {
                        Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
                        return null;
                }
        }

        @Override
        public View createView(LayoutInflater layoutInflater, androidx.fragment.app.Fragment container) {
                Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
                LazyHolder holder;
                // Inflates without a parent, then looks up the four required children in order:
                // empty view, item layout, list, payload. id tracks the view being looked up, so a
                // missing child is named in the exception. For example, a layout lacking the list
                // reports android:id/list.
                View inflated = layoutInflater.inflate(2131492990, null, false);
                int id = android.R.id.empty;
                EmptyView empty = (EmptyView) ViewHelper.findViewByIdRecursive(inflated, android.R.id.empty);
                if (empty != null) {
                        id = 2131296561;
                        ItemBaseLayout item = (ItemBaseLayout) ViewHelper.findViewByIdRecursive(inflated, 2131296561);
                        if (item != null) {
                                id = android.R.id.list;
                                EmptyClipToPaddingRecyclerView list = (EmptyClipToPaddingRecyclerView) ViewHelper.findViewByIdRecursive(inflated, android.R.id.list);
                                if (list != null) {
                                        id = 2131296833;
                                        FrameLayout payload = (FrameLayout) ViewHelper.findViewByIdRecursive(inflated, 2131296833);
                                        if (payload != null) {
                                                // The holder is created only after every child is
                                                // found, so a failed lookup throws and leaves
                                                // binding as it was.
                                                binding = new LazyHolder((SimpleHeaderLayout) inflated, empty, item, list, payload, 5);
                                                holder = getBinding();
                                                SimpleHeaderLayout root0 = (SimpleHeaderLayout) holder.getPrimary();
                                                Intrinsics.checkNotNullExpressionValue(root0, "getRoot(...)");
                                                return root0;
                                        }
                                }
                        }
                }

                String missingId = inflated.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @Override
        public SnoozeState insertAll(Realm realm, Collection collection) {
                // The collection is cast to List for ShortcutHelper, so callers of insertAll and
                // matchesSbns must pass a List or get a ClassCastException.
                return ShortcutHelper.findOrCreateItem(realm, (List) collection);
        }

        @Override
        public void updateItems(List list, Realm realm, boolean z) {
                ShortcutHelper.bindRealmList(this, list, realm, z);
        }

        @Override
        public boolean matchesSbns(SnoozeState snoozeState, Collection collection) {
                return ShortcutHelper.isInList(snoozeState, (List) collection);
        }

        @Override
        public void onReadStateChanged(Notification2 sbna, DateFormatStyle swipeAction) {
                Intrinsics.checkNotNullParameter(sbna, "sbna");
                Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");
                // Dispatches on the swipe action's ordinal. 1 and 2 launch a realm action through
                // ItemSyncLambda for this notification id, with mode 0 or 1. 3 and 4 open the
                // snooze timer or the snooze editor. 5 dumps state with the date printer. 6 sends
                // a remote request. 7 opens a picker. Ordinal 0 and any other value do nothing.
                switch (swipeAction.ordinal()) {
                        case 1:
                                long id = sbna.getNotificationId();
                                // Getting the handler through getItemAdapter makes an unset
                                // realmHandler throw before anything is launched.
                                RealmManager realmHandler = this.getItemAdapter();
                                ItemSyncLambda forwarder = new ItemSyncLambda(this, id, 0);
                                realmHandler.launchWithRealm(new RealmActionLambda(forwarder));
                                break;
                        case 2:
                                id = sbna.getNotificationId();
                                realmHandler = this.getItemAdapter();
                                forwarder = new ItemSyncLambda(this, id, 1);
                                realmHandler.launchWithRealm(new RealmActionLambda(forwarder));
                                break;
                        case 3:
                                AppHelpers.showSnoozeTimer(sbna, getParentFragmentManager(), 1L);
                                break;
                        case 4:
                                AppHelpers.showSnoozeEditor(sbna, getParentFragmentManager(), 1L);
                                break;
                        case 5:
                                Context context = this.getContext();
                                DateTextFormatter printer = dateTimePrinter;
                                if (printer != null) {
                                        AppHelpers.dumpState(sbna, (android.content.ContextWrapper) context, printer);
                                } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                                        return;
                                }
                                break;
                        case 6:
                                RequestSender sender = realmRemoteActionHandler;
                                if (sender != null) {
                                        // The request wraps a one-element list holding only this
                                        // notification.
                                        sender.send(RequestSender.create(NapHelpers.singletonListOf(sbna)));
                                } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                                        return;
                                }
                                break;
                        case 7:
                                AppHelpers.showPickerFragment(sbna, getParentFragmentManager());
                                break;
                        default:
                                break;
                }

        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
                Intrinsics.checkNotNullParameter(view, "view");
                Context context = this.getContext();
                // Without a context nothing is wired, leaving the list with no adapter and no
                // collectors.
                if (context == null) {
                        return;
                } else {
                        // The adapter's listener is set to this fragment before the adapter is
                        // attached to the list.
                        this.getItemGroupAdapter().listener = this;
                        ((EmptyClipToPaddingRecyclerView) this.getRecyclerView()).setHasFixedSize(true);
                        ((EmptyClipToPaddingRecyclerView) this.getRecyclerView()).addItemDecoration(new ListDividerDecoration(context));
                        EmptyClipToPaddingRecyclerView recyclerView = (EmptyClipToPaddingRecyclerView) this.getRecyclerView();
                        FrameLayout header = (FrameLayout) this.getBinding().getPayload();
                        // The payload frame joins the list's content views and starts visible only
                        // while content is shown (8 is View.GONE, 0 is View.VISIBLE). The empty
                        // view joins the empty views with the opposite rule, so exactly one of the
                        // two starts visible.
                        recyclerView.contentViews.add(header);
                        header.setVisibility(!recyclerView.isContentShown ? 8 : 0);
                        recyclerView = (EmptyClipToPaddingRecyclerView) this.getRecyclerView();
                        EmptyView empty = (EmptyView) this.getBinding().getSecondary();
                        recyclerView.emptyViews.add(empty);
                        empty.setVisibility(recyclerView.isContentShown ? 8 : 0);
                        EmptyClipToPaddingRecyclerView poolTarget = (EmptyClipToPaddingRecyclerView) this.getRecyclerView();
                        RecyclerView.RecycledViewPool pool = sbnaRecycledViewPool;
                        if (pool != null) {
                                poolTarget.setRecycledViewPool(pool);
                                EmptyClipToPaddingRecyclerView layoutTarget = (EmptyClipToPaddingRecyclerView) this.getRecyclerView();
                                // A vertical, non-reversed layout. With
                                // setRecycleChildrenOnDetach, the manager recycles its children
                                // into the shared pool when the list detaches from the window.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(null, 1, false);
                                linearLayoutManager.setRecycleChildrenOnDetach(true);
                                layoutTarget.setLayoutManager(linearLayoutManager);
                                ((EmptyClipToPaddingRecyclerView) this.getRecyclerView()).setAdapter(this.getItemGroupAdapter());
                                // Each scope belongs to the view lifecycle owner, so the three
                                // collectors are cancelled when this view is destroyed and started
                                // again by the next onViewCreated.
                                LazyHolder viewModel = this.viewModel;
                                // Each stream is paired with its continuation and the view's
                                // lifecycle scope. Every continuation checks for a view before
                                // touching it.
                                AppUtilsKt.launchCollecting(
                                    new ComponentHelper(((SettingsRealmViewModel) viewModel.getValue()).itemsState.updates, new TimestampUpdateContinuation(this, null)),
                                    LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner())
                                );
                                AppUtilsKt.launchCollecting(
                                    new ComponentHelper(((SettingsRealmViewModel) viewModel.getValue()).listener.updates, new CountsUpdateContinuation(this, null)),
                                    LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner())
                                );
                                AppUtilsKt.launchCollecting(
                                    new ComponentHelper(
                                        ((RealmListenerBase) ((SettingsRealmViewModel) viewModel.getValue()).listener.delegate).updates,
                                        new AppIconUpdateContinuation(this, null)
                                    ),
                                    LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner())
                                );
                        } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sbnaRecycledViewPool");
                        }
                }
        }

        @Override
        public RealmResults selectListForType(Notification2 notification) {
                Intrinsics.checkNotNullParameter(notification, "$receiver");
                return NotificationUtils.selectListForType(notification);
        }

        @Override
        public Notification2 getRow(Realm realm, long id) {
                Intrinsics.checkNotNullParameter(realm, "$receiver");
                return NapHelpers.findItemById(realm, id);
        }

        @Override
        public void onMutedChanged(Notification2 sbna, boolean muted) {
                Intrinsics.checkNotNullParameter(sbna, "sbna");
                // A muted row sends a snooze request through the remote sender; an unmuted row
                // opens the timer dialog with 1L instead.
                if (muted) {
                        RequestSender sender = realmRemoteActionHandler;
                        if (sender != null) {
                                AppHelpers.sendSnoozeRequest(sbna, sender);
                        } else {
                                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                        }
                } else {
                        ShortcutHelper.showTimerDialog(sbna, getParentFragmentManager(), 1L);
                }

        }

        @Override
        public void onSilentChanged(Notification2 sbna, boolean silent) {
                Intrinsics.checkNotNullParameter(sbna, "sbna");
                // The silent flag is not read; both states open the same timer dialog.
                ShortcutHelper.showTimerDialog(sbna, getParentFragmentManager(), 1L);
        }

        /** The feed's accent palette (BaseListFragment's getFeedRequest), as the list updaters name it. */
        public final app.accent.AccentPalette getAccentPalette() {
                return getFeedRequest();
        }

}
