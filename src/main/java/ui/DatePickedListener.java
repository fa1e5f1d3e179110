package ui;

import android.content.DialogInterface;

import app.ui2.SnoozeDialogFragment;

/**
 * The snooze dialog's date picker listener (SnoozeDialogFragment.dateSetListener): the picker's
 * positive click (PickerClickListener) hands the chosen date to fragment; a cancel resets
 * pickerShowing, as CancelDismissListener does for the time picker.
 */
public final class DatePickedListener implements DialogInterface.OnCancelListener {
    public final SnoozeDialogFragment fragment;

    public DatePickedListener(SnoozeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.fragment.pickerShowing = false;
    }
}
