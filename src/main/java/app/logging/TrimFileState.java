/*
 * Continuation that keeps the locals of ErrorLogger.tryLockWithRetry (channel, flags, counters and
 * offset) between suspensions. On resume, invokeSuspend saves the result, sets the sign bit of
 * label and calls that method again with itself, passing null and zero for the other arguments.
 */
package app.logging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

import java.nio.channels.FileChannel;

public final class TrimFileState extends ContinuationImpl {

    public final ErrorLogger owner;
    public int label;
    public FileChannel currentChannel;
    public boolean recursionFlag;
    public Function1 recursionScope;
    public int lines;
    public int recursionIndex;
    public Object result;
    public long recursionOffset;

    public TrimFileState(ErrorLogger errorLogger, ContinuationImpl completion) {
        super(completion);
        owner = errorLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.tryLockWithRetry(null, 0, 0L, null, this);
    }
}
