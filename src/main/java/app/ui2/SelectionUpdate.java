/*
 * Coroutine body that pushes each emitted set of selected ids into the search dialog's adapter. It
 * then enables the dialog's neutral button only when something is selected, and switches the
 * select-all button's text when the selection size matches the clicked ids. invoke stores the set
 * through create and runs invokeSuspend at once with Unit.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter.RealmItemAdapter;
import app.helpers2.NapHelpers;
import androidx.appcompat.app.AlertDialog;
import state.ClickedIds;

import java.util.Set;

public final class SelectionUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object value;
    public final SearchDialogFragment dialog;

    public SelectionUpdate(SearchDialogFragment dialog, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SelectionUpdate update = new SelectionUpdate(dialog, continuation);
        update.value = obj;
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Set selectedIds = (Set) obj;
        SelectionUpdate update = (SelectionUpdate) create(selectedIds, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        Set selectedIds = (Set) this.value;
        SearchDialogFragment fragment = dialog;
        RealmItemAdapter adapter = fragment.getAdapter();
        // A null set fails here with an exception naming selectedNapplicationIds, before the
        // adapter is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedIds, "selectedNapplicationIds");
        adapter.selectedIds = selectedIds;
        adapter.notifyDataSetChanged();

        int current = selectedIds.size();
        boolean allSelected = false;
        boolean hasSelection = current > 0;
        // Only an AlertDialog has a neutral button to toggle; any other dialog, or none, skips
        // that step.
        Dialog shownDialog = fragment.getDialog();
        AlertDialog dialogInterface;
        if (shownDialog instanceof AlertDialog) {
            dialogInterface = (AlertDialog) shownDialog;
        } else {
            dialogInterface = null;
        }

        if (dialogInterface != null) {
            // -3 is the neutral button.
            View neutral = dialogInterface.getButton(-3);
            if (neutral != null) {
                neutral.setEnabled(hasSelection);
            }
        }

        // Selection counts as complete when its size equals the number of clicked ids in saved
        // state. Only sizes are compared, not the ids themselves, and with both sets empty, 0
        // equals 0 and allSelected is true.
        if (current == ((ClickedIds) fragment.getViewModel().savedState.state).clickedIds.size()) {
            allSelected = true;
        }

        if (fragment.customView != null) {
            Dialog currentDialog = fragment.getDialog();
            if (currentDialog != null) {
                Context context = currentDialog.getContext();
                // The tag holds the last Boolean applied, so the text is rewritten only when
                // allSelected changes. A null tag never equals a Boolean, which forces the first
                // write.
                if (context != null && !kotlin.jvm.internal.Intrinsics.areEqual(((TextView) fragment.getBinding().selectAllButton).getTag(), allSelected)) {
                    ((TextView) fragment.getBinding().selectAllButton).setTag(Boolean.valueOf(allSelected));
                    ((TextView) fragment.getBinding().selectAllButton).setText(allSelected ? context.getString(2131886510) :
                                                                                         context.getString(2131886511));
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
