package app.transport;

import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;
import app.feed.jobs.DispatchJob;
import backends.Backend;
import net.melvinor.BackendFactory;
import provider2.Scheduler;
import storage.SchedulerRunner;
import transport.BackendContext;
import transport.ServiceRegistry;

/**
 * Runnable that looks up the event's backend, decorates the context with it and hands a
 * DispatchJob to the runtime scheduler. Nothing is scheduled when the backend is missing. The
 * result callback hears of each outcome: null once the job is handed on, else the failure.
 */
public final class EventDispatchTask implements Runnable {
    public final BackendContext backendContext;
    public final ServiceRegistry event;

    public final TransportRuntime runtime;

    public final TransportScheduleCallback resultCallback;

    public EventDispatchTask(TransportRuntime runtime, ServiceRegistry event, TransportScheduleCallback resultCallback, BackendContext backendContext) {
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
            // registered, and the callback hears of it.
            Backend backend = this.runtime.backendRegistry.get(this.event.backendName);
            if (backend == null) {
                String message = "Transport backend '" + this.event.backendName + "' is not registered";
                logger.warning(message);
                this.resultCallback.onSchedule(new IllegalArgumentException(message));
            } else {
                // Let the backend prepare the event before it is handed to the store.
                BackendContext decorated = ((BackendFactory) backend).decorate(this.backendContext);
                Scheduler scheduler = this.runtime.scheduler;
                DispatchJob job = new DispatchJob(this.runtime, this.event, decorated, 4);
                ((SchedulerRunner) scheduler).execute(job);
                this.resultCallback.onSchedule(null);
            }
        } catch (Exception e) {
            // Lookup, decorate, cast and scheduling failures all end here. They are logged and
            // handed to the callback, not rethrown, so run() never throws a checked or runtime
            // Exception.
            logger.warning("Error scheduling event " + e.getMessage());
            this.resultCallback.onSchedule(e);
        }
    }
}
