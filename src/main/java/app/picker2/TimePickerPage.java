/*
 * Time picker page whose buttons both use TimePickerClickListener: action 0 on the positive button
 * applies the picked time, and action 1 on the negative button cancels.
 */
package app.picker2;

import app.api.call.DialogWrapper;

import android.view.View;

import app.dialog.AccentedPickerBase;

public final class TimePickerPage
extends AccentedPickerBase {
    public TimePickerPage(int n) {
        super(n);
    }

    @Override
    public DialogWrapper buildDialog(DialogWrapper dialogWrapper, View view) {
        super.buildDialog(dialogWrapper, view);
        dialogWrapper.setPositiveButton(2131886769, new TimePickerClickListener(this, 0));
        dialogWrapper.setNegativeButton(2131886768, new TimePickerClickListener(this, 1));
        return dialogWrapper;
    }
}
