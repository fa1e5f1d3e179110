package app.services

import app.dialer.DialerCache
import io.leao.nap.NapApp

/** Holds the DialerCache of VibrationHelper, made on first use. */
class ServiceRegistry(app: NapApp) {
    val value: Any by lazy { DialerCache(app) }
}
