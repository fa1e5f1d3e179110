package holders;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * View binding of the confirm scroll dialog layout (ConfirmScrollDialogFragment): the scroller
 * and the LinearLayout root.
 */
public final class ScrollViewHolder {

    public final Object scroller;
    public final LinearLayout root;

    public ScrollViewHolder(ScrollView scroller, LinearLayout root) {
        this.scroller = scroller;
        this.root = root;
    }
}
