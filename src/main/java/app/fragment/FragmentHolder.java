/*
 * Exposes a FragmentTransaction that implementers let callers read and replace.
 */
package app.fragment;

import androidx.fragment.app.FragmentTransaction;

public interface FragmentHolder {
    FragmentTransaction getFragment();

    void setFragment(FragmentTransaction fragment);
}
