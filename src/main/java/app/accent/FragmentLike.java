package app.accent;

import android.os.Bundle;

/**
 * A fragment that takes the accent colour from its arguments' colour spec, or from its host
 * activity.
 */
public interface FragmentLike extends AccentColorable {
    boolean isAccentEnabled();

    ThemeColorSpec getFragmentHelper();

    Bundle getSavedArguments();

    ActivityFragmentHost getThemeDelegate();

    /** Applies the colour spec's colour for the night mode given; false when none was applied. */
    boolean setOverlay(boolean nightMode);
}
