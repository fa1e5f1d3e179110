/*
 * Background worker that runs WorkerUpdateJob inside the Realm manager's coroutine context and
 * reports its outcome to WorkManager.
 */
package io.leao.nap.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.coroutine.InstalledPackageRepository
import app.nap.session.RealmManager
import app.worker.WorkerUpdateJob
import kotlinx.coroutines.withContext

class NapplicationUpdateWorker(
   applicationContext: Context,
   workerParameters: WorkerParameters,
   @JvmField val realmHandler: RealmManager,
   @JvmField val napplicationUpdater: InstalledPackageRepository
) : CoroutineWorker(applicationContext, workerParameters) {

   override suspend fun doWork(): Result {
      return withContext(realmHandler.realmScope.coroutineContext) {
         // The job's return value is cast to Result, so any other type throws ClassCastException
         // and fails doWork.
         WorkerUpdateJob(this@NapplicationUpdateWorker).run() as Result
      }
   }
}
