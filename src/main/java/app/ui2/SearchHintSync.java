package app.ui2;

import app.coroutines.Continuation;
import app.coroutines.impl.ResultContinuation;
import app.functions.Function2;
import app.helpers2.NapHelpers;
import app.lang.Unit;

/**
 * Synchronizes the feed name edittext hint with the given text.
 */
public final class SearchHintSync extends ResultContinuation implements Function2 {
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // A fresh instance per emission keeps the value separate between runs.
        SearchHintSync searchHintSync = new SearchHintSync(fragment, completion);
        searchHintSync.value = value;
        return searchHintSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        String str = (String) a;
        return ((SearchHintSync) create((Continuation) completion, str)).invokeSuspend(Unit.INSTANCE);
    }

    public SearchHintSync(FeedEditorDialogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Rethrows a failed resume before touching the view.
        NapHelpers.throwOnFailure(a);
        String str = (String) value;
        fragment.getNameEditText().setHint(str);
        return Unit.INSTANCE;
    }
}
