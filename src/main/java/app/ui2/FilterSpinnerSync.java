/*
 * A coroutine body that copies the version of an IdSetState into the filter spinner adapter's mode
 * and refreshes the adapter. invoke casts the incoming value and calls create, which builds a
 * fresh instance bound to the same fragment and stores the value. invokeSuspend then applies it.
 */
package app.ui2;

import app.adapter.IconArrayAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.helpers2.NapHelpers;
import kotlin.Unit;
import state.IdSetState;

/**
 * Synchronizes the filter spinner adapter mode with the given {@link IdSetState}.
 */

public final class FilterSpinnerSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The IdSetState for this run; create sets it before invokeSuspend reads it.
     */
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FilterSpinnerSync filterSpinnerSync = new FilterSpinnerSync(fragment, completion);
        filterSpinnerSync.value = value;
        return filterSpinnerSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        IdSetState idSetState = (IdSetState) a;
        return ((FilterSpinnerSync) create(idSetState, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    public FilterSpinnerSync(FeedEditorDialogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        NapHelpers.throwOnFailure(a);
        // The state's version field is used as the adapter's display mode.
        int mode = ((IdSetState) value).version;
        IconArrayAdapter filterSpinnerAdapter = fragment.filterSpinnerAdapter;
        filterSpinnerAdapter.mode = mode;
        // Called after the mode change so that the spinner rows are redrawn with the new mode.
        filterSpinnerAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
