package time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.SingletonComponentImpl
import io.leao.nap.NapApp

/**
 * Registered while the app is in use (NapAppLifecycleObserver.onStart, unregistered by the
 * shutdown): when the clock or the 24-hour setting changes, DateTimeManager drops what it derived
 * from them, as the shutdown does.
 */
object TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val component = NapApp.entryPoint as SingletonComponentImpl
        val dateTimeManager = component.dateTimeManagerProvider.get()
        dateTimeManager.is24Hour = null
        dateTimeManager.uptimeOffsetCache = null
        dateTimeManager.elapsedOffsetCache = null
        dateTimeManager.timeFormatter = null
    }
}
