package app.di

import app.datetime.DateTimeReceiver
import app.update.UpdateReceiver
import com.android.billingclient.api.BillingClient
import io.leao.nap.NapAppLifecycleObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun lifecycleShutdown(
    napAppLifecycleObserver: NapAppLifecycleObserver,
) {
    // Everything below runs only after this one-minute delay; if the calling coroutine is
    // cancelled during the wait, none of the teardown happens.
    delay(60_000)

    napAppLifecycleObserver.napAppState.isActive = false
    napAppLifecycleObserver.napplicationUpdater.context.unregisterReceiver(UpdateReceiver)
    // The dismiss job runs in the process scope, so it can outlive this call.
    napAppLifecycleObserver.processScope.launch {
        napAppLifecycleObserver.dismissJob.executor()
    }
    val dateTimeManager = napAppLifecycleObserver.dateTimeManager
    dateTimeManager.context.unregisterReceiver(DateTimeReceiver)
    dateTimeManager.lastDate = null
    dateTimeManager.lastTime = null
    dateTimeManager.lastTimeZone = null
    dateTimeManager.lastLocale = null
    (napAppLifecycleObserver.premiumBillingManager.billingConnection.client as BillingClient?)?.endConnection()
}
