/*
 * RealmViewModel runs this suspend lambda for each value of idsFlow. It queries the items whose
 * ids are in savedState.ids and publishes them on realmChannel. invoke creates a fresh instance
 * bound to the given continuation, runs invokeSuspend on it at once, and returns Unit.
 */
package app.viewmodel3;

import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;

import kotlin.jvm.functions.Function2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IdSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RealmViewModel viewModel;
    public final Realm realm;

    public IdSetCoroutine(RealmViewModel realmViewModel, Realm realm, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = realmViewModel;
        this.realm = realm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new IdSetCoroutine(this.viewModel, this.realm, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Set set = (Set)object;
        // create discards the emitted Set and copies only the view model and realm.
        IdSetCoroutine idSetCoroutine = (IdSetCoroutine)this.create(set, (kotlin.coroutines.Continuation) object2);
        Unit unit = Unit.INSTANCE;
        idSetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        NapHelpers.throwIfFailed(object);
        RealmViewModel viewModel = this.viewModel;
        // The ids therefore come from savedState.ids at the moment this runs, not from the value
        // the flow emitted.
        RealmResults itemList = AppUtils.queryItemsByIds(this.realm, (Long[])viewModel.savedState.ids.toArray(new Long[0]));
        viewModel.realmChannel.setResults(itemList);
        return Unit.INSTANCE;
    }
}
