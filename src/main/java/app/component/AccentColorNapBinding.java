/*
 * Wraps an inflated layout whose root is a swipe layout. bind finds the required nap item child by
 * its ID and builds a binding from the root and that child. The root is kept both as swipeLayout
 * and as rootSwipe. A missing child makes bind throw rather than return.
 */
package app.component;

import android.view.View;

import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.accent_color.AccentColorItemNapLayout;

public final class AccentColorNapBinding {

    public final SwipeLayout swipeLayout;
    public final AccentColorItemNapLayout itemNap;

    public final SwipeLayout rootSwipe;

    public AccentColorNapBinding(
        final SwipeLayout swipe,
        final AccentColorItemNapLayout itemNap,
        final SwipeLayout rootSwipe
    ) {
        super();

        this.swipeLayout = swipe;
        this.itemNap = itemNap;
        this.rootSwipe = rootSwipe;
    }

    public static AccentColorNapBinding bind(
        final View root
    ) {
        AccentColorItemNapLayout itemNap = (AccentColorItemNapLayout) androidx.viewbinding.ViewBindings.findChildViewById(
            root,
            2131296561
        );

        if (
            itemNap != null
        ) {
            // The root must be a SwipeLayout, or this cast throws ClassCastException.
            SwipeLayout layout = (SwipeLayout) root;

            return new AccentColorNapBinding(
                (SwipeLayout) layout,
                itemNap,
                layout
            );
        }

        // Runs only after the lookup returned null. It turns the numeric ID into its resource name
        // for the message.
        String name = root.getResources()
        .getResourceName(
            2131296561
        );

        throw new NullPointerException(
            "Missing required view with ID: " + name
        );
    }
}
