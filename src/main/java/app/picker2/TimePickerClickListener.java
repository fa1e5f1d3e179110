/*
 * Handles the two buttons of the time picker dialog built by TimePickerPage, with one instance per
 * button chosen by action. The positive action copies the picker's hour and minute into the
 * SnoozeDialogFragment held by the owner's CancelDismissListener and selects its day-time radio
 * button. Any other action passes the dialog to that listener's onCancel.
 */
package app.picker2;

import android.content.DialogInterface;

import io.melnolor.datetimepicker.time.TimePicker;

import app.ui2.CancelDismissListener;
import app.ui2.SnoozeDialogFragment;

public final class TimePickerClickListener implements DialogInterface.OnClickListener {
    // 0 for the positive button, anything else for the negative one
    public final int action;
    public final TimePickerPage owner;

    public TimePickerClickListener(TimePickerPage timePickerPage, int action) {
        this.action = action;
        this.owner = timePickerPage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                CancelDismissListener listener = (CancelDismissListener) this.owner.cancelListener;
                // With no listener set, the positive action changes no fragment.
                if (listener != null) {
                    int hour = ((TimePicker) this.owner.picker).getCurrentHour();
                    int minute = ((TimePicker) this.owner.picker).getCurrentMinute();
                    SnoozeDialogFragment fragment = listener.owner;
                    fragment.getTimeTextView().setTime(hour, minute);
                    fragment.getDayTimeRadioButton().setChecked(true);
                    // The snooze is applied right away only while the fragment's picker is
                    // showing.
                    if (fragment.pickerShowing) {
                        fragment.applySnooze(true, true);
                    }
                }
                return;
            }
            default: {
                CancelDismissListener listener = (CancelDismissListener) this.owner.cancelListener;
                if (listener instanceof CancelDismissListener) {
                    listener.onCancel(dialog);
                }
                return;
            }
        }
    }
}
