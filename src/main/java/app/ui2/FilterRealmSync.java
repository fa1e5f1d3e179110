/*
 * A coroutine body that takes a ResultsHolder and gives its RealmResults to the fragment's filter
 * spinner adapter. invoke casts the incoming value and calls create, which makes a fresh instance
 * bound to the same fragment and stores the value. invokeSuspend then swaps the adapter's data and
 * notifies it.
 */
package app.ui2;

import app.adapter.IconArrayAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.helpers2.NapHelpers;
import kotlin.Unit;
import app.store.ResultsHolder;
import io.realm.RealmResults;

/**
 * Synchronizes the filter spinner adapter items with the given {@link ResultsHolder}.
 */
public final class FilterRealmSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ResultsHolder for this run; create sets it before invokeSuspend reads it.
     */
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FilterRealmSync filterRealmSync = new FilterRealmSync(fragment, completion);
        filterRealmSync.value = value;
        return filterRealmSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        ResultsHolder resultsHolder = (ResultsHolder) a;
        return ((FilterRealmSync) create(resultsHolder, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    public FilterRealmSync(FeedEditorDialogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Rethrows a failed resume value before the adapter is touched.
        NapHelpers.throwOnFailure(a);
        RealmResults napplications = ((ResultsHolder) value).results;
        IconArrayAdapter filterSpinnerAdapter2 = fragment.filterSpinnerAdapter;
        filterSpinnerAdapter2.napplications = napplications;
        // Must follow the swap so the spinner redraws from the new results.
        filterSpinnerAdapter2.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
