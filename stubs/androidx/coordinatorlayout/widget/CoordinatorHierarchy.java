// Stand-in for CoordinatorLayout's internals that app.widget.HierarchyChangeDispatcher (a class R8
// merged with CoordinatorLayout's HierarchyChangeListener) calls under R8's names: t =
// mOnHierarchyChangeListener, p(int) = onChildViewsChanged(int). Both are package-private in
// coordinatorlayout, so this class in the same package reaches them.
package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;

public final class CoordinatorHierarchy {
    private CoordinatorHierarchy() {
    }

    /** The listener the app set on the layout (CoordinatorLayout keeps it for itself). */
    public static ViewGroup.OnHierarchyChangeListener listener(CoordinatorLayout layout) {
        return layout.mOnHierarchyChangeListener;
    }

    /** Lets the layout's behaviors react to a child change of the given type (2 = removal). */
    public static void childViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
