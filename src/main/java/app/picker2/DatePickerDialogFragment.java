/*
 * Date picker dialog fragment that lets a touch outside the dialog cancel it and uses a
 * DatePickerPage as its helper. It routes a cancel to the helper's cancel listener when that
 * listener is a DatePickedListener.
 */
package app.picker2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.dialog.AccentDatePickerDialog;
import app.dialog.PickerHelper;
import ui.DatePickedListener;

public final class DatePickerDialogFragment
extends AccentDatePickerDialog {
    public static final int DEFAULT_STYLE = 0;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public PickerHelper createHelper() {
        return new DatePickerPage(DEFAULT_STYLE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DatePickedListener listener = (DatePickedListener) this.pickerHelper.cancelListener;
        // A null listener fails the instanceof test, so a cancel with no listener set does
        // nothing.
        if (listener instanceof DatePickedListener) {
            listener.onCancel(dialog);
        }
    }
}
