/*
 * RealmViewModel runs this suspend lambda for each ClickedIds state from napStateFlow. create
 * stores the emitted state on a fresh instance. When that state differs from viewCache.e_2,
 * invokeSuspend swaps it in and removes the cached views tied to whichever of the flagged and
 * checked flags are set. It then passes the realm and savedState.duration to viewCache.y and
 * publishes the result on updateChannel.
 */
package app.viewmodel3;

import android.util.SparseArray;

import app.helpers2.NapHelpers;

import app.viewmodel3.n_2;

import kotlin.jvm.functions.Function2;

import io.realm.Realm;

import state.ClickedIds;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NapStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final RealmViewModel viewModel;
    public final Realm realm;

    public NapStateCoroutine(RealmViewModel realmViewModel, Realm realm, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = realmViewModel;
        this.realm = realm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        NapStateCoroutine napStateCoroutine = new NapStateCoroutine(this.viewModel, this.realm, continuation);
        napStateCoroutine.state = object;
        return napStateCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ClickedIds ids = (ClickedIds) object;
        NapStateCoroutine napStateCoroutine = (NapStateCoroutine) this.create(ids, (kotlin.coroutines.Continuation) object2);
        Unit unit = Unit.INSTANCE;
        napStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        NapHelpers.throwIfFailed(object);
        ClickedIds state = (ClickedIds) this.state;
        RealmViewModel viewModel = this.viewModel;
        n_2 viewCache = viewModel.viewCache;
        // a new state drops the cached views it invalidates
        if ((ClickedIds) viewCache.e_2 != state) {
            viewCache.e_2 = state;
            SparseArray views = (SparseArray) viewCache.d;
            if (state.flagged) {
                // Entries are removed only for flags that are true; a state with both flags false
                // replaces e_2 but keeps every cached view.
                views.remove(2131296391);
            }
            if (state.checked) {
                views.remove(2131296396);
            }
        }
        viewModel.updateChannel.setResults(viewModel.viewCache.y(this.realm, viewModel.savedState.duration));
        return Unit.INSTANCE;
    }
}
