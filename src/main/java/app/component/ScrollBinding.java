/*
 * Exposes the scroll view of an inflated layout as a final field set once in the constructor.
 */
package app.component;

import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollBinding {

    public final ScrollView scrollView;

    public ScrollBinding(
        final LinearLayout root,
        final ScrollView scrollView
    ) {
        super();

        this.scrollView = scrollView;
    }
}
