/*
 * Supplies context, component and field injection for the schedule list fragment built on
 * BaseFragment. F() builds the FragmentComponentManager once under componentLock, and
 * generatedComponent() returns its result. injectFragment() runs from either onAttach overload
 * after the context wrapper exists and uses that component to build a ScheduleListAdapter for
 * NapSchedulerListFragment. getDefaultViewModelProviderFactory passes the default factory through
 * AppHelpers.createInjectedInstance.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.adapter.ScheduleListAdapter;
import app.base.BaseFragment;
import app.di.FragmentComponentImpl;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;

public abstract class HiltNapSchedulerBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards injectFragment so the adapter is built once per instance even when both onAttach
     * overloads fire.
     */
    public boolean injected = false;

    // Context wrapper returned by getContext() once it has been created.
    public android.content.ContextWrapper componentManager;

    public boolean hasContextWrapper2;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;

    public final Object componentLock = new Object();

    /**
     * The subclass's constructor calls this first. The lock and the injected flag are already set
     * by their field initializers, so nothing is left to do here.
     */
    public final void initialize() {
    }

    /** The fragment component (GeneratedComponentManager), built once by F(). */
    @Override
    public final Object generatedComponent() {
        return F();
    }

    @Override
    public final Context getContext() {
        // With the flag false, a detached fragment reports no context; with it true, the wrapper
        // built at first attach is still returned after detach.
        if (super.getContext() == null && !hasContextWrapper2) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager so a wrapper left from an earlier attach is
        // compared with the new activity.
        final android.content.ContextWrapper componentManager = this.componentManager;
        // A retained fragment would come back with a different activity, which Hilt does not allow.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    @NonNull
    @SuppressWarnings("deprecation")
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // F() is called directly here; it reaches the same cached component as
            // generatedComponent(). The cast of this requires NapSchedulerListFragment as the
            // concrete class.
            ScheduleFragmentComponent component = (ScheduleFragmentComponent) F();
            NapSchedulerListFragment napSchedulerListFragment = (NapSchedulerListFragment) this;
            FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) component;
            ScheduleListAdapter adapter = new ScheduleListAdapter();
            adapter.setHasStableIds(true);
            // The fragment manager is resolved now, while the two fields below keep the provider
            // objects themselves and resolve nothing here.
            adapter.fragmentManager = (androidx.fragment.app.FragmentManager) fragmentComponentImpl.viewModelProvider.get();
            adapter.filterSpinnerAdapterProvider = fragmentComponentImpl.sharedViewModelProvider;
            adapter.scheduleRemovableListAdapterProvider = fragmentComponentImpl.adapterProvider;
            napSchedulerListFragment.napSchedulerListAdapter = adapter;
        }
    }

    @SuppressWarnings("GwtIncompatible")
    public final Object F() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second null check inside stops two threads from each creating one.
        if (component == null) {
            Object component2 = componentLock;
            synchronized (component2) {
                if (component == null)
                    component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.helpers.AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }
}
