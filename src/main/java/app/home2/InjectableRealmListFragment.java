package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.adapter.HomeSbnaAdapter;
import app.common.StringResources;
import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.helpers.AppHelpers;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.settings.HomeSettings;
import app.shortcuts.ShortcutHelper;

/**
 * Base for SbnaListFragment that owns its component manager and injects members once. It mirrors
 * InjectableListFragment but uses a separate recycled view pool.
 */
public abstract class InjectableRealmListFragment extends BaseListFragment implements E2.b {

    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f_2 generatedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object F() {
        // Double-checked locking. The volatile field ensures a fully built manager is seen.
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return generatedComponentManager.F();
    }

    @Override
    public final androidx.lifecycle.b0_2 getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created with injected dependencies.
        return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag captured in ensureComponentManager is set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new dagger.hilt.android.internal.managers.j_2(context, this);
            contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        G = true;
        dagger.hilt.android.internal.managers.j_2 componentManager = this.componentManager;
        // A second attach to a different activity fails this check, because the wrapper keeps the
        // first context.
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.f_2.c(componentManager) == activity,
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
        return layoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflater, this));
    }

    /**
     * Runs at most once per instance. Every subclass must be a SbnaListFragment, or the cast
     * fails.
     */
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            InjectableRealmListComponent injectableRealmListComponent = (InjectableRealmListComponent) F();
            SbnaListFragment sbnaListFragment = (SbnaListFragment) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injectableRealmListComponent;
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
            sbnaListFragment.realmHandler = (RealmManager) singletonComponent.realmManagerProvider.get();
            sbnaListFragment.dateTimePrinter = (DateTextFormatter) singletonComponent.dateTextFormatterProvider.get();
            sbnaListFragment.realmRemoteActionHandler = (RequestSender) singletonComponent.requestSenderProvider.get();
            // Uses the sbna pool rather than the feed item pool, so the two list types never share
            // recycled views.
            sbnaListFragment.itemRecycledViewPool = (h0.V_2) fragmentComponent.activityComponent.sbnaRecycledViewPoolProvider.get();
            // A new adapter is built here for each fragment from the singleton HomeSettings.
            sbnaListFragment.sbnaAdapter = new HomeSbnaAdapter((HomeSettings) fragmentComponent.singletonComponent.homeSettingsProvider.get());
        }
    }
}
