package t6;

import java.util.concurrent.CancellationException;

public final class a_2 extends CancellationException {

    public final transient Object d;

    /**
     * d travels with the exception but is transient, so it is never serialized.
     */
    public a_2(Object d) {
        super("Flow was aborted, no more elements needed");
        this.d = d;
    }

    // No stack trace is captured; the exception only signals that the flow stops
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
