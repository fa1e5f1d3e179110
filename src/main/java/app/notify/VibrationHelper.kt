/*
 * Sets up vibration state for the app: the audio manager, a ServiceRegistry, a CallStateListener
 * bound to this helper, and a vibration pattern read from the system's fallback notification
 * pattern resource.
 */
package app.notify

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.telephony.TelephonyManager
import app.compat.NotificationSettings
import app.services.ServiceRegistry
import io.leao.nap.NapApp

class VibrationHelper(val app: NapApp) {
    val audioManager: AudioManager
    val dialerCacheHolder: ServiceRegistry
    val phoneStateListener: CallStateListener
    val pattern: LongArray
    /** The listener hints (NotificationListenerService.HINT_*). */
    @JvmField var repeatCount = 0
    @JvmField var callState = TelephonyManager.CALL_STATE_IDLE
    private var patternIndex = 0

    init {
        val settings = NotificationSettings.weakCache
        val audioManagerService = app.getSystemService(Context.AUDIO_SERVICE)
        audioManager = audioManagerService as AudioManager
        dialerCacheHolder = ServiceRegistry(app)
        phoneStateListener = CallStateListener(this)
        // getIdentifier returns 0 when the system has no such resource. That makes getIntArray
        // below throw NotFoundException, which selects DEFAULT_PATTERN.
        val identifier = Resources.getSystem().getIdentifier("config_notificationFallbackVibePattern", "array", "android")
        val resources = app.resources
        // Falls back to the default pattern when the system pattern is missing
        pattern = try {
            val iArr = resources.getIntArray(identifier)
            // Only the first 17 values are kept: a 20-entry array yields 17, while a 4-entry array
            // stays at 4.
            val length = if (iArr.size > 17) 17 else iArr.size
            val jArr = LongArray(length)
            for (index in 0 until length) {
                jArr[index] = iArr[index].toLong()
            }
            jArr
        } catch (e: Resources.NotFoundException) {
            DEFAULT_PATTERN
        }
    }

    companion object {
        @JvmField val DEFAULT_PATTERN = longArrayOf(0, 250, 250, 250)
    }
}
