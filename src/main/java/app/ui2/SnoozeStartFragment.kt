package app.ui2

import android.content.DialogInterface

/**
 * The snooze dialog as SnoozeStartActivity shows it: that activity has no screen of its own, so
 * closing the dialog closes it too (a configuration change aside).
 */
class SnoozeStartFragment : SnoozeDialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        if (activity != null && !activity.isChangingConfigurations && !activity.isFinishing) {
            activity.finish()
        }
    }
}
