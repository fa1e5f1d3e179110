package preference;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

/**
 * Stand-in for androidx.preference's list dialog selection state (ListPreferenceDialogFragmentCompat
 * keeps the clicked entry and the clicked button private): app.dialog.PickerClickListener sets
 * both fields when an entry is tapped, and the choice is stored on dismiss.
 */
public class ListChoiceDialogFragment extends ListPreferenceDialogFragmentCompat {
    public int clickedEntryIndex = -1;
    public int whichButtonClicked = DialogInterface.BUTTON_NEGATIVE;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (whichButtonClicked != DialogInterface.BUTTON_POSITIVE || clickedEntryIndex < 0) {
            return;
        }
        ListPreference preference = (ListPreference) getPreference();
        CharSequence[] values = preference.getEntryValues();
        if (values == null || clickedEntryIndex >= values.length) {
            return;
        }
        String value = values[clickedEntryIndex].toString();
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }
}
