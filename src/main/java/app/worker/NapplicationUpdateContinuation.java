/*
 * Lets NapplicationUpdateWorker.doWork resume after suspension: invokeSuspend saves the result it
 * receives, sets the sign bit of label, and passes this same object back to doWork, which can read
 * both fields.
 */
package app.worker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.leao.nap.worker.NapplicationUpdateWorker;

public final class NapplicationUpdateContinuation extends ContinuationImpl {
    public final NapplicationUpdateWorker worker;
    public int label;
    public Object result;

    public NapplicationUpdateContinuation(NapplicationUpdateWorker napplicationUpdateWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = napplicationUpdateWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
