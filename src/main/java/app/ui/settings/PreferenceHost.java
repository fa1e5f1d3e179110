/*
 * A contract for exposing a preference key, its SharedPreferences and a DialogPreference.
 */
package app.ui.settings;

import android.content.SharedPreferences;

import androidx.preference.DialogPreference;

public interface PreferenceHost {

    String getPreferenceKey();

    SharedPreferences getSharedPreferences();

    DialogPreference getDialogPreference();
}
