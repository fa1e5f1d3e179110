package app.notification4

import android.os.SystemClock
import kotlinx.coroutines.delay

// Waits until the given elapsed-realtime instant, then flushes the pending events.
internal suspend fun NotificationEventManager.flushAfterElapsed(targetTime: Long) {
    // A target already passed gives a non-positive delay, which returns immediately.
    delay(targetTime - SystemClock.elapsedRealtime())
    flushEvents()
}
