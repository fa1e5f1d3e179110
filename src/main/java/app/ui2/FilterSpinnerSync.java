package app.ui2;

import app.adapter.IconArrayAdapter;
import app.coroutines.Continuation;
import app.coroutines.impl.ResultContinuation;
import app.functions.Function2;
import app.helpers2.NapHelpers;
import app.lang.Unit;
import state.IdSetState;

/**
 * Synchronizes the filter spinner adapter mode with the given {@link IdSetState}.
 */

public final class FilterSpinnerSync extends ResultContinuation implements Function2 {
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Continuation completion, Object value) {
        FilterSpinnerSync filterSpinnerSync = new FilterSpinnerSync(fragment, completion);
        filterSpinnerSync.value = value;
        return filterSpinnerSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        IdSetState idSetState = (IdSetState) a;
        return ((FilterSpinnerSync) create((Continuation) completion, idSetState))
                .invokeSuspend(Unit.INSTANCE);
    }

    public FilterSpinnerSync(FeedEditorDialogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Rethrows a failed resume before touching the adapter.
        NapHelpers.throwOnFailure(a);
        int mode = ((IdSetState) value).version;
        IconArrayAdapter filterSpinnerAdapter = fragment.filterSpinnerAdapter;
        filterSpinnerAdapter.mode = mode;
        // Redraws the spinner rows so the new mode is visible.
        filterSpinnerAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
