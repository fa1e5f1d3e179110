/*
 * Time picker dialog fragment that lets a touch outside the dialog cancel it. It builds a
 * TimePickerDelegate that holds this fragment, so the OK listener can read the fragment's
 * arguments.
 */
package app.picker2;

import android.app.Dialog;
import android.os.Bundle;

import app.dialog.AccentTimePickerDialog;
import app.dialog.PickerHelper;

public final class TimePickerDialogFragment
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
        return new TimePickerDelegate(this);
    }
}
