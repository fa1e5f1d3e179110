package app.navigation;

import androidx.fragment.app.FragmentManager;

/**
 * Base of the home screen's navigator (HomePagerAdapter): holds the fragment manager that its
 * transactions run on.
 */
public abstract class FragmentNavigator {
    public final FragmentManager fragmentManager;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
