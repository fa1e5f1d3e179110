package app.notification4

import android.service.notification.StatusBarNotification
import app.notification5.SyncPayload
import kotlinx.coroutines.delay

// Waits briefly, then queues a payload for the removed notification and flushes the events.
internal suspend fun NotificationEventManager.archiveNotification(
    array: Array<StatusBarNotification>,
    sbn: StatusBarNotification
) {
    delay(500);
    // Removing the key and queueing its payload happen under one lock on the manager, so no other
    // section locked on it sees one without the other.
    synchronized(this) {
        val map = NotificationEventManager.buildGroupKeyMap(array as Array<StatusBarNotification?>, sbn)
        val key = sbn.key!!
        val payload = SyncPayload().apply {
            extras = map
            source = key
        }
        activeSbnos.remove(key)
        events.add(payload)
    }
    flushEvents()
}
