package app.ui2;

import app.helpers2.NapHelpers;
import app.store.ResultsHolder;

/**
 * Shows or hides the icon results row from the results it receives.
 */
public final class NapplicationsUpdate extends Z5.h_2 implements g6.p_2 {
    public Object value;
    public final SearchDialogFragment dialog;

    public NapplicationsUpdate(SearchDialogFragment dialog, X5.d_2 continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final X5.d_2 c(X5.d_2 continuation, Object obj) {
        NapplicationsUpdate update = new NapplicationsUpdate(dialog, continuation);
        update.value = obj;
        return update;
    }

    @Override
    public final Object l(Object obj, Object continuation) {
        ResultsHolder holder = (ResultsHolder) obj;
        NapplicationsUpdate update = (NapplicationsUpdate) c((X5.d_2) continuation, holder);
        U5.h_2 unit = U5.h_2.a;
        update.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object result) {
        NapHelpers.throwIfFailed(result);

        io.realm.z0_2 results = ((ResultsHolder) this.value).results;
        SearchDialogFragment fragment = dialog;
        // Nothing changes while p0 is null.
        if (fragment.p0 != null) {
            // Null results hide the layout. Any non-null results, including empty ones, show it.
            if (results == null) {
                fragment.getIconResultsLayout().setVisibility(8);
            } else {
                fragment.getIconResultsLayout().setVisibility(0);
                fragment.getIconResultsLayout().setNapplications(results);
            }
        }

        return U5.h_2.a;
    }
}
