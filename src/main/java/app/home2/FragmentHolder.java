/*
 * Holds a single final HomeFragment reference passed in at construction.
 */
package app.home2;

public final class FragmentHolder {
    public final HomeFragment fragment;

    public FragmentHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
