/*
 * Holds a row's text1 view; titleView is null when the row has no such view or it is not a
 * TextView.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public class SimpleTextHolder {

    public final TextView titleView;

    public SimpleTextHolder(@NotNull View rootView) {
        View titleView = rootView.findViewById(android.R.id.text1);
        this.titleView = titleView instanceof TextView ? (TextView) titleView : null;
    }
}
