/*
 * Attaches a dependency component to a fragment: it wraps the base context on first use, injects
 * fields once on attach, and gives inflated views the wrapped context. inject casts this to
 * ScheduleListFragment, so any other subclass fails the cast on attach. The injected flag is set
 * before the cast, so injection is not retried.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.adapter.ScheduleResultsAdapter;
import app.resources.StringResources;
import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.nap.session.RealmHolderRegistry;
import app.shortcuts.ShortcutHelper;
import ui.fragments.TitledFragment;

public abstract class InjectableFragment extends TitledFragment implements app.accent.FragmentLike {

    public android.content.ContextWrapper componentManager;
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component returned by provide supplies a registry and a date formatter for a new
            // ScheduleResultsAdapter.
            InjectableComponent injectableComponent = (InjectableComponent) provide();
            ScheduleListFragment scheduleListFragment = (ScheduleListFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injectableComponent).singletonComponent;
            scheduleListFragment.realmHolderManager = (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get();
            scheduleListFragment.scheduleAdapter = new ScheduleResultsAdapter((DateTextFormatter) singletonComponent.dateTextFormatterProvider.get());
        }
    }

    /**
     * Built once from the base context; contextReady is fixed at the same moment.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a component wrapper around the inflater's own context.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
