package app.binding;

/**
 * The views of a two-line row: the root and its first and second text views (RangeAdapter's
 * month row, android.R.id.text1 and text2). kind names the row layout the views come from.
 */
public final class CompositeBinding {
    public final Object root;
    public final Object firstView;
    public final Object secondView;
    public final int kind;

    public CompositeBinding(Object root, Object firstView, Object secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }
}
