/*
 * Hand-wires Hilt dependency injection into a menu fragment. provide() builds one
 * FragmentComponentManager on first use and returns its generated component. inject() casts that
 * component to FragmentComponentImpl and copies singleton-scoped and activity-scoped bindings into
 * the InjectedFragment fields. Both onAttach overloads first build the Hilt context wrapper and
 * then inject. getContext and onGetLayoutInflater hand out that wrapper, so lookups and inflated
 * views resolve through this fragment's component.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import common.ScreenState;
import app.shortcuts.ShortcutHelper;
import app.viewmodel.ComponentProvider;
import data.DataRepository;
import di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import ui.fragments.MenuFragment;
import app.helpers.AppHelpers;
import navigation.Navigator;
import app.resources.StringResources;
import settings.SettingsStore;

public abstract class BaseHiltFragment extends MenuFragment implements ComponentProvider {
    /**
     * Volatile so the double-checked creation in provide() never exposes a half-built manager to
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject(), so this flag keeps the fields from being assigned
     * twice.
     */
    public boolean injected = false;
    /**
     * When true, getContext returns the wrapper even while the base context is null.
     */
    public boolean contextChecked;
    public android.content.ContextWrapper contextWrapper;

    /**
     * The wrapper is created once and then kept. A later attach reuses it, which is why
     * onAttach(Activity) checks that it still belongs to the new activity.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    // Field injection straight from the generated components.
    public void inject() {
        if (!injected) {
            injected = true;
            // These casts hold only when this is an InjectedFragment and the component is a
            // FragmentComponentImpl; anything else fails with ClassCastException.
            InjectedFragmentInjector injector = (InjectedFragmentInjector) provide();
            InjectedFragment fragment = (InjectedFragment) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
            fragment.dataRepository = (DataRepository) singletonComponent.dataRepositoryProvider.get();
            fragment.settingsStore = (SettingsStore) singletonComponent.settingsStoreProvider.get();
            ActivityComponentImpl activityComponent = fragmentComponent.activityComponent;
            fragment.navigator = (Navigator) activityComponent.navigatorProvider.get();
            fragment.screenState = (ScreenState) activityComponent.screenStateProvider.get();
        }
    }

    @Override
    public final Object provide() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Without a base context and without the flag, the fragment reports no context instead of
        // building a wrapper.
        if (super.getContext() != null || contextChecked) {
            initContextWrapper();
            return contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        G = true;
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when an existing wrapper was created for a different activity, as with a retained
        // fragment attached again.
        StringResources.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated for this fragment see the
        // Hilt context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
