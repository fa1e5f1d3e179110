package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.l_2;

public class TimePickerDialogFragment extends l_2 {
    public final PickerHelper pickerHelper = createHelper();

    @Override
    public Dialog B1(Bundle bundle) {
        return this.pickerHelper.createDialog(K0(), bundle, this.i);
    }

    public PickerHelper createHelper() {
        // Kind 1 selects the time layout, time click branch and its theme attribute.
        return new PickerHelper(1);
    }
}
