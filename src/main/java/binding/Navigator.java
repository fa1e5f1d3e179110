package binding;

import android.view.View;

/**
 * The view binding of the navigation feed list (the layout's root is the list itself, so both
 * slots hold the same view).
 */
public final class Navigator {
    public final View root;
    public final View recyclerView;

    public Navigator(View root, View recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
