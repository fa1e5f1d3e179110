/*
 * Groups a view-level component: it keeps the singleton component and an ApplicationComponentImpl
 * given at construction. It has no members besides those two final fields and the constructor.
 */
package app.di;

import app.widget.WidgetHost;
import app.widget.WidgetLifecycle;
import app.widget.WidgetScope;
import dagger.hilt.android.components.ViewComponent;
import provider.ComponentHolder;
import provider.Injector;

public final class ScopedComponentImpl implements Injector, WidgetHost,
        WidgetScope, WidgetLifecycle, ComponentHolder, ViewComponent {
    public final SingletonComponentImpl singletonComponent;

    public final ApplicationComponentImpl activityComponent;

    public ScopedComponentImpl(SingletonComponentImpl singletonComponent,
            ApplicationComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

}
