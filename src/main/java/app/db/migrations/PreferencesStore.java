/*
 * Wraps a SharedPreferences instance for migration code, keeping only the reference.
 */
package app.db.migrations;

import android.content.SharedPreferences;

public final class PreferencesStore {
    public final SharedPreferences preferences;

    public PreferencesStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
