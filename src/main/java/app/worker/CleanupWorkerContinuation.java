/*
 * Resumes RealmCleanupWorker.doWork: invokeSuspend stores the delivered result, sets the sign bit
 * of label and calls doWork again with this object, which holds label and result for doWork to
 * read.
 */
package app.worker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.leao.nap.worker.RealmCleanupWorker;

public final class CleanupWorkerContinuation extends ContinuationImpl {
    public final RealmCleanupWorker worker;
    public int label;
    public Object result;

    public CleanupWorkerContinuation(RealmCleanupWorker realmCleanupWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = realmCleanupWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
