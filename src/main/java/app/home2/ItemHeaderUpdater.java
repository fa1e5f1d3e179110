/*
 * Handles each SnoozeState emission by handing the state to the fragment's group adapter and
 * deriving a ScrollRange from it. The range is stored in itemState, which onPrepareOptionsMenu
 * later reads. While the view exists, the header gets the range's count and quota, and the
 * adapter's showBookmarks and showSnoozeTime flags are set from it. It then sets the empty view's
 * title and asks the activity to rebuild its options menu so the menu matches the new itemState.
 */
package app.home2;

import android.app.Activity;

import app.adapter.HomeSbnaAdapter;
import app.episodes.SnoozeState;
import app.helpers2.NapHelpers;
import app.parcel.ScrollRange;
import app.store.ObjectState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import io.leao.nap.view.empty.EmptyView;

public final class ItemHeaderUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ItemListFragment fragment;

    public ItemHeaderUpdater(ItemListFragment itemListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = itemListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemHeaderUpdater itemHeaderUpdater = new ItemHeaderUpdater(this.fragment, continuation);
        itemHeaderUpdater.L$0 = obj;
        return itemHeaderUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemHeaderUpdater itemHeaderUpdater = (ItemHeaderUpdater) create((ObjectState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        itemHeaderUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        ObjectState objectState = (ObjectState) this.L$0;
        SnoozeState snoozeState = (SnoozeState) objectState.realmObject;
        boolean isValid = objectState.isValid;
        ItemListFragment itemListFragment = this.fragment;
        // The adapter receives the state before the null check, so a null state is passed on too.
        itemListFragment.getItemGroupAdapter().setGroup(snoozeState);
        ScrollRange scrollRange = null;
        if (snoozeState != null) {
            int status = snoozeState.getStatus();
            long snoozeId = snoozeState.getSnoozeId();
            // Built from the snooze count and status, with status 2 and a positive snooze id as
            // the two flags; for example, status 2 with id 0 gives true and false.
            scrollRange = new ScrollRange(snoozeState.countSnoozes(), status, status == 2, 0 < snoozeId);
        }
        // Overwritten on every emission, so a null state clears it and later hides the snooze menu
        // items.
        itemListFragment.itemState = scrollRange;
        if (itemListFragment.getView() != null && scrollRange != null) {
            itemListFragment.getItemLayout().setCount(scrollRange.offset);
            itemListFragment.getItemLayout().setBookmarkQuota(scrollRange.speed);
            itemListFragment.getItemLayout().setSnoozeEndTime(0L);
            HomeSbnaAdapter adapter = itemListFragment.getItemGroupAdapter();
            boolean showBookmarks = !scrollRange.reversed;
            // Each flag is written and the list redrawn only when the value changes, which avoids
            // a full rebind on every emission.
            if (adapter.showBookmarks != showBookmarks) {
                adapter.showBookmarks = showBookmarks;
                adapter.notifyDataSetChanged();
            }
            HomeSbnaAdapter adapter2 = itemListFragment.getItemGroupAdapter();
            boolean showSnoozeTime = !scrollRange.enabled;
            if (adapter2.showSnoozeTime != showSnoozeTime) {
                adapter2.showSnoozeTime = showSnoozeTime;
                adapter2.notifyDataSetChanged();
            }
        }
        if (itemListFragment.getView() != null) {
            ((EmptyView) itemListFragment.getBinding().getSecondary()).setTitleResId(snoozeState == null && isValid ? 2131886249 : 2131886236);
        }
        Activity activity = itemListFragment.getActivity();
        if (activity != null) {
            // Must come after itemState is set, because the rebuilt menu reads it.
            activity.invalidateOptionsMenu();
        }
        return Unit.INSTANCE;
    }
}
