/*
 * Holds the transport dependencies: executor, backend registry, clock, event store and scheduler.
 * EventDispatchTask reads the registry, the scheduler and the shared logger from it. Every field
 * is final and set once in the constructor.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.factory.Clock;
import backends.BackendRegistry;
import provider2.Scheduler;
import storage.EventStore;
import transport.TransportService;

public final class TransportRuntime implements Runtime {
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final Clock clock;
    public final EventStore eventStore;
    public final Scheduler scheduler;
    /**
     * One static logger, named after TransportService, is shared by all instances and by
     * EventDispatchTask.
     */
    public static final Logger logger = Logger.getLogger(TransportService.class.getName());

    public TransportRuntime(Executor executor, BackendRegistry backendRegistry, Clock clock, EventStore eventStore, Scheduler scheduler) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.clock = clock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

}
