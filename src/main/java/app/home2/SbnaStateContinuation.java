/*
 * Applies each DrawableStateHolder emitted to HomeFragment to its tab host list. When the holder
 * carries an UpdateBatch, the adapter receives the new items and then either a full refresh or one
 * single-item insert, remove or change notification per TabChange. If the holder's FlagHolder is
 * enabled, the list moves to the selected entry: it snaps through the pager snap helper once the
 * tab host view is laid out, and jumps with scrollToPosition before that. Without the flag, a
 * dirty batch causes a plain jump. The adapter, and the snap helper when snapping, must be set
 * before emissions arrive.
 */
package app.home2;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.ItemListAdapter;
import app.tabs.UpdateBatch;
import app.drawable2.DrawableStateHolder;
import app.helpers2.NapHelpers;
import app.list2.IndexedItemList;
import app.snap.NapPagerSnapHelper;
import app.state.FlagHolder;
import app.tabs.TabChange;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.view.recyclerview.TabHostRecyclerView;
import schedule.model.ScheduleEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SbnaStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;

    public final HomeFragment fragment;

    public SbnaStateContinuation(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SbnaStateContinuation continuation = new SbnaStateContinuation(fragment, completion);
        continuation.result = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DrawableStateHolder holder = (DrawableStateHolder) value;
        return ((SbnaStateContinuation) create(holder, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        DrawableStateHolder holder = (DrawableStateHolder) this.result;
        IndexedItemList itemList = holder.constantState;
        // With no batch, the adapter is left untouched and only the scroll logic below runs.
        UpdateBatch batch = holder.getUpdateBatch();
        boolean nextAnimation;

        int pos;
        if (batch != null) {
            // refreshAll swaps the items and redraws every row, ignoring any changes list.
            if (batch.refreshAll) {
                ArrayList items = itemList.items;
                ItemListAdapter getTabHostListAdapter = fragment.tabHostListAdapter;
                if (getTabHostListAdapter != null) {
                    getTabHostListAdapter.items = items;
                    getTabHostListAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tabHostListAdapter");
                    return null;
                }
            } else {
                ArrayList items = itemList.items;
                ItemListAdapter getTabHostListAdapter1 = fragment.tabHostListAdapter;
                if (getTabHostListAdapter1 != null) {
                    // Items are swapped before the per-change notifications, because RecyclerView
                    // expects the data to be updated before it is notified. A null changes list
                    // swaps the items without any notification.
                    getTabHostListAdapter1.items = items;
                    ArrayList changes = (ArrayList) batch.changes;
                    if (changes != null) {
                        Iterator iterator = changes.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            TabChange listChange = (TabChange) iterator.next();
                            // Each change touches exactly one position, and flags are checked in
                            // the order inserted, removed, changed, with the first true flag
                            // winning. For example, a change at position 4 marked both inserted
                            // and changed only notifies an insert at 4. A change with no flag set
                            // is skipped.
                            if (listChange.inserted) {
                                getTabHostListAdapter1.notifyItemRangeInserted(listChange.position, 1);
                            } else if (listChange.removed) {
                                getTabHostListAdapter1.notifyItemRangeRemoved(listChange.position, 1);
                            } else if (listChange.changed) {
                                getTabHostListAdapter1.notifyItemRangeChanged(listChange.position, 1, null);
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tabHostListAdapter");
                    return null;
                }
            }
        }

        FlagHolder stateHolder = holder.stateHolder;
        int pos2;
        if (stateHolder != null && stateHolder.enabled) {
            ScheduleEntry item = itemList.item;
            pos2 = item != null ? item.index : -1;
            if (pos2 != -1) {
                // Snapping needs a laid-out view, and scrollToPosition is used before layout. If
                // the helper has no recycler view or the view has no layout manager, the list does
                // not move.
                if (fragment.getTabHostView().isLaidOut()) {
                    NapPagerSnapHelper getNapPagerSnapHelper = fragment.napPagerSnapHelper;
                    if (getNapPagerSnapHelper != null) {
                        TabHostRecyclerView recyclerView = getNapPagerSnapHelper.recyclerView;
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                            if (manager != null) {
                                getNapPagerSnapHelper.snapToPosition(
                                        recyclerView,
                                        manager,
                                        pos2,
                                        null
                                );
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("napPagerSnapHelper");
                        return null;
                    }
                } else {
                    fragment.getTabHostView().scrollToPosition(pos2);
                }
            }
        } else {
            // Without the flag, a dirty batch still jumps to the selected entry. A missing batch
            // or an index of -1 leaves the scroll position alone.
            nextAnimation = batch != null && batch.dirty;
            if (nextAnimation) {
                ScheduleEntry item = itemList.item;
                pos = item != null ? item.index : -1;
                if (pos != -1) {
                    fragment.getTabHostView().scrollToPosition(pos);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
