/*
 * Holds a title and a subtitle text view. Both constructors give the same result; the second also
 * takes the enclosing linear layout but keeps only the two text views.
 */
package app.component;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextPairBinding {

    public final TextView title;
    public final TextView subtitle;

    public TextPairBinding(
        final TextView title,
        final TextView subtitle
    ) {
        super();

        this.title = title;
        this.subtitle = subtitle;
    }

    public TextPairBinding(
        final LinearLayout root,
        final TextView title,
        final TextView subtitle
    ) {
        super();

        this.title = title;
        this.subtitle = subtitle;
    }
}
