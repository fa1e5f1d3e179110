/*
 * Time picker dialog fragment that lets a touch outside the dialog cancel it and uses a
 * TimePickerPage built with style 1 as its helper. It forwards a cancel to the helper's cancel
 * listener when that listener is a CancelDismissListener.
 */
package app.picker2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.dialog.AccentTimePickerDialog;
import app.dialog.PickerHelper;
import app.ui2.CancelDismissListener;

public final class TimePickerCancelableDialogFragment
extends AccentTimePickerDialog {
    public static final int DEFAULT_STYLE = 0;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public PickerHelper createHelper() {
        return new TimePickerPage(1);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CancelDismissListener listener = (CancelDismissListener) this.pickerHelper.cancelListener;
        // A null listener fails instanceof, so nothing happens when none is set.
        if (listener instanceof CancelDismissListener) {
            listener.onCancel(dialog);
        }
    }
}
