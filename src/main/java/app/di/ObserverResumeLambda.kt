/*
 * Closes the Realm of the threadSessions.get() session; does nothing when that is null.
 */
package app.di

import io.leao.nap.NapAppLifecycleObserver

class ObserverResumeLambda(private val observer: NapAppLifecycleObserver) {
    suspend operator fun invoke() {
        observer.realmHandler.threadSessions.get()?.closeRealm()
    }
}
