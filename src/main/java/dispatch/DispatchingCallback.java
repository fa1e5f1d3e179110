package dispatch;

import app.dialog.PickerHelper;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import timepicker.ValidationCallback;

/**
 * Validation callback of PickerHelper's time picker (kind 8, built with the helper): the dialog's
 * positive button is enabled only while the picker holds a valid time.
 */
public final class DispatchingCallback implements ValidationCallback {
    public final int kind;
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValidationChanged(boolean valid) {
        Object dialog = ((PickerHelper) this.target).dialog;
        if (dialog instanceof AlertDialog) {
            Button positive = ((AlertDialog) dialog).getButton(-1);
            if (positive != null) {
                positive.setEnabled(valid);
            }
        }
    }
}
