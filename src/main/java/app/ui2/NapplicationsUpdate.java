/*
 * Coroutine body that, for each emitted ResultsHolder, shows or hides the dialog's icon results
 * layout and gives it the results. invoke makes a new instance through create, which stores the
 * holder in value, and then runs invokeSuspend synchronously with Unit.
 */
package app.ui2;

import app.helpers2.NapHelpers;
import app.store.ResultsHolder;
import io.realm.RealmResults;

public final class NapplicationsUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final SearchDialogFragment dialog;

    public NapplicationsUpdate(SearchDialogFragment dialog, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        NapplicationsUpdate update = new NapplicationsUpdate(dialog, continuation);
        update.value = obj;
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ResultsHolder holder = (ResultsHolder) obj;
        NapplicationsUpdate update = (NapplicationsUpdate) create(holder, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);

        RealmResults results = ((ResultsHolder) this.value).results;
        SearchDialogFragment fragment = dialog;
        // Skipped when the dialog has no custom view, so results emitted while no view exists
        // change nothing.
        if (fragment.customView != null) {
            if (results == null) {
                // 8 is View.GONE and 0 is View.VISIBLE; a null results hides the layout instead of
                // passing null to setNapplications.
                fragment.getIconResultsLayout().setVisibility(8);
            } else {
                fragment.getIconResultsLayout().setVisibility(0);
                fragment.getIconResultsLayout().setNapplications(results);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
