package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The message, buttons and custom views of a dialog.DialogBuilder, which fragments write directly; the
 * builder applies them when it creates the dialog.
 */
public final class DialogParams {

    public final Context context;
    public CharSequence message;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    /** A view that replaces the builder's own view, and a custom title view; null keeps the builder's. */
    public View customView;
    public View customTitle;
    /** The positive button; with a null listener it only closes the dialog. */
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
