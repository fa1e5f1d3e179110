package app.compat;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.datetime.DateInfo;
import app.datetime.DateTextFormatter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.threeten.bp.ZonedDateTime;

/**
 * The fragment helpers PreferenceSettingsFragment calls by this name; each hands on to the
 * helper in AppUtilsKt, or to kotlinx.coroutines, that does the work.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** The preference whose key is the string resource key, or null (see AppUtilsKt.findPreference). */
    public static Preference findPreference(PreferenceFragmentCompat fragment, int key) {
        return AppUtilsKt.findPreference(fragment, key);
    }

    /** The fragment's arguments, attaching an empty Bundle first when it has none. */
    public static Bundle getOrCreateArguments(Object fragment) {
        return AppUtilsKt.getOrCreateArguments(fragment);
    }

    /** The date and time relative to today, without prefix, suffix or day of week. */
    public static String formatDateTime(ZonedDateTime dateTime, DateTextFormatter printer) {
        return AppUtilsKt.formatDateTime(dateTime, printer, new DateInfo(), false, false, false);
    }

    /** Collects the flow in the scope. */
    public static Job launchIn(Flow flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }
}
