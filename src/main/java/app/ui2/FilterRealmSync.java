package app.ui2;

import app.adapter.IconArrayAdapter;
import app.coroutines.Continuation;
import app.coroutines.impl.ResultContinuation;
import app.functions.Function2;
import app.helpers2.NapHelpers;
import app.lang.Unit;
import app.store.ResultsHolder;
import io.realm.RealmResults;

/**
 * Synchronizes the filter spinner adapter items with the given {@link ResultsHolder}.
 */
public final class FilterRealmSync extends ResultContinuation implements Function2 {
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Continuation completion, Object value) {
        FilterRealmSync filterRealmSync = new FilterRealmSync(fragment, completion);
        filterRealmSync.value = value;
        return filterRealmSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        ResultsHolder resultsHolder = (ResultsHolder) a;
        return ((FilterRealmSync) create((Continuation) completion, resultsHolder))
                .invokeSuspend(Unit.INSTANCE);
    }

    public FilterRealmSync(FeedEditorDialogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Rethrows a failed resume before the adapter is changed.
        NapHelpers.throwOnFailure(a);
        RealmResults napplications = ((ResultsHolder) value).results;
        IconArrayAdapter filterSpinnerAdapter2 = fragment.filterSpinnerAdapter;
        // The results are replaced, and the old ones are dropped without being closed here.
        filterSpinnerAdapter2.napplications = napplications;
        // Redraws the spinner so it lists the new results.
        filterSpinnerAdapter2.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
