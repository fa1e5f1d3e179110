// Stand-in for AppCompat's AlertController (package-private there, under the shrunk name d.j_2):
// the button state that app.picker.ActionClickListener kind 4, the dialog's button click, reads:
// i/l/o the positive, negative and neutral buttons, k/n/q their messages, F the handler that
// dismisses (message 1) and b the dialog.
package d;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class j_2 {
    public View i;
    public Message k;
    public View l;
    public Message n;
    public View o;
    public Message q;
    public Handler F;
    public DialogInterface b;
}
