/*
 * Copies the expiry time from each emitted ExpiryState into SbnaListFragment's adapter as its
 * current time, redrawing all rows only when the value changed. A null state object leaves the
 * adapter as it is. No view check is made here, and getItemGroupAdapter throws if the adapter
 * field is unset when an emission arrives.
 */
package app.home2;

import app.adapter.HomeSbnaAdapter;
import app.episodes.ExpiryState;
import app.helpers2.NapHelpers;
import app.store.ObjectState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TimestampUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;

    public final SbnaListFragment fragment;

    public TimestampUpdateContinuation(SbnaListFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TimestampUpdateContinuation continuation = new TimestampUpdateContinuation(fragment, completion);
        continuation.result = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ObjectState state = (ObjectState) value;
        return ((TimestampUpdateContinuation) create(state, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        ObjectState state = (ObjectState) this.result;
        ExpiryState expiryState = (ExpiryState) state.realmObject;
        SbnaListFragment sbnaListFragment = fragment;
        if (expiryState != null) {
            HomeSbnaAdapter getItemGroupAdapter = sbnaListFragment.getItemGroupAdapter();
            long timestamp = expiryState.getExpiryTime();
            // For example, an expiry time of 1000 arriving after 1000 causes no redraw, while 2000
            // arriving after 1000 stores 2000 and redraws every row.
            if (getItemGroupAdapter.currentTime != timestamp) {
                getItemGroupAdapter.currentTime = timestamp;
                getItemGroupAdapter.notifyDataSetChanged();
            }
        }

        return Unit.INSTANCE;
    }
}
