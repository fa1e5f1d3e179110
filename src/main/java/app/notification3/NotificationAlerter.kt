/*
 * Decides, for each posted notification, whether to schedule a vibration of its own, and whether a
 * notification matches the user's filter rules. Listener state comes in through
 * onNotificationsUpdated, which stores the hint flags and current call state on the
 * VibrationHelper and rebuilds postedKeys; reset clears that tracking. record reads the stored
 * state together with the notification's importance, sound, vibration pattern and audio
 * attributes, and posts the DispatchRunnable on the handler after a delay chosen by usage. The
 * alert logic runs only on Android O and later, where the helper and runnable exist; shouldCancel
 * works on every version.
 */
package app.notification3

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.SystemClock
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.dialer.DialerCache
import app.component.NotificationInfo as FilterableNotification
import app.notification5.NotificationRules
import app.notify.NotificationInfo
import app.notify.VibrationHelper
import app.tasks.DispatchRunnable
import compat.reflect.TelecomReflect
import io.leao.nap.NapApp
import parcel.FilterRule

class NotificationAlerter(
    @JvmField val context: NapApp,
    private val packageManager: PackageManager,
    private val handler: Handler,
) {
    /**
     * Rule set read only by shouldCancel.
     */
    var filters = NotificationRules()

    /**
     * Keys of the notifications last reported as active; each call to onNotificationsUpdated with
     * a non-null array rebuilds it from scratch.
     */
    @JvmField val postedKeys = HashSet<String>()

    /**
     * Gates the helper and runnable below: below O both stay null, and record returns at once.
     */
    @JvmField val recordCancellations = Build.VERSION_CODES.O <= Build.VERSION.SDK_INT
    @JvmField val telephonyAudio: VibrationHelper?
    private val delayedRunnable: DispatchRunnable?

    init {
        if (recordCancellations) {
            telephonyAudio = VibrationHelper(context)
            delayedRunnable = DispatchRunnable(notificationAlert = this)
        } else {
            telephonyAudio = null
            delayedRunnable = null
        }
    }

    /**
     * The flags are stored as repeatCount and later tested for HINT_HOST_DISABLE_EFFECTS in
     * record. On API M through R the current call state is read and a listener is registered for
     * later changes; on other versions callState is left as it was.
     */
    @Synchronized
    fun onNotificationsUpdated(
        flags: Int, active: Array<StatusBarNotification>?,
    ) {
        telephonyAudio?.let { telephony ->
            telephony.repeatCount = flags

            if (Build.VERSION_CODES.M <= SDK_INT && SDK_INT <= Build.VERSION_CODES.R) {
                val manager =
                    telephony.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephony.callState = manager.callState
                manager.listen(telephony.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }

        // A null array keeps the previous keys.
        if (active != null) {
            postedKeys.clear()
            active.forEach {
                postedKeys.add(it.key)
            }
        }
    }

    /**
     * Counterpart of onNotificationsUpdated: clears the stored hint flags and, on M through R,
     * stops call-state listening and marks the call idle, so record no longer treats a call as in
     * progress.
     */
    @Synchronized
    fun reset() {
        telephonyAudio?.let { telephony ->
            telephony.repeatCount = 0
            if (Build.VERSION_CODES.M <= SDK_INT && SDK_INT <= Build.VERSION_CODES.R) {
                val manager =
                    telephony.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephony.callState = TelephonyManager.CALL_STATE_IDLE
                manager.listen(telephony.phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }
        }
    }

    /**
     * Schedules the vibration only when every check passes. The notification must be at least
     * IMPORTANCE_DEFAULT and have both a sound and a pattern, own or borrowed. It must not count
     * as already alerted. The call must not be off-hook, and the ringer must not be silent.
     */
    fun record(notification: NotificationInfo?) {
        if (notification == null) return

        val telephony = telephonyAudio ?: return

        val importance = notification.importance

        val attributes = notification.audioAttributes

        var vibrate = false
        if (NotificationManager.IMPORTANCE_DEFAULT <= importance) {
            val sound = notification.sound
            // A null sound and Uri.EMPTY both count as no sound.
            val hasSound = sound != null && Uri.EMPTY != sound

            val audioManager = telephony.audioManager

            var pattern = notification.vibrationPattern

            // In vibrate mode, a sound on a muted stream falls back to the helper's pattern.
            if (pattern == null &&
                hasSound &&
                audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
            ) {
                // Resolves the stream whose volume decides the fallback; for example USAGE_ALARM
                // resolves to STREAM_ALARM, so a zero alarm volume in vibrate mode borrows the
                // helper's pattern.
                val stream = when {
                    attributes.flags and AudioAttributes.FLAG_AUDIBILITY_ENFORCED == AudioAttributes.FLAG_AUDIBILITY_ENFORCED
                    -> {
                        7 // system enforced stream
                    }
                    attributes.flags and AudioAttributes.FLAG_SCO == AudioAttributes.FLAG_SCO
                    -> {
                        6 // bluetooth SCO stream
                    }
                    else -> {
                        if (Build.VERSION_CODES.O <= SDK_INT && attributes.usage == AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY) {
                            AudioManager.STREAM_ACCESSIBILITY
                        } else if (Build.VERSION_CODES.O <= SDK_INT && attributes.usage == AudioAttributes.USAGE_ASSISTANT) {
                            AudioManager.STREAM_MUSIC
                        } else {
                            // Usages not listed here, such as USAGE_MEDIA or USAGE_GAME, resolve
                            // to STREAM_MUSIC.
                            when (attributes.usage) {
                                AudioAttributes.USAGE_ASSISTANCE_SONIFICATION -> AudioManager.STREAM_SYSTEM

                                AudioAttributes.USAGE_VOICE_COMMUNICATION -> AudioManager.STREAM_VOICE_CALL

                                AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING -> AudioManager.STREAM_DTMF

                                AudioAttributes.USAGE_ALARM -> AudioManager.STREAM_ALARM

                                AudioAttributes.USAGE_NOTIFICATION,
                                AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST,
                                AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT,
                                AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED,
                                AudioAttributes.USAGE_NOTIFICATION_EVENT, -> AudioManager.STREAM_NOTIFICATION

                                AudioAttributes.USAGE_NOTIFICATION_RINGTONE -> AudioManager.STREAM_RING

                                else -> AudioManager.STREAM_MUSIC
                            }
                        }
                    }
                }

                val streamVolume = audioManager.getStreamVolume(stream)
                // Only a fully muted stream triggers the fallback; any non-zero volume leaves the
                // pattern null.
                if (streamVolume == 0) {
                    pattern = telephony.pattern
                }
            }

            // True whether the pattern came from the notification itself or from the fallback.
            val vibration = pattern != null

            if (hasSound || vibration) {
                val androidNotification = notification.legacyNotification

                // A true value means the alert is treated as already handled and no vibration is
                // scheduled; a foreground notification flagged FLAG_ONLY_ALERT_ONCE always gets
                // true.
                val loopPlayed = if (notification.isForeground &&
                    (androidNotification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0
                ) {
                    true
                } else {
                    val statusBarNotification = notification.statusBarNotification

                    // The strings only mark that a suppression reason exists; later code checks
                    // alert just for null.
                    val alert = if (telephony.repeatCount and NotificationListenerService.HINT_HOST_DISABLE_EFFECTS != 0) {
                        "listenerHints"
                    } else if (telephony.callState != TelephonyManager.CALL_STATE_IDLE) {
                        val dialerCache = telephony.dialerCacheHolder.value as DialerCache
                        val packageName = statusBarNotification.packageName
                        val isDialer = if (packageName == null) {
                            false
                        } else {
                            // The default dialer package is looked up again after 12 hours.
                            if (dialerCache.checkedAt <= 0L ||
                                43_200_000L < SystemClock.elapsedRealtime() - dialerCache.checkedAt
                            ) {
                                dialerCache.checkedAt = SystemClock.elapsedRealtime()
                                val telecomManager = (dialerCache.app as NapApp)
                                    .getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                                // Below M the value is read through reflection; a missing method,
                                // any exception or a null component leaves defaultDialerPackage
                                // null.
                                dialerCache.defaultDialerPackage = if (Build.VERSION_CODES.M <= SDK_INT) {
                                    telecomManager.defaultDialerPackage
                                } else {
                                    val component = try {
                                        TelecomReflect.defaultPhoneAppMethod?.invoke(telecomManager) as? ComponentName
                                    } catch (e: Exception) {
                                        null
                                    }
                                    component?.packageName
                                }
                            }
                            // When the lookup stored null, no non-null package name matches.
                            packageName == dialerCache.defaultDialerPackage
                        }

                        if (!isDialer && notification.legacyNotification.category != Notification.CATEGORY_CALL) {
                            "callState"
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    // Silent notifications are also treated as already handled.
                    if (alert != null || notification.isSilent) {
                        true
                    } else {
                        // Before N, a notification that has a group or a sort key counts as
                        // grouped.
                        val isGroup = if (Build.VERSION_CODES.N <= SDK_INT) {
                            statusBarNotification.isGroup
                        } else {
                            val groupNotification = statusBarNotification.notification
                            groupNotification.group != null || groupNotification.sortKey != null
                        }

                        // Grouped notifications follow their group alert behavior.
                        isGroup && Build.VERSION_CODES.O <= SDK_INT && androidNotification.group != null &&
                                ((androidNotification.flags and Notification.FLAG_GROUP_SUMMARY) != 0 &&
                                        androidNotification.groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN ||
                                        (androidNotification.flags and Notification.FLAG_GROUP_SUMMARY) == 0 &&
                                        androidNotification.groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY)
                    }
                }

                if (!loopPlayed) {
                    val silent = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT

                    // A ringing call does not block the vibration; only an off-hook call does.
                    if (telephony.callState != TelephonyManager.CALL_STATE_OFFHOOK &&
                        vibration &&
                        !silent &&
                        hasSound
                    ) {
                        vibrate = true
                    }
                }
            }
        }

        if (vibrate) {
            val delayed = delayedRunnable ?: return

            // Media and games wait 1000 ms. Voice, notification and sonification usages wait 500
            // ms. Alarm, ringtone, accessibility, navigation and assistant usages wait 700 ms. Any
            // other usage posts with no delay; for example, a USAGE_NOTIFICATION alert runs after
            // 500 ms.
            val delay = when (attributes.usage) {
                AudioAttributes.USAGE_MEDIA, AudioAttributes.USAGE_GAME -> {
                    1000L
                }
                AudioAttributes.USAGE_VOICE_COMMUNICATION, AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING,
                AudioAttributes.USAGE_NOTIFICATION, AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST,
                AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT, AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED,
                AudioAttributes.USAGE_NOTIFICATION_EVENT, AudioAttributes.USAGE_ASSISTANCE_SONIFICATION -> {
                    500L
                }
                AudioAttributes.USAGE_ALARM, AudioAttributes.USAGE_NOTIFICATION_RINGTONE,
                AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY, AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE,
                AudioAttributes.USAGE_ASSISTANT -> {
                    700L
                }
                else -> {
                    0L
                }
            }

            handler.postDelayed(delayed, delay)
        }
    }

    /**
     * Returns true only when filtering is enabled and the notification is clearable, is not a
     * repeat, is not loading, is not the one excluded by package and tag, and matches a rule. The
     * whitelist is checked first, then the blacklist; a match in either gives true.
     */
    fun shouldCancel(
        statusBarNotification: StatusBarNotification,
        repeat: Boolean,
        loading: Boolean,
    ): Boolean {
        if (filters.enabled &&
            !repeat &&
            !loading &&
            statusBarNotification.isClearable &&
            (statusBarNotification.packageName != "io.leao.nap" ||
                    statusBarNotification.tag != "3______key")
        ) {
            val target = FilterableNotification(statusBarNotification)
            if ((filters.whitelist as List<FilterRule>).any { it.matches(packageManager, target) }) {
                return true
            }
            return (filters.blacklist as List<FilterRule>).any { it.matches(packageManager, target) }
        }

        return false
    }
}
