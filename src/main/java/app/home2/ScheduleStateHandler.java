/*
 * Coroutine body that reacts to each ObjectState emitted for a FeedFragment2: it leaves the screen
 * when the state is invalid or the item is an empty group, then always updates the header.
 */
package app.home2;

import app.episodes.ItemList;
import app.store.ObjectState;

public final class ScheduleStateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object value;

    public final FeedFragment2 this$0;

    public ScheduleStateHandler(FeedFragment2 feedFragment2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this$0 = feedFragment2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ScheduleStateHandler scheduleStateHandler = new ScheduleStateHandler(this$0, continuation);
        // The incoming state is kept here and read back in invokeSuspend.
        scheduleStateHandler.value = obj;
        return scheduleStateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        ObjectState objectState = (ObjectState) obj;
        // A fresh instance is made per call and run to completion at once; invoke returns Unit
        // whatever invokeSuspend returns.
        ScheduleStateHandler scheduleStateHandler = (ScheduleStateHandler) create(objectState, (kotlin.coroutines.Continuation) obj1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        scheduleStateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows when the resumed value is a failed Result.
        kotlin.ResultKt.throwOnFailure(object);
        ObjectState objectState = (ObjectState) value;
        ItemList item = (ItemList) objectState.realmObject;
        boolean valid = objectState.isValid;
        FeedFragment2 fragment = this$0;
        // Leave the screen when the state is invalid or the item is an empty group,
        // unless the fragment manager has already saved or stopped its state.
        if (!valid || item != null && item.isEmptyGroup()) {
            androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
            if (manager != null && (manager == null || !manager.isStateSaved())) {
                manager.popBackStack();
            }
        }
        // Runs even after a pop. A valid state with a null item skips the pop and still reaches
        // here, while an invalid state pops whatever the item is.
        fragment.updateHeader(item, valid);
        return kotlin.Unit.INSTANCE;
    }
}
