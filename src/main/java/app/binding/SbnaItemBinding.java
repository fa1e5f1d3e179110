package app.binding;

/**
 * The views of one row of the sbna list (HomeSbnaAdapter): the root, the SbnaLayout inside it and
 * the SwipeLayout that swipes it (the root again). kind names the row layout the views come from.
 */
public final class SbnaItemBinding {
    public final Object root;
    public final Object sbna;
    public final Object swipeLayout;
    public final int kind;

    public SbnaItemBinding(Object root, Object sbna, Object swipeLayout, int kind) {
        this.root = root;
        this.sbna = sbna;
        this.swipeLayout = swipeLayout;
        this.kind = kind;
    }
}
