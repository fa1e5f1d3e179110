package app.di

import io.leao.nap.NapAppLifecycleObserver

class ObserverStartLambda(private val observer: NapAppLifecycleObserver) {
    /**
     * Suspends until withRealmSession on the observer's realm handler returns.
     */
    suspend operator fun invoke() {
        observer.realmHandler.withRealmSession()
    }
}
