/*
 * Forwards each ObjectState emission holding an ItemList to the fragment's invalidateMenu, with
 * the list, which may be null, and the state's isValid flag. invoke builds a fresh copy through
 * create with the state in L$0 and runs it at once, so the call happens synchronously per
 * emission.
 */
package app.home2;

import app.episodes.ItemList;
import app.helpers2.NapHelpers;
import app.store.ObjectState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import io.leao.nap.fragment.regular.FeedMenuFragment;
import kotlin.Unit;

public final class FeedRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final FeedMenuFragment fragment;

    public FeedRefresher(FeedMenuFragment feedMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = feedMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FeedRefresher feedRefresher = new FeedRefresher(this.fragment, continuation);
        feedRefresher.L$0 = obj;
        return feedRefresher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedRefresher feedRefresher = (FeedRefresher) create((ObjectState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        feedRefresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        ObjectState objectState = (ObjectState) this.L$0;
        ItemList itemList = (ItemList) objectState.realmObject;
        // isValid is passed even when the list is null; FeedFragment's invalidateMenu, for one,
        // uses it then to choose the empty title.
        boolean isValid = objectState.isValid;
        this.fragment.invalidateMenu(itemList, isValid);
        return Unit.INSTANCE;
    }
}
