/*
 * Base fragment that requires a title, may supply a subtitle, and shows both in the host
 * activity's action bars each time it resumes. It also implements FragmentLike. It stores the
 * accent colour itself and hands every other FragmentLike call to an AppHelpers static method,
 * passing itself. onViewStateRestored attaches the fragment through AppHelpers only after the
 * superclass has restored its state.
 */
package ui.fragments;

import app.helpers.AppHelpers;

import android.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import ui.hilt.RealmFragment;

public abstract class TitledFragment extends RealmFragment implements app.accent.FragmentLike {
    /**
     * Read again on every resume, so a changed value shows the next time the fragment resumes.
     */
    public abstract String getTitle();

    /**
     * Null by default. A null title or subtitle is not set, so the bar keeps whatever it already
     * shows.
     */
    public String getSubtitle() {
        return null;
    }

    // Pushes the title and subtitle to both the platform and the activity's own action bar.
    @Override
    public final void onResume() {
        super.onResume();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            String title = getTitle();
            String subtitle = getSubtitle();
            // The platform bar and the AppCompat bar are null-checked separately, so either, both
            // or neither may be updated.
            ActionBar supportActionBar = activity.getActionBar();
            if (supportActionBar != null) {
                if (title != null) {
                    supportActionBar.setTitle(title);
                }
                if (subtitle != null) {
                    supportActionBar.setSubtitle(subtitle);
                }
            }
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar appHelpers = ((AppCompatActivity) activity).getSupportActionBar();
                if (appHelpers != null) {
                    if (title != null) {
                        appHelpers.setTitle(title);
                    }
                    if (subtitle != null) {
                        appHelpers.setSubtitle(subtitle);
                    }
                }
            }
        }
    }

    // The accent colour of the Hilt fragment bases that extend this one (FragmentLike).
    public Integer accentColor;

    /** Takes the accent once the fragment's views exist (its setAccentColor tints them). */
    @Override
    public void onViewStateRestored(android.os.Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        app.helpers.AppHelpers.attachFragmentToHost(this);
    }

    @Override
    public boolean isAccentEnabled() {
        return app.helpers.AppHelpers.isAccentEnabled(this);
    }

    @Override
    public app.accent.ThemeColorSpec getFragmentHelper() {
        return app.helpers.AppHelpers.<app.accent.ThemeColorSpec>getStoredParcelable(this);
    }

    @Override
    public android.os.Bundle getSavedArguments() {
        return app.helpers.AppHelpers.getArguments(this);
    }

    @Override
    public app.accent.ActivityFragmentHost getThemeDelegate() {
        return app.helpers.AppHelpers.asActivityHost(this);
    }

    @Override
    public boolean setOverlay(boolean nightMode) {
        return app.helpers.AppHelpers.applyAccentColor(this, nightMode);
    }

    /**
     * Returns null until setAccentColor is first called, because the field is a boxed Integer.
     */
    @Override
    public Integer getAccentColor() {
        return accentColor;
    }

    @Override
    public void setAccentColor(int color) {
        // Only stores the autoboxed value; nothing here touches views.
        accentColor = color;
    }
}
