/*
 * Clears the owning SnoozeDialogFragment's pickerShowing flag when its dialog is cancelled; the
 * dialog argument is only null-checked, and a null one throws before the flag changes.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final SnoozeDialogFragment owner;

    public CancelDismissListener(SnoozeDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        this.owner.pickerShowing = false;
    }
}
