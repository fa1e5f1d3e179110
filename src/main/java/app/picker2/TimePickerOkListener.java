/*
 * On the positive button of TimePickerDialogFragment, reads an id and a flag from the fragment's
 * arguments and the picked hour and minute from the delegate's picker. It then registers all four
 * as one TaskEvent.
 */
package app.picker2;

import android.content.DialogInterface;
import android.os.Bundle;

import io.melnolor.datetimepicker.time.TimePicker;

import app.helpers.AppHelpers;
import app.range.AndroidUtils;
import app.task.TaskEvent;

public final class TimePickerOkListener implements DialogInterface.OnClickListener {
    public final TimePickerDialogFragment owner;
    public final TimePickerDelegate dialogPage;

    public TimePickerOkListener(TimePickerDialogFragment timePickerDialogFragment, TimePickerDelegate delegate) {
        this.owner = timePickerDialogFragment;
        this.dialogPage = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TimePickerDialogFragment fragment = this.owner;
        TimePickerDelegate page = this.dialogPage;
        Bundle arguments = AppHelpers.getArguments(fragment);
        // With no arguments, or with the key absent, the id is -1, and the flag below falls back
        // to true in the same way.
        long idArgument = arguments != null ? arguments.getLong("14___key", -1L) : -1L;
        arguments = AppHelpers.getArguments(fragment);
        boolean flagArgument = arguments != null ? arguments.getBoolean("15___key", true) : true;
        // Hour and minute are read at click time, so they reflect the picker's state when the
        // button is pressed.
        int hour = ((TimePicker) page.picker).getCurrentHour();
        int minute = ((TimePicker) page.picker).getCurrentMinute();
        AndroidUtils.register(new TaskEvent(idArgument, flagArgument, hour, minute));
    }
}
