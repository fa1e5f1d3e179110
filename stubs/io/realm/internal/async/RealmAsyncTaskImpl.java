/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal.async;

import io.realm.RealmAsyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * An asynchronous open in progress: its pending future (first) and the executor it waits in
 * (second), the two parts RealmSession reads to cancel it.
 */
public final class RealmAsyncTaskImpl implements RealmAsyncTask {
    public final Future<?> first;
    public final ThreadPoolExecutor second;
    private volatile boolean cancelled;

    public RealmAsyncTaskImpl(Future<?> pendingTask, ThreadPoolExecutor service) {
        this.first = pendingTask;
        this.second = service;
    }

    public void cancel() {
        first.cancel(true);
        cancelled = true;
        second.getQueue().remove(first);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
