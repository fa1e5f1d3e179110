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
}
