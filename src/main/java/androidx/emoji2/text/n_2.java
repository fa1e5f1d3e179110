package androidx.emoji2.text;

/**
 * Written for the build: a three-view binding (root, first and second child views) as the home
 * activity and the home fragments build it; first is read as d, second as e_2.
 */
public final class n_2 {
    public final Object c;
    public final Object d;
    public final Object e_2;

    public n_2(Object root, Object first, Object second) {
        this.c = root;
        this.d = first;
        this.e_2 = second;
    }

    /** The two-view form of list items: the root is also the first view; the child is read as e_2. */
    public n_2(Object root, Object child) {
        this(root, root, child);
    }
}
