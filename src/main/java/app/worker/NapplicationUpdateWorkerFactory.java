/*
 * Creates NapplicationUpdateWorker instances for WorkManager from a Realm manager and an
 * installed-package repository captured once at construction; both are null-checked there, so a
 * bad argument fails early.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.coroutine.InstalledPackageRepository;
import app.nap.session.RealmManager;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.worker.NapplicationUpdateWorker;

import androidx.work.WorkerFactory;

public final class NapplicationUpdateWorkerFactory extends WorkerFactory {
    public final InstalledPackageRepository napplicationUpdater;
    public final RealmManager realmHandler;

    public NapplicationUpdateWorkerFactory(RealmManager realmManager, InstalledPackageRepository installedPackageRepository) {
        Intrinsics.checkNotNullParameter(realmManager, "realmHandler");
        Intrinsics.checkNotNullParameter(installedPackageRepository, "napplicationUpdater");
        this.realmHandler = realmManager;
        this.napplicationUpdater = installedPackageRepository;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Any class name other than NapplicationUpdateWorker's exact name returns null, which
        // WorkManager takes as this factory not creating that worker.
        if (!workerClassName.equals(NapplicationUpdateWorker.class.getName())) {
            return null;
        }
        // Each call builds a fresh worker, while the two dependencies are shared by every worker
        // this factory creates.
        return new NapplicationUpdateWorker(context, workerParameters, this.realmHandler, this.napplicationUpdater);
    }
}
