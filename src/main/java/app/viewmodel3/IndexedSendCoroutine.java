/*
 * RealmViewModel runs this suspend lambda for each duration emitted on durationFlow. invoke
 * unboxes the number, and create copies it into value on a fresh instance. invokeSuspend then
 * passes the realm and that duration to viewCache.y and publishes the result on updateChannel.
 */
package app.viewmodel3;

import app.helpers2.NapHelpers;

import kotlin.jvm.functions.Function2;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IndexedSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int value;
    public final RealmViewModel viewModel;
    public final Realm realm;

    public IndexedSendCoroutine(RealmViewModel realmViewModel, Realm realm, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = realmViewModel;
        this.realm = realm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        IndexedSendCoroutine indexedSendCoroutine = new IndexedSendCoroutine(this.viewModel, this.realm, continuation);
        // The emitted duration is carried into the new instance, unlike IdSetCoroutine's Set. An
        // emission of 5 therefore reaches y as 5, even if savedState.duration differs.
        indexedSendCoroutine.value = ((Number) object).intValue();
        return indexedSendCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = ((Number) object).intValue();
        IndexedSendCoroutine indexedSendCoroutine = (IndexedSendCoroutine) this.create(n, (kotlin.coroutines.Continuation) object2);
        Unit unit = Unit.INSTANCE;
        indexedSendCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        NapHelpers.throwIfFailed(object);
        int duration = this.value;
        RealmViewModel viewModel = this.viewModel;
        viewModel.updateChannel.setResults(viewModel.viewCache.y(this.realm, duration));
        return Unit.INSTANCE;
    }
}
