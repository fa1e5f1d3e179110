/*
 * Wraps an inflated layout whose root is a swipe layout. bind finds the required item group child
 * by its ID and builds a binding from the root and that child. The root is stored twice, as
 * swipeLayout and as rootSwipe. If the child is absent, bind throws instead of returning.
 */
package app.component;

import android.view.View;

import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.accent_color.AccentColorItemGroupLayout;

public final class AccentColorGroupBinding {

    public final AccentColorItemGroupLayout itemGroup;

    public final SwipeLayout rootSwipe;
    public final SwipeLayout swipeLayout;

    public AccentColorGroupBinding(
        final SwipeLayout swipe,
        final AccentColorItemGroupLayout itemGroup,
        final SwipeLayout rootSwipe
    ) {
        super();

        this.swipeLayout = swipe;
        this.itemGroup = itemGroup;
        this.rootSwipe = rootSwipe;
    }

    public static AccentColorGroupBinding bind(
        final View root
    ) {
        AccentColorItemGroupLayout itemGroup = (AccentColorItemGroupLayout) androidx.viewbinding.ViewBindings.findChildViewById(
            root,
            2131296561
        );

        if (
            itemGroup != null
        ) {
            // The cast assumes the root view is itself a SwipeLayout. Any other root type throws
            // ClassCastException here.
            SwipeLayout layout = (SwipeLayout) root;

            return new AccentColorGroupBinding(
                (SwipeLayout) layout,
                itemGroup,
                layout
            );
        }

        // Reached only when the child lookup returned null. The resource name makes the error
        // message readable instead of a bare number.
        String name = root.getResources()
        .getResourceName(
            2131296561
        );

        throw new NullPointerException(
            "Missing required view with ID: " + name
        );
    }
}
