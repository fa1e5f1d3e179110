package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The extra button of a dialog.DialogBuilder that a fragment writes directly (text and listener);
 * the builder adds it as the positive button when it creates the dialog.
 */
public final class DialogParams {

    public final Context context;
    public CharSequence buttonText;
    public DialogInterface.OnClickListener buttonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
