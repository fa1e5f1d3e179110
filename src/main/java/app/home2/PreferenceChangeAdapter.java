package app.home2;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function2;

/**
 * Hands a preference's proposed value to a change handler (PreferenceSettingsFragment's
 * PreferenceChangeHandler) and returns its verdict. Kind 0 is for the dialog preferences, whose
 * values are Integers; kind 1 for the switches, whose values are Booleans. A value of the other
 * type throws ClassCastException.
 */
public final class PreferenceChangeAdapter implements Preference.OnPreferenceChangeListener {
    public final Function2 handler;
    public final int kind;

    public PreferenceChangeAdapter(Function2 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Object value = kind == 0 ? (Integer) newValue : (Boolean) newValue;
        return (Boolean) handler.invoke(preference, value);
    }
}
