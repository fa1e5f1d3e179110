package app.transport;

import java.util.logging.Logger;

import app.db.migrations.SchemaMigration;
import app.feed.jobs.DispatchJob;
import backends.Backend;
import net.melvinor.BackendFactory;
import provider2.Scheduler;
import storage.SchedulerRunner;
import transport.BackendContext;
import transport.ServiceRegistry;

/**
 * Runnable that looks up the event's backend, decorates the context with it and hands a
 * DispatchJob to the runtime scheduler. Nothing is scheduled when the backend is missing.
 */
public final class EventDispatchTask implements Runnable {
    public final BackendContext backendContext;
    public final ServiceRegistry event;

    public final TransportRuntime runtime;

    public final SchemaMigration resultCallback;

    public EventDispatchTask(TransportRuntime runtime, ServiceRegistry event, SchemaMigration resultCallback, BackendContext backendContext) {
        this.runtime = runtime;
        this.event = event;
        this.resultCallback = resultCallback;
        this.backendContext = backendContext;
    }

    @Override
    public final void run() {
        Logger logger = TransportRuntime.logger;
        try {
            // The backend is looked up by name on every run. A null result means that name is not
            // registered, and the event is only logged.
            Backend backend = this.runtime.backendRegistry.get(this.event.backendName);
            if (backend == null) {
                String message = "Transport backend '" + this.event.backendName + "' is not registered";
                logger.warning(message);
                new IllegalArgumentException(message);
            } else {
                // Let the backend prepare the event before it is handed to the store.
                BackendContext decorated = ((BackendFactory) backend).decorate(this.backendContext);
                Scheduler scheduler = this.runtime.scheduler;
                DispatchJob job = new DispatchJob(this.runtime, this.event, decorated, 4);
                ((SchedulerRunner) scheduler).execute(job);
            }
        } catch (Exception e) {
            // Lookup, decorate, cast and scheduling failures all end here. They are logged and not
            // rethrown, so run() never throws a checked or runtime Exception.
            logger.warning("Error scheduling event " + e.getMessage());
        }
    }
}
