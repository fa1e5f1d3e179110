/*
 * A deferred toast task that runs when invoked. Mode 0 shows the string resource with the stored
 * duration. Any other mode builds the text through StringResources.getString, passing $length
 * there as an argument rather than as a duration, and shows it with duration 1.
 * TextUtilsKt.showToast hands it to AppHelpers.runOnMainThread.
 */
package app.compat;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import kotlin.jvm.internal.Lambda;
import app.resources.StringResources;
import kotlin.Unit;

public final class ToastLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Context $this_showToast;
    public final int $length;
    public final int $resId;

    public ToastLambda(Context context, int resId, int length, int mode) {
        super(0);
        this.mode = mode;
        this.$this_showToast = context;
        this.$resId = resId;
        this.$length = length;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int i = this.$length;
                Toast.makeText(this.$this_showToast, this.$resId, i).show();
                return Unit.INSTANCE;
            }
            default: {
                // Outside mode 0 the context must be a ContextWrapper, or this cast fails.
                ContextWrapper contextWrapper = (ContextWrapper) this.$this_showToast;
                Toast.makeText(contextWrapper, StringResources.getString(contextWrapper, this.$resId, this.$length), 1).show();
                return Unit.INSTANCE;
            }
        }
    }
}
