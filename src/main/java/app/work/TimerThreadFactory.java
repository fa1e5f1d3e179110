/*
 * Creates each thread with a name built from a running count, one number per thread.
 */
package app.work;

import java.util.concurrent.ThreadFactory;

/** Makes WorkTimer's scheduler thread, numbered from threadCount. */
public final class TimerThreadFactory implements ThreadFactory {
    public int threadCount;

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "WorkTimer-thread-" + threadCount);
        // Counted after naming, so a count starting at 0 yields threads named
        // "WorkTimer-thread-0", then "-1".
        threadCount++;
        return thread;
    }
}
