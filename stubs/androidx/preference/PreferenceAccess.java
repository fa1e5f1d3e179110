// Stand-in helper: reaches the members AndroidX Preference keeps package-private or protected
// (SeekBarPreference's mSeekBar, Preference.performClick(View)), for app.ui.KeyEventHandler's seek
// bar kind and app.picker.ActionClickListener kind 5 (a preference view's click).
package androidx.preference;

import android.view.View;
import android.widget.SeekBar;

public final class PreferenceAccess {

    private PreferenceAccess() {}

    public static SeekBar seekBarOf(SeekBarPreference preference) {
        return preference.mSeekBar;
    }

    public static void performClick(Preference preference, View view) {
        preference.performClick(view);
    }
}
