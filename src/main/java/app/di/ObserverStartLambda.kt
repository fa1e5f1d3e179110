package app.di

import io.leao.nap.NapAppLifecycleObserver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine block NapAppLifecycleObserver.onStart launches in the process scope. */
class ObserverStartLambda(
    private val observer: NapAppLifecycleObserver,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until withRealmSession on the observer's realm handler returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        observer.realmHandler.withRealmSession()
    }
}
