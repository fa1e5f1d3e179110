package h0;

import android.view.View;

/**
 * A view binding that keeps only its root view, under the name each caller reads: the welcome
 * screen's header include (header) and the napplication icon list preference's layout
 * (napplicationIconListLayout). The callers look up and check the children before building it.
 */
public final class Navigator {
    public final View header;
    public final View napplicationIconListLayout;

    public Navigator(View root) {
        this.header = root;
        this.napplicationIconListLayout = root;
    }
}
