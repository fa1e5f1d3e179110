package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses fill in the dialog through configureBuilder. This class attaches the show and key
 * listeners once the dialog exists.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnShowListener, DialogInterface.OnKeyListener {

    public View customView;

    public abstract void configureBuilder(DialogBuilder dialogBuilder);

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        DialogBuilder createDialogBuilder = new DialogBuilder(this, requireContext(), getTheme());
        // This must run before create(), because create() copies the view set during configuration into
        // customView.
        configureBuilder(createDialogBuilder);
        return createDialogBuilder.create();
    }

    /**
     * Defaults to false, so back and escape keys reach the dialog unless a subclass overrides
     * this.
     */
    public boolean isBackCancelable() {
        return false;
    }

    public void onViewCreated(AlertDialog dialog2, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(dialog2, "dialog");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        Intrinsics.checkNotNullExpressionValue(onGetLayoutInflater, "onGetLayoutInflater(...)");
        Dialog dialog = getDialog();
        // Listeners are attached only when the dialog is an AlertDialog. A null customView skips
        // onViewCreated(dialog, ...).
        if (dialog instanceof AlertDialog) {
            AlertDialog dialog2 = (AlertDialog) dialog;
            Intrinsics.checkNotNullParameter(dialog2, "dialog");
            dialog2.setOnShowListener(this);
            dialog2.setOnKeyListener(this);
            View view = this.customView;
            if (view != null) {
                onViewCreated(dialog2, view, bundle);
            }
        }
        return onGetLayoutInflater;
    }

    // consumes a released back or escape key when the subclass handles it
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A canceled key event is never consumed, even when isBackCancelable returns true.
        if (event != null && event.getAction() == 1 && (keyCode == 4 || keyCode == 111) && !event.isCanceled() && isBackCancelable()) {
            return true;
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }
}
