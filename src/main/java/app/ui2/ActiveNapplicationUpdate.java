/*
 * Coroutine body that reacts to each emitted ResultsHolder by putting its results into the search
 * dialog's list adapter and then refreshing the dialog's empty state. invoke builds a fresh
 * instance through create, which stores the holder in value, and then runs invokeSuspend at once
 * with Unit. invokeSuspend reads value, so create must run first.
 */
package app.ui2;

import app.adapter.RealmItemAdapter;
import app.helpers2.NapHelpers;
import app.store.ResultsHolder;
import io.realm.RealmResults;
import state.ClickedIds;

public final class ActiveNapplicationUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final SearchDialogFragment dialog;

    public ActiveNapplicationUpdate(SearchDialogFragment dialog, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ActiveNapplicationUpdate update = new ActiveNapplicationUpdate(dialog, continuation);
        // invokeSuspend casts value back to ResultsHolder, so whatever is passed here must be one.
        update.value = obj;
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ResultsHolder holder = (ResultsHolder) obj;
        ActiveNapplicationUpdate update = (ActiveNapplicationUpdate) create(holder, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The failure check on result runs before any view is touched.
        NapHelpers.throwIfFailed(result);

        RealmResults results = ((ResultsHolder) this.value).results;
        SearchDialogFragment fragment = dialog;
        RealmItemAdapter adapter = fragment.getAdapter();
        adapter.items = results;
        adapter.notifyDataSetChanged();
        // A null results still reaches the adapter as its items, and hasResults then tells
        // updateEmptyState there is nothing to show.
        boolean hasResults = results != null;
        int mode = fragment.getViewModel().savedState.duration;
        String text = ((ClickedIds) fragment.getViewModel().savedState.state).label;
        // The last flag is true only for a non-empty label, so a null label and an empty one are
        // treated alike.
        fragment.updateEmptyState(mode, hasResults, !(text == null || text.length() == 0));

        return kotlin.Unit.INSTANCE;
    }
}
