/*
 * Creates a BottomSheetDialog with this fragment, its context and its theme, so the dialog can
 * report sheet states back. Subclasses override the empty onSheetStateChanged hook, and onResume
 * also runs SideSheetHelper.applyLegacyDialogFix.
 */
package app.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.dialog.DialogHolder;

import ui.sidesheet.SideSheetHelper;

import androidx.appcompat.app.AppCompatDialogFragment;

public class BottomSheetDialogFragment extends AppCompatDialogFragment implements DialogHolder {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(this, getContext(), getTheme());
    }

    /**
     * Called by the dialog for every sheet state, including hidden after cancel has started.
     */
    public void onSheetStateChanged(View bottomSheet, int newState) {}

    @Override
    public final Dialog getDialog() {
        // Throws ClassCastException if the dialog is of another type.
        return (BottomSheetDialog) super.getDialog();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SideSheetHelper.applyLegacyDialogFix(this);
    }
}
