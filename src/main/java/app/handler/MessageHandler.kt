/*
 * Dispatches each message according to a mode fixed at construction. Mode 0 forwards dialog button
 * clicks to the listener carried in obj, and dismisses the dialog in obj when what is 1. Mode 1
 * attaches the preference screen of the target fragment to its list view. Any other mode hands the
 * Intent in obj to the target service and then stops that start by the id in arg1.
 */
package app.handler

import android.content.ComponentCallbacks
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.preference.PreferenceFragmentCompat as s_2
import androidx.preference.PreferenceGroupAdapter as v_2

import service.IntentWorkerService

import java.lang.ref.WeakReference

class MessageHandler : Handler {

    // Selects which kind of message this handler processes
    @JvmField val mode: Int
    /**
     * The object each mode casts to: a WeakReference to the dialog in mode 0, s_2 in mode 1, and
     * IntentWorkerService otherwise. If the type does not match the mode, the cast throws
     * ClassCastException.
     */
    @JvmField var target: Any? = null

    /**
     * Uses the current thread's looper and leaves target null, so target must be assigned before a
     * mode 0 button message arrives.
     */
    constructor() {
        mode = 0
    }

    constructor(subject: ComponentCallbacks, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        target = subject
    }


    override fun handleMessage(message: Message) {
        when (mode) {

            0 -> when (message.what) {
                DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL ->
                    (message.obj as DialogInterface.OnClickListener).onClick((target as WeakReference<*>).get() as DialogInterface?, message.what)
                // The dialog button constants are negative (-1, -2, -3), so what 1 cannot collide
                // with them.
                1 -> (message.obj as DialogInterface).dismiss()
            }

            1 -> if (message.what != 1) return else (target as s_2).run {
                // Without a preference screen nothing is attached.
                val preferenceScreen = preferenceManager.preferenceScreen ?: return

                listView.setAdapter(v_2(preferenceScreen))
                // The adapter is set first, and only then is the screen notified that it is
                // attached.
                preferenceScreen.onAttached()
            }

            else -> (target as IntentWorkerService).run {
                val intent = message.obj as Intent
                handleIntent(message.obj as Intent)
                // stopSelf(startId) stops the service only if arg1 is its most recent start id, so
                // a later pending start keeps it running.
                stopSelf(message.arg1)
            }
        }
    }
}
