package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class TimePickerDialogFragment extends DialogFragment {
    public final PickerHelper pickerHelper = createHelper();

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return this.pickerHelper.createDialog(getActivity(), bundle, getArguments());
    }

    public PickerHelper createHelper() {
        // Kind 1 selects the time layout, time click branch and its theme attribute.
        return new PickerHelper(1);
    }

    /** The dialog this fragment hosts (the accented pickers read it as hostedDialog). */
    public Dialog getHostedDialog() {
        return getDialog();
    }
}
