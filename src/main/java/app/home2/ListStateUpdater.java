/*
 * Copies the expiry time from each ExpiryState emission into the group adapter's currentTime and
 * redraws the list when it changes. invoke makes a fresh copy through create with the state in L$0
 * and runs it synchronously. ItemListFragment starts it on the view model's expiry updates.
 */
package app.home2;

import app.adapter.HomeSbnaAdapter;
import app.episodes.ExpiryState;
import app.helpers2.NapHelpers;
import app.store.ObjectState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ItemListFragment fragment;

    public ListStateUpdater(ItemListFragment itemListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = itemListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListStateUpdater listStateUpdater = new ListStateUpdater(this.fragment, continuation);
        listStateUpdater.L$0 = obj;
        return listStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListStateUpdater listStateUpdater = (ListStateUpdater) create((ObjectState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        listStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        ItemListFragment itemListFragment = this.fragment;
        ExpiryState expiryState = (ExpiryState) ((ObjectState) this.L$0).realmObject;
        // A null state leaves the adapter's current time as it was.
        if (expiryState == null) {
            itemListFragment.getClass();
        } else {
            HomeSbnaAdapter adapter = itemListFragment.getItemGroupAdapter();
            long expiryTime = expiryState.getExpiryTime();
            // Redraws only on change: a stored 1000 and an emitted 1000 skip notifyDataSetChanged,
            // while an emitted 2000 is stored and rebinds every row.
            if (adapter.currentTime != expiryTime) {
                adapter.currentTime = expiryTime;
                adapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
