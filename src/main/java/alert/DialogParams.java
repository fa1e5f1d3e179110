package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The message and neutral button of a dialog.DialogBuilder, which fragments write directly; the
 * builder applies them when it creates the dialog.
 */
public final class DialogParams {

    public final Context context;
    public CharSequence message;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
