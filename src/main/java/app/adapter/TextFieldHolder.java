/*
 * Plain holder keeping a single TextView reference for a row.
 */
package app.adapter;

import android.widget.TextView;

public final class TextFieldHolder {

    public final TextView textView;

    public TextFieldHolder(TextView textView) {
        this.textView = textView;
    }
}
