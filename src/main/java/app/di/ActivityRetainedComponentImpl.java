/*
 * Builds the activity-retained scope of the dependency graph: it holds the singleton component and
 * two retained providers, and hands out a builder that creates one ApplicationComponentImpl per
 * activity, each sharing this retained component. The retained lifecycle comes from
 * ProviderFactory id 0 through contextProvider, and the saved-state holder from id 1 through
 * savedStateProvider, which activity and view-model bindings read later.
 */
package app.di;

import android.app.Activity;

import app.ui.base.HiltBaseActivity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import provider.ComponentHolder;
import scoped.ScopedProvider;
import scoped.SingletonProvider;

/**
 * Component whose bindings are retained across activity instances.
 */
public final class ActivityRetainedComponentImpl implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ComponentHolder, ActivityRetainedComponent {
    /**
     * Used by the anonymous builder below, where this names the builder rather than the component.
     */
    public final ActivityRetainedComponentImpl selfRef = this;
    public final SingletonComponentImpl singletonComponent;
    public final ScopedProvider contextProvider;
    public final ScopedProvider savedStateProvider;

    public ActivityRetainedComponentImpl(
            SingletonComponentImpl singletonComponentImpl) {

        this.singletonComponent = singletonComponentImpl;
        // Id 0 yields the retained lifecycle and id 1 a LazyMapHolder. SwitchingProvider reads the
        // LazyMapHolder through savedStateProvider.
        this.contextProvider = SingletonProvider.of(new ProviderFactory(0));
        this.savedStateProvider = SingletonProvider.of(new ProviderFactory(1));

    }

    /**
     * Hilt's ActivityComponentManager asks for a new activity component per activity instance.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            public HiltBaseActivity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The cast requires a HiltBaseActivity; any other Activity throws
                // ClassCastException here, before build is called.
                this.activity = (HiltBaseActivity) activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // If activity was never called, the field is still null and null is passed to the
                // new component.
                return new ApplicationComponentImpl(singletonComponent, selfRef, activity);
            }
        };
    }

    /**
     * Hilt's ActivityRetainedComponentManager dispatches onCleared on it when the retained view
     * model is cleared.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Casts the ProviderFactory id 0 result, a RetainedLifecycleImpl, to the interface Hilt
        // expects.
        return (ActivityRetainedLifecycle) contextProvider.get();
    }
}
