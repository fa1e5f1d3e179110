/*
 * Injectable base for SbnaListFragment that mirrors InjectableListFragment: it owns a lazily built
 * component manager, wraps the context and the layout inflater, wraps the default view-model
 * factory, and injects once on attach. The realm manager, date formatter and request sender come
 * from the singleton component, and the recycled view pool comes from the activity component. A
 * new HomeSbnaAdapter is built from home settings.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.adapter.HomeSbnaAdapter;
import app.resources.StringResources;
import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.helpers.AppHelpers;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.settings.HomeSettings;
import app.shortcuts.ShortcutHelper;

public abstract class InjectableRealmListFragment extends BaseListFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public android.content.ContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Volatile, so the unlocked check in generatedComponent sees a manager published under the
     * lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        // contextReady is read from the base context at the moment the wrapper is built and is not
        // updated afterwards.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The existing wrapper must belong to this activity, so a fragment reattached to a
        // different activity fails here.
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloned so that views inflated through it see the component wrapper.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void injectMembers() {
        // injected is set before the cast to SbnaListFragment, so a failing cast is not retried;
        // each successful run creates a fresh HomeSbnaAdapter for this fragment.
        if (!injected) {
            injected = true;
            InjectableRealmListComponent injectableRealmListComponent = (InjectableRealmListComponent) generatedComponent();
            SbnaListFragment sbnaListFragment = (SbnaListFragment) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injectableRealmListComponent;
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
            sbnaListFragment.realmHandler = (RealmManager) singletonComponent.realmManagerProvider.get();
            sbnaListFragment.dateTimePrinter = (DateTextFormatter) singletonComponent.dateTextFormatterProvider.get();
            sbnaListFragment.realmRemoteActionHandler = (RequestSender) singletonComponent.requestSenderProvider.get();
            sbnaListFragment.sbnaRecycledViewPool = (androidx.recyclerview.widget.RecyclerView.RecycledViewPool) fragmentComponent.activityComponent.sbnaRecycledViewPoolProvider.get();
            sbnaListFragment.itemGroupAdapter = new HomeSbnaAdapter((HomeSettings) fragmentComponent.singletonComponent.homeSettingsProvider.get());
        }
    }
}
