/*
 * Handles the two buttons of the date picker dialog built by DatePickerPage, with one instance per
 * button chosen by action. On the positive action it copies the picked year, month and day from
 * the owner's picker into the SnoozeDialogFragment reached through the owner's cancel listener,
 * and selects that fragment's day-time radio button. Any other action passes the dialog to that
 * listener's onCancel.
 */
package app.picker2;

import android.content.DialogInterface;

import io.melnolor.datetimepicker.date.DatePicker;

import ui.DatePickedListener;
import app.ui2.SnoozeDialogFragment;

public final class DatePickerClickListener implements DialogInterface.OnClickListener {
    // 0 for the positive button, anything else for the negative one
    public final int action;
    public final DatePickerPage owner;

    public DatePickerClickListener(DatePickerPage datePickerPage, int action) {
        this.action = action;
        this.owner = datePickerPage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                DatePickedListener listener = (DatePickedListener) this.owner.cancelListener;
                if (listener != null) {
                    int year = ((DatePicker) this.owner.picker).getYear();
                    int month = ((DatePicker) this.owner.picker).getMonth();
                    int dayOfMonth = ((DatePicker) this.owner.picker).getDayOfMonth();
                    SnoozeDialogFragment fragment = listener.fragment;
                    // The picker month is passed on plus one, so a picker month of 0 reaches
                    // setDate as 1.
                    fragment.getDayTextView().setDate(year, month + 1, dayOfMonth);
                    fragment.getDayTimeRadioButton().setChecked(true);
                    // The snooze is applied at once only while the fragment reports its picker as
                    // showing.
                    if (fragment.pickerShowing) {
                        fragment.applySnooze(true, false);
                    }
                }
                return;
            }
            default: {
                DatePickedListener listener = (DatePickedListener) this.owner.cancelListener;
                if (listener instanceof DatePickedListener) {
                    listener.onCancel(dialog);
                }
                return;
            }
        }
    }
}
