/*
 * Tears down background work one minute after it is started. It marks the app state inactive,
 * unregisters the package-change and time-change receivers, launches an ObserverResumeLambda on
 * the process scope, clears the date-time manager's cached values, and ends the billing client
 * connection. LifecycleShutdown wraps this as a suspend lambda so it can be launched as a
 * coroutine block.
 */
package app.di

import time.TimeChangeReceiver as DateTimeReceiver
import packages.PackageChangeReceiver as UpdateReceiver
import com.android.billingclient.api.BillingClient
import io.leao.nap.NapAppLifecycleObserver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun lifecycleShutdown(
    napAppLifecycleObserver: NapAppLifecycleObserver,
) {
    // delay is cancellable, so cancelling the coroutine within this minute skips every teardown
    // step below.
    delay(60_000)

    napAppLifecycleObserver.napAppState.isActive = false
    napAppLifecycleObserver.napplicationUpdater.context.unregisterReceiver(UpdateReceiver)
    // Runs as a separate coroutine, so the remaining teardown does not wait for it.
    napAppLifecycleObserver.processScope.launch {
        ObserverResumeLambda(napAppLifecycleObserver)()
    }
    val dateTimeManager = napAppLifecycleObserver.dateTimeManager
    dateTimeManager.context.unregisterReceiver(DateTimeReceiver)
    dateTimeManager.is24Hour = null
    dateTimeManager.uptimeOffsetCache = null
    dateTimeManager.elapsedOffsetCache = null
    dateTimeManager.timeFormatter = null
    (napAppLifecycleObserver.premiumBillingManager.billingQueue.client as BillingClient?)?.endConnection()
}

/** The shutdown as the coroutine block NapAppLifecycleObserver.onStop launches. */
class LifecycleShutdown(
    private val observer: NapAppLifecycleObserver,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; all work goes through the stored observer.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleShutdown(observer)
    }
}
