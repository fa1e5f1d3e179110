/*
 * Coroutine body that applies a selected mode id to the search dialog: it marks the mode in the
 * selector, switches between the search field and the mode selector, and then recomputes the empty
 * state. One id means search mode, which shows the search container, opens the keyboard and adds
 * the dismiss scroll listener. Every other id reverses those steps and also settles the delayed
 * text watcher. invoke unboxes the number, create stores it in selectedModeId, and invokeSuspend
 * runs at once with Unit.
 */
package app.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.focus.EditTextState;
import app.focus.FocusKeyboardListener;
import app.helpers2.NapHelpers;
import io.leao.nap.view.SelectionLinearLayout;

import java.util.ArrayList;
import io.realm.RealmResults;
import app.store.ResultsHolder;
import state.ClickedIds;

public final class SearchModeUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public int selectedModeId;
    public final SearchDialogFragment dialog;

    public SearchModeUpdate(SearchDialogFragment dialog, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SearchModeUpdate update = new SearchModeUpdate(dialog, continuation);
        // obj must be a Number, and its int value is the mode id that is matched against the
        // search-mode id below.
        update.selectedModeId = ((Number) obj).intValue();
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        int modeId = ((Number) obj).intValue();
        SearchModeUpdate update = (SearchModeUpdate) create(modeId, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        int mode = selectedModeId;
        SearchDialogFragment fragment = dialog;
        // The view steps are skipped when customView is null, but the empty-state update at the
        // end still runs.
        if (fragment.customView != null) {
            ((SelectionLinearLayout) fragment.getBinding().modeSelector).setSelectedChildId(mode);
        }

        View view = fragment.customView;
        if (view != null) {
            app.recycler.DismissHandler dismissHandler = fragment.dismissHandler;
            // Only this id counts as search mode; any other value, including an unknown one, takes
            // the selector branch.
            if (mode == 2131296396) {
                ((FrameLayout) fragment.getBinding().searchContainer).setVisibility(0);
                ((SelectionLinearLayout) fragment.getBinding().modeSelector).setVisibility(8);
                FocusKeyboardListener softInputManager = fragment.searchEditTextSoftInputManager;
                if (softInputManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchEditTextSoftInputManager");
                    throw null;
                }
                softInputManager.showKeyboard();
                // The dismiss handler listens to list scrolling in search mode, and the other
                // branch removes it again.
                fragment.getListView().addOnScrollListener(dismissHandler);
            } else {
                ((FrameLayout) fragment.getBinding().searchContainer).setVisibility(8);
                ((SelectionLinearLayout) fragment.getBinding().modeSelector).setVisibility(0);
                EditTextState watcher = fragment.searchDelayedTextWatcher;
                if (watcher == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchDelayedTextWatcher");
                    throw null;
                }
                // Cancel the pending delayed update and take its text as applied. The listener is
                // not told and the field keeps its text: either would bring the dialog back to
                // search mode, the listener at once and a text written back once its delay ran.
                kotlinx.coroutines.Job job = watcher.pendingJob;
                // The job is cleared before it is cancelled, so a repeated call finds nothing
                // pending.
                if (job != null) {
                    watcher.pendingJob = null;
                    job.cancel((java.util.concurrent.CancellationException) null);
                    watcher.appliedText = watcher.text;
                }
                FocusKeyboardListener softInputManager = fragment.searchEditTextSoftInputManager;
                if (softInputManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchEditTextSoftInputManager");
                    throw null;
                }
                softInputManager.hideKeyboard();
                fragment.getListView().removeOnScrollListener(dismissHandler);
            }
        }

        // Reads the current ResultsHolder from the view model's update channel rather than a
        // passed value, so the empty state follows whatever results are latest.
        RealmResults results = ((ResultsHolder) fragment.getViewModel().updateChannel.state).results;
        // hasResults is true only when results is non-null and both b() and a() return true;
        // otherwise it is false.
        boolean hasResults = (results != null && results.b() && results.a() ? results : null) != null;
        String label = ((ClickedIds) fragment.getViewModel().savedState.state).label;
        // This is the same empty-state call the results update makes, here driven by the new mode.
        // The label flag is true only for a non-empty label.
        fragment.updateEmptyState(mode, hasResults, !(label == null || label.length() == 0));
        return kotlin.Unit.INSTANCE;
    }
}
