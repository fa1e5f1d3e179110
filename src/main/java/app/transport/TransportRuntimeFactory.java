/*
 * A provider that builds a TransportRuntime on demand. It stores one provider per dependency and
 * reads none of them until get() is called. Each call to get() asks every provider for its current
 * value, casts it to the type the constructor expects, and returns a new runtime. The shown code
 * keeps no cached instance, so repeated calls create separate runtimes.
 */
package app.transport;

import java.util.concurrent.Executor;

import app.factory.Clock;
import app.provider.Provider;
import backends.BackendRegistry;
import inject.InstanceProvider;
import provider2.Scheduler;
import storage.EventStore;
import transport.ClockProvider;

public final class TransportRuntimeFactory implements Provider {
    public final InstanceProvider backendRegistryProvider;
    public final ClockProvider clockProvider;
    public final InstanceProvider eventStoreProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider schedulerProvider;

    public TransportRuntimeFactory(InstanceProvider executor, InstanceProvider backendRegistry, ClockProvider clock, InstanceProvider eventStore, InstanceProvider scheduler) {
        this.executorProvider = executor;
        this.backendRegistryProvider = backendRegistry;
        this.clockProvider = clock;
        this.eventStoreProvider = eventStore;
        this.schedulerProvider = scheduler;
    }

    @Override
    public final Object get() {
        // The arguments follow the constructor's order, not the order of the fields. A provider
        // that yields the wrong type fails here with a ClassCastException.
        return new TransportRuntime((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (Clock) this.clockProvider.get(), (EventStore) this.eventStoreProvider.get(), (Scheduler) this.schedulerProvider.get());
    }
}
