package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The neutral button of a dialog.DialogBuilder, which fragments write directly (text and listener);
 * the builder adds it when it creates the dialog.
 */
public final class DialogParams {

    public final Context context;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
