// Stand-in for the Play services task implementation (obfuscated internal): its lock, completion
// flag, result or exception, and the queue of completion listeners it flushes once complete.
package tasks;

import app.api.call.TransportClient;

public final class ResultState {
    public final Object lock = new Object();
    public final Object listeners = new TransportClient();
    public boolean complete;
    public Object result;
    public Exception exception;

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        ((TransportClient) listeners).flush(this);
    }

    /** Hands the task to its queued listeners, if it is complete. */
    public void flushListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        ((TransportClient) listeners).flush(this);
    }
}
