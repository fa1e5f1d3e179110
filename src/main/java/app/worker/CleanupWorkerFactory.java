/*
 * Builds RealmCleanupWorker instances for WorkManager, handing each one the flag state, shared
 * preferences, Realm manager and scheduler captured at construction. Requests for any other worker
 * class return null, which WorkManager takes as this factory not creating that worker.
 */
package app.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.FlagState;
import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.worker.RealmCleanupWorker;

import androidx.work.WorkerFactory;

public final class CleanupWorkerFactory extends WorkerFactory {
    public final FlagState applicationState;
    public final NapScheduler realmAppBridge;
    public final RealmManager realmHandler;
    public final SharedPreferences sharedPreferences;

    /**
     * Each dependency is checked with Intrinsics.checkNotNullParameter, so a null argument throws
     * here rather than later when a worker is created.
     */
    public CleanupWorkerFactory(FlagState flagState, SharedPreferences sharedPreferences, RealmManager realmManager, NapScheduler napScheduler) {
        Intrinsics.checkNotNullParameter(flagState, "applicationState");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(realmManager, "realmHandler");
        Intrinsics.checkNotNullParameter(napScheduler, "realmAppBridge");
        this.applicationState = flagState;
        this.sharedPreferences = sharedPreferences;
        this.realmHandler = realmManager;
        this.realmAppBridge = napScheduler;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Matching is by exact fully qualified class name; any other name, including a subclass's,
        // yields null.
        if (!workerClassName.equals(RealmCleanupWorker.class.getName())) {
            return null;
        }
        // Every matching request gets a new worker that shares the same four dependency objects.
        return new RealmCleanupWorker(context, workerParameters, this.applicationState, this.sharedPreferences, this.realmHandler, this.realmAppBridge);
    }
}
