/*
 * Continuation for ErrorLogger.Companion.appendToFile that keeps the open output stream across a
 * suspension. On resume it records the result, sets the sign bit of label and re-enters
 * appendToFile with null for the other arguments.
 */
package app.logging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileOutputStream;

public final class WriteFileState extends ContinuationImpl {

    public final ErrorLogger owner;
    public FileOutputStream output;
    public Object result;
    public int label;

    public WriteFileState(ErrorLogger errorLogger, ContinuationImpl completion) {
        super(completion);
        owner = errorLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ErrorLogger.Companion.appendToFile(this.owner, null, null, this);
    }
}
