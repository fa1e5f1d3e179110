/*
 * Supplies context, component and field injection for PreferenceSettingsFragment on top of
 * PaddedListFragment. The first onAttach builds a context wrapper and then calls injectFragment().
 * injectFragment() asks generatedComponent() for the fragment component, built once under
 * componentLock, and copies eight dependencies into the fragment: six from the singleton component
 * and two from the application component. The view-model factory is routed through
 * AppHelpers.createInjectedInstance, and E1 forwards to addFragment.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import ui.fragments.PaddedListFragment;
import app.billing.BillingManager;
import app.datetime.DateTextFormatter;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.drawable.ScaleSpec;
import app.home.SettingsCoordinator;
import app.ipc.NlsIpcConnector;
import app.notification.NapNotifier;
import app.settings.HomeSettings;
import app.tabs.NotificationChannelHelper;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;

public abstract class HiltPreferenceSettingsBase extends PaddedListFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set at the top of injectFragment, so the fields are copied once even when both onAttach
     * overloads run for one attach.
     */
    public boolean injected = false;

    // Context wrapper returned by getContext() once it has been created.
    public android.content.ContextWrapper componentManager;

    public boolean hasContextWrapper2;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;

    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // Returns null only when the framework has no context and the captured flag is false;
        // otherwise it returns the single wrapper, creating it if needed.
        if (super.getContext() == null && !hasContextWrapper2) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Made once and never replaced; a later attach to another activity is caught by the
            // check in onAttach(Activity).
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager so an earlier wrapper, not a fresh one, is
        // checked against this activity.
        final android.content.ContextWrapper componentManager = this.componentManager;
        // A retained fragment would come back with a different activity, which Hilt does not allow.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) can itself reach onAttach(Activity), so injectFragment may be
        // called twice; the second call stops at the guard.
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

    @Override
    @SuppressWarnings("GwtIncompatible")
    public final Object generatedComponent() {
        // The volatile read lets callers skip the lock after the first build; the repeated check
        // under the lock keeps a second thread from replacing a manager another thread just
        // stored.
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

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            // Requires PreferenceSettingsFragment as the concrete class and a
            // FragmentComponentImpl as the component, or these casts throw.
            PreferenceSettingsFragment preferenceSettingsFragment = (PreferenceSettingsFragment) this;
            FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) component;
            SingletonComponentImpl singletonComponentImpl = fragmentComponentImpl.singletonComponentImpl;
            preferenceSettingsFragment.dateTimePrinter =
                    (DateTextFormatter) singletonComponentImpl.providerT.get();
            preferenceSettingsFragment.homeSettings =
                    (HomeSettings) singletonComponentImpl.providerRr.get();
            preferenceSettingsFragment.ipcClientMain =
                    (NlsIpcConnector) singletonComponentImpl.providerO.get();
            preferenceSettingsFragment.notificationChannelManager =
                    (NotificationChannelHelper) singletonComponentImpl.providerR.get();
            preferenceSettingsFragment.notifierMain =
                    (NapNotifier) singletonComponentImpl.providerU.get();
            preferenceSettingsFragment.premiumBillingManager =
                    (BillingManager) singletonComponentImpl.providerGg.get();
            // The coordinator and the ScaleSpec come from the application component rather than
            // the singleton one.
            ApplicationComponentImpl applicationComponentImpl = fragmentComponentImpl.applicationComponentImpl;
            preferenceSettingsFragment.settingsCoordinator =
                    (SettingsCoordinator) applicationComponentImpl.providerN.get();
            preferenceSettingsFragment.napplicationListSettings =
                    (ScaleSpec) applicationComponentImpl.providerQ.get();
        }
    }

    /** The settings screens' name for addFragment (a preference dialog targeted at this fragment). */
    public final void E1(androidx.fragment.app.DialogFragment dialog, String tag) {
        addFragment(dialog, tag);
    }
}
