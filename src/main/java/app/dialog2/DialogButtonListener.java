/*
 * Routes a dialog button click to one of the two hooks on the owning BaseDialogFragment, chosen by
 * the index fixed at construction.
 */
package app.dialog2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int index;
    public final BaseDialogFragment fragment;

    public DialogButtonListener(BaseDialogFragment baseDialogFragment, int n) {
        this.index = n;
        this.fragment = baseDialogFragment;
    }

    // Index 0 is the positive button, any other index the negative one.
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The which argument from the dialog is ignored and only the stored index decides, so one
        // class serves both buttons.
        switch (index) {
            default: {
                BaseDialogFragment fragment = this.fragment;

                // Throws if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.onNegativeClick();

                return;
            }
            case 0: {
                BaseDialogFragment fragment2 = fragment;

                Intrinsics.checkNotNullParameter(fragment2, "this$0");

                fragment2.onPositiveClick();

                return;
            }
        }
    }
}
