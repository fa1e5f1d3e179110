package app.fragment;

import androidx.fragment.app.a_2;

/**
 * Holds one a_2 instance; setFragment replaces what getFragment returns.
 */
public interface FragmentHolder {
    a_2 getFragment();

    void setFragment(a_2 fragment);
}
