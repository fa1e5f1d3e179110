/*
 * Applies each ObjectState carrying a SnoozeState from the settings view model's listener to
 * SbnaListFragment. The group goes to the adapter first. A ScrollRange built from the group's
 * snooze count, status and snooze id then sets the item layout's count and quota and the adapter's
 * bookmark and snooze-time flags. Finally the empty view's title is chosen and the activity's
 * options menu is rebuilt. setGroup runs even without a view, while layout and empty-view changes
 * wait for one.
 */
package app.home2;

import android.app.Activity;

import app.adapter.HomeSbnaAdapter;
import app.episodes.SnoozeState;
import app.helpers2.NapHelpers;
import app.parcel.ScrollRange;
import app.store.ObjectState;
import kotlin.jvm.functions.Function2;
import io.leao.nap.view.empty.EmptyView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CountsUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;

    public final SbnaListFragment fragment;

    public CountsUpdateContinuation(SbnaListFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CountsUpdateContinuation continuation = new CountsUpdateContinuation(fragment, completion);
        continuation.result = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ObjectState state = (ObjectState) value;
        return ((CountsUpdateContinuation) create(state, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        ObjectState state = (ObjectState) this.result;
        SnoozeState snoozeState = (SnoozeState) state.realmObject;
        boolean matchPositions = state.isValid;
        SbnaListFragment sbnaListFragment = fragment;
        sbnaListFragment.getItemGroupAdapter().setGroup(snoozeState);
        // A null group yields no range, so the layout and adapter flags below keep their previous
        // values.
        ScrollRange restoreState;
        if (snoozeState == null) {
            restoreState = null;
        } else {
            // The range gets the snooze count, the status, whether the status equals 2, and
            // whether the snooze id is positive. For example, status 2 with id 0 gives (count, 2,
            // true, false).
            int selection = snoozeState.getStatus();
            long target = snoozeState.getSnoozeId();
            restoreState = new ScrollRange(
                    snoozeState.countSnoozes(),
                    selection,
                    selection == 2,
                    0L < target
            );
        }

        ScrollRange range = restoreState;
        if (sbnaListFragment.getView() != null && range != null) {
            sbnaListFragment.getItemLayout().setCount(range.offset);
            sbnaListFragment.getItemLayout().setBookmarkQuota(range.speed);
            sbnaListFragment.getItemLayout().setSnoozeEndTime(0L);
            HomeSbnaAdapter adapter = sbnaListFragment.getItemGroupAdapter();
            // Bookmarks show while the range's reversed flag is false, and snooze time shows while
            // its enabled flag is false. Each flag is compared first, so notifyDataSetChanged runs
            // only on a real change.
            boolean enabled = !range.reversed;
            if (adapter.showBookmarks != enabled) {
                adapter.showBookmarks = enabled;
                adapter.notifyDataSetChanged();
            }

            adapter = sbnaListFragment.getItemGroupAdapter();
            enabled = !range.enabled;
            if (adapter.showSnoozeTime != enabled) {
                adapter.showSnoozeTime = enabled;
                adapter.notifyDataSetChanged();
            }
        }

        EmptyView emptyView;
        if (sbnaListFragment.getView() != null) {
            emptyView = (EmptyView) sbnaListFragment.getBinding().getSecondary();
            // A null group with isValid true picks the first title resource; any other
            // combination, including a present group, picks the second.
            boolean refreshing = snoozeState == null && matchPositions;
            emptyView.setTitleResId(refreshing ? 2131886249 : 2131886236);
        }

        Activity activity = sbnaListFragment.getActivity();
        if (activity != null) {
            // invalidateOptionsMenu makes the activity rebuild its menu, so menu items can reflect
            // the new group.
            activity.invalidateOptionsMenu();
        }

        return Unit.INSTANCE;
    }
}
