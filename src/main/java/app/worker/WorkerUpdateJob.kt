/*
 * Wraps a RealmActionLambda with argument 2 and the update worker in a RealmUpdateLambda and
 * returns the result of the worker's withRealm call.
 */
package app.worker

import app.nap.realmtasks.RealmActionLambda
import app.nap.session.RealmUpdateLambda
import io.leao.nap.worker.NapplicationUpdateWorker

class WorkerUpdateJob(private val worker: NapplicationUpdateWorker) {

    suspend fun run(): Any? {
        return worker.realmHandler.withRealm(RealmUpdateLambda(worker.realmHandler, true, true, RealmActionLambda(2, worker)))
    }
}
