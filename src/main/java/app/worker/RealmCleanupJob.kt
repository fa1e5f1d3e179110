/*
 * Runs the cleanup worker's task inside its realm handler's withRealm, wrapping a RealmTaskLambda
 * built from the worker, argument 1 and the caller's scope in a RealmUpdateLambda, and returns
 * withRealm's result.
 */
package app.worker

import app.nap.realmtasks.RealmTaskLambda
import app.nap.session.RealmUpdateLambda
import io.leao.nap.worker.RealmCleanupWorker
import kotlinx.coroutines.CoroutineScope

class RealmCleanupJob(private val worker: RealmCleanupWorker) {
    suspend fun run(scope: CoroutineScope): Any? {
        return worker.realmHandler.withRealm(
            RealmUpdateLambda(worker.realmHandler, true, true, RealmTaskLambda(worker, 1, scope))
        )
    }
}
