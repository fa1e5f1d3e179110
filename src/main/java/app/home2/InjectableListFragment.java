/*
 * Applies the same attach-time injection as the other injectable bases, here for FeedFragment2: it
 * wraps the context, builds its component manager on demand and fills the feed fragment's fields
 * once. It also owns the component manager itself, creating it lazily under a lock, and wraps the
 * default view-model factory through AppHelpers.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources.StringResources;
import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.helpers.AppHelpers;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.shortcuts.ShortcutHelper;

public abstract class InjectableListFragment extends BaseListFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public android.content.ContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Volatile, so the unlocked first check sees a manager published by another thread.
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
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Runs once per instance. The flag is set before the casts, so a failed cast to FeedFragment2
     * or to the component types is not retried on a later attach. The formatter, realm manager and
     * request sender come from the singleton component. The adapter is created by the fragment
     * component, and the pool comes from the activity component.
     */
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            InjectableListComponent injectableListComponent = (InjectableListComponent) generatedComponent();
            FeedFragment2 feedFragment = (FeedFragment2) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injectableListComponent;
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
            feedFragment.dateTimePrinter = (DateTextFormatter) singletonComponent.dateTextFormatterProvider.get();
            feedFragment.realmHandler = (RealmManager) singletonComponent.realmManagerProvider.get();
            feedFragment.realmRemoteActionHandler = (RequestSender) singletonComponent.requestSenderProvider.get();
            feedFragment.feedAdapter = fragmentComponent.createFeedHeaderHelper();
            feedFragment.itemRecycledViewPool = (androidx.recyclerview.widget.RecyclerView.RecycledViewPool) fragmentComponent.activityComponent.itemRecycledViewPoolProvider.get();
        }
    }
}
