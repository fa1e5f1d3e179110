/*
 * Dialog click listener whose kind selects its behaviour. Kind 0 copies a date picker's date into
 * the snooze fragment reached through the PickerHelper's cancelListener. Kind 1 does the same with
 * a time picker's hour and minute. Both then check the fragment's day/time radio button and apply
 * the snooze if pickerShowing. Any other kind records the clicked item on a
 * ListChoiceDialogFragment and dismisses the dialog. target and cancelListener must have the types
 * each kind casts to, or a ClassCastException is thrown.
 */
package app.dialog;

import android.content.DialogInterface;

import io.melnolor.datetimepicker.date.DatePicker;
import io.melnolor.datetimepicker.time.TimePicker;

import preference.ListChoiceDialogFragment;

import app.ui2.CancelDismissListener;
import ui.DatePickedListener;
import app.ui2.SnoozeDialogFragment;

public final class PickerClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i5) {
        switch (this.kind) {
            case 0: {
                PickerHelper pickerHelper = (PickerHelper) this.target;
                DialogInterface.OnCancelListener onCancelListener = pickerHelper.cancelListener;
                // Without a cancelListener, the positive button does nothing beyond the dialog's
                // own handling.
                if (onCancelListener != null) {
                    int year = ((DatePicker) pickerHelper.picker).getYear();
                    int month = ((DatePicker) pickerHelper.picker).getMonth();
                    int dayOfMonth = ((DatePicker) pickerHelper.picker).getDayOfMonth();
                    SnoozeDialogFragment fragment = ((DatePickedListener) onCancelListener).fragment;
                    // The picker's month is raised by one before it is passed on; for example, 4
                    // becomes 5.
                    fragment.getDayTextView().setDate(year, month + 1, dayOfMonth);
                    fragment.getDayTimeRadioButton().setChecked(true);
                    if (fragment.pickerShowing) {
                        // The date path passes false as the second flag and the time path passes
                        // true; otherwise the calls match.
                        fragment.applySnooze(true, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                PickerHelper pickerHelper = (PickerHelper) this.target;
                DialogInterface.OnCancelListener onCancelListener = pickerHelper.cancelListener;
                if (onCancelListener != null) {
                    int hour = ((TimePicker) pickerHelper.picker).getCurrentHour();
                    int minute = ((TimePicker) pickerHelper.picker).getCurrentMinute();
                    SnoozeDialogFragment fragment = ((CancelDismissListener) onCancelListener).owner;
                    fragment.getTimeTextView().setTime(hour, minute);
                    fragment.getDayTimeRadioButton().setChecked(true);
                    if (fragment.pickerShowing) {
                        fragment.applySnooze(true, true);
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                ListChoiceDialogFragment choiceFragment = (ListChoiceDialogFragment) this.target;
                // -1 is DialogInterface.BUTTON_POSITIVE, so the list selection counts as a
                // positive choice.
                choiceFragment.clickedEntryIndex = i5;
                choiceFragment.whichButtonClicked = -1;
                // Both fields are set before dismissing, so any dismiss handling sees the chosen
                // index.
                dialogInterface.dismiss();
                return;
        }
    }

    public PickerClickListener(int i5, Object obj) {
        this.kind = i5;
        this.target = obj;
    }
}
