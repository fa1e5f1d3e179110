package ui.fragments;

import android.app.Activity;

public abstract class MenuFragment extends VisibilityFragment {
    public MenuFragment() {
        setHasOptionsMenu(true);
    }

    // Rebuilds the options menu each time this fragment becomes visible.
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Becoming invisible does nothing; the menu is rebuilt only when the fragment becomes
        // visible.
        if (visible) {
            Activity activity = getActivity();
            // With no activity there is no menu to invalidate.
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }
}
