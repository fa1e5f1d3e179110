package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class DatePickerDialogFragment extends DialogFragment {
    /**
     * Set through overridable createHelper, which runs before subclass fields are initialized.
     */
    public final PickerHelper pickerHelper = createHelper();

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return this.pickerHelper.createDialog(getActivity(), bundle, getArguments());
    }

    public PickerHelper createHelper() {
        // Kind 0 selects the date layout and date click branch.
        return new PickerHelper(0);
    }

    /** The dialog this fragment hosts (the accented pickers read it as hostedDialog). */
    public Dialog getHostedDialog() {
        return getDialog();
    }
}
