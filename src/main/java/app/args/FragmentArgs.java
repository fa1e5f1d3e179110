package app.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Reads a fragment's arguments.
 */
public final class FragmentArgs {
    private FragmentArgs() {
    }

    /**
     * The schedule id that InterruptionModeEditorActivity puts under "9___key"; -1 when the
     * fragment has no arguments or no id.
     */
    public static long getScheduleId(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        return arguments != null ? arguments.getLong("9___key", -1L) : -1L;
    }
}
