/*
 * Time picker page for TimePickerDialogFragment. Its positive button reports the chosen time
 * through TimePickerOkListener, which also needs the fragment so it can read the fragment's
 * arguments.
 */
package app.picker2;

import app.api.call.DialogWrapper;

import android.view.View;

import app.dialog.AccentedPickerBase;

public final class TimePickerDelegate
extends AccentedPickerBase {
    public final TimePickerDialogFragment owner;

    public TimePickerDelegate(TimePickerDialogFragment timePickerDialogFragment) {
        super(1);
        this.owner = timePickerDialogFragment;
    }

    @Override
    public DialogWrapper buildDialog(DialogWrapper dialogWrapper, View view) {
        super.buildDialog(dialogWrapper, view);
        dialogWrapper.setPositiveButton(2131886769, new TimePickerOkListener(this.owner, this));
        // The negative button gets no listener, so pressing it runs no code of this page.
        dialogWrapper.setNegativeButton(2131886768, null);
        return dialogWrapper;
    }
}
