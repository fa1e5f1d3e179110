// Stand-in for AppCompat's AlertDialog as the merged app.api.call.DialogWrapper builds it: an
// AlertDialog whose controller parameters (AlertParams) are filled before it is created.
package app.handler;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class Dialog2 extends AlertDialog {
    public final AlertParams params;

    public Dialog2(Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        params = new AlertParams(this);
    }

    /** A theme id as given (an id of the app's package or above), else the theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int resId) {
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        params.apply();
        super.onCreate(savedInstanceState);
    }
}
