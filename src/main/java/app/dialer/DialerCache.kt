package app.dialer

/**
 * The default dialer's package, as NotificationAlerter last looked it up, and when (elapsed
 * realtime; 0 before the first look-up).
 */
class DialerCache(@JvmField val app: Any) {
    @JvmField var checkedAt = 0L
    @JvmField var defaultDialerPackage: String? = null
}
