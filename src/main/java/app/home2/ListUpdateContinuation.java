/*
 * Pushes each IndexedItemList emitted to HomeFragment into the tab host adapter. It replaces the
 * whole item list, signals a full data change, and then jumps the tab host view to the list's
 * selected entry when there is one. The fragment's tabHostListAdapter must be set before the first
 * emission; otherwise an uninitialized-property exception is thrown.
 */
package app.home2;

import java.util.ArrayList;

import app.adapter.ItemListAdapter;
import app.helpers2.NapHelpers;
import app.list2.IndexedItemList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import schedule.model.ScheduleEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ListUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;

    public final HomeFragment fragment;

    public ListUpdateContinuation(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ListUpdateContinuation continuation = new ListUpdateContinuation(fragment, completion);
        continuation.result = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        IndexedItemList itemList = (IndexedItemList) value;
        return ((ListUpdateContinuation) create(itemList, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        IndexedItemList itemList = (IndexedItemList) this.result;
        ArrayList items = itemList.items;
        ItemListAdapter tabHostListAdapter = fragment.tabHostListAdapter;
        if (tabHostListAdapter != null) {
            tabHostListAdapter.items = items;
            tabHostListAdapter.notifyDataSetChanged();

            ScheduleEntry item = itemList.item;
            // A missing entry maps to -1, which means no scroll. For example, an entry with index
            // 3 jumps to position 3 without animation.
            int pos = item != null ? item.index : -1;

            if (pos != -1) {
                fragment.getTabHostView().scrollToPosition(pos);
            }

            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabHostListAdapter");
            return null;
        }
    }
}
