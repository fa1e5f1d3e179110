/*
 * A coroutine body that sets the hint of the feed editor's name field to the string it receives.
 * invoke casts the value and calls create, which binds a fresh instance to the same fragment and
 * stores the string. invokeSuspend then applies it.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.helpers2.NapHelpers;
import kotlin.Unit;

/**
 * Synchronizes the feed name edittext hint with the given text.
 */
public final class SearchHintSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The hint string for this run; create sets it before invokeSuspend reads it.
     */
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SearchHintSync searchHintSync = new SearchHintSync(fragment, completion);
        searchHintSync.value = value;
        return searchHintSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        String str = (String) a;
        return ((SearchHintSync) create(str, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public SearchHintSync(FeedEditorDialogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Rethrows a failed resume value before the hint is changed.
        NapHelpers.throwOnFailure(a);
        String str = (String) value;
        // A null string is passed straight through to setHint.
        fragment.getNameEditText().setHint(str);
        return Unit.INSTANCE;
    }
}
