package prefs;

import androidx.preference.Preference;

/**
 * Called when a preference is clicked.
 */
public interface OnPreferenceClickListener {
    void onPreferenceClick(Preference preference);
}
