package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.accent.ActivityFragmentHost;
import app.accent.FragmentLike;
import app.accent.ThemeColorSpec;
import app.helpers.AppHelpers;

/**
 * A plain fragment that takes the accent colour as the other fragments do (FragmentLike): from
 * its arguments' colour spec, or from its host activity. Subclasses extend setAccentColor to
 * tint their own views.
 */
public abstract class BaseFragment extends Fragment implements FragmentLike {
    public Integer accentColor;

    /** Takes the accent once the fragment's views exist (its setAccentColor tints them). */
    @Override
    public void onViewStateRestored(android.os.Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        AppHelpers.attachFragmentToHost(this);
    }

    @Override
    public boolean isAccentEnabled() {
        return AppHelpers.isAccentEnabled(this);
    }

    @Override
    public ThemeColorSpec getFragmentHelper() {
        return AppHelpers.<ThemeColorSpec>getStoredParcelable(this);
    }

    @Override
    public Bundle getSavedArguments() {
        return AppHelpers.getArguments(this);
    }

    @Override
    public ActivityFragmentHost getThemeDelegate() {
        return AppHelpers.asActivityHost(this);
    }

    @Override
    public boolean setOverlay(boolean nightMode) {
        return AppHelpers.applyAccentColor(this, nightMode);
    }

    @Override
    public Integer getAccentColor() {
        return accentColor;
    }

    @Override
    public void setAccentColor(int color) {
        accentColor = color;
    }
}
