package ui.fragments;

import app.helpers.AppHelpers;

import android.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import ui.hilt.RealmFragment;

public abstract class TitledFragment extends RealmFragment {
    public abstract String getTitle();

    /**
     * Returning null here means no subtitle is ever pushed.
     */
    public String getSubtitle() {
        return null;
    }

    // Pushes the title and subtitle to both the platform and the activity's own action bar.
    @Override
    public final void onResume() {
        super.onResume();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // A fragment with no activity updates nothing.
        if (activity != null) {
            String title = getTitle();
            String subtitle = getSubtitle();
            // When the platform action bar is absent, only the activity's own helpers are updated.
            ActionBar supportActionBar = activity.getActionBar();
            if (supportActionBar != null) {
                // A null title or subtitle leaves the current value in place rather than clearing
                // it.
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
}
