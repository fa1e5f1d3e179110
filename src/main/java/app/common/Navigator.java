package app.common;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the message dialog layout (MessageDialogFragment): the message text view d
 * inside the LinearLayout root.
 */
public final class Navigator {

    public final Object d;
    public final LinearLayout root;

    public Navigator(TextView message, LinearLayout root) {
        this.d = message;
        this.root = root;
    }
}
