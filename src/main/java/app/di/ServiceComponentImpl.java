/*
 * Serves as the component for services: it keeps only the singleton component, stored under two
 * field names, and declares no bindings or methods beyond its constructor. Services that receive
 * it reach their dependencies through those singleton component fields, and every instance built
 * from the same singleton component holds the same two references.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import provider.ComponentHolder;
import app.ipc.IpcCallback;
import app.feed.jobs.FeedJobListener;
import app.nap.realmtasks.RealmTaskListener;
import scheduler.actions.SchedulerActionListener;
import app.actions.ActionListener;
import app.coroutine.CoroutineScopeHolder;
import app.snooze.SnoozeCallback;
import app.listener.ItemListener;
import app.listener.StateListener;

public final class ServiceComponentImpl implements ComponentHolder, IpcCallback,
        FeedJobListener, RealmTaskListener, SchedulerActionListener,
        ActionListener, CoroutineScopeHolder, SnoozeCallback,
        ItemListener, StateListener, ServiceComponent {
    public final SingletonComponentImpl singletonComponent;
    // The same component under the name the services read.
    public final SingletonComponentImpl singletonComponentImpl;

    public ServiceComponentImpl(
            SingletonComponentImpl singletonComponent) {

        this.singletonComponent = singletonComponent;
        this.singletonComponentImpl = singletonComponent;

    }

}
