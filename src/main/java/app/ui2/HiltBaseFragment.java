/*
 * Adds Hilt injection to a search fragment. On attach it wraps the base context once and then
 * fills the ExtendedSearchFragment fields from the fragment component and its activityComponent.
 * getContext and onGetLayoutInflater return wrapped contexts. The component manager is built
 * lazily with double-checked locking. The injected flag keeps member injection to a single run
 * across both onAttach overloads.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.drawable.ScaleSpec;
import app.helpers.AppHelpers;
import app.pool.IconImageViewPool;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import app.viewmodel.ComponentProvider;

public abstract class HiltBaseFragment extends SearchDialogFragment implements ComponentProvider {
    /**
     * Null until injectIfNeeded first runs; after that it is reused for every getContext call.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * When true, getContext still returns the wrapper after the base context is gone.
     */
    public boolean contextInjectable;
    /**
     * The unlocked null check avoids taking componentLock after creation; the second check inside
     * the lock keeps two threads from each creating a manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object provide() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final androidx.lifecycle.ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return AppHelpers.createInjectedInstance(this, factory);
    }

    @Override
    public final Context getContext() {
        // Returns null only if there is no base context and contextInjectable is false.
        if (super.getContext() == null && !contextInjectable) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    public final void injectIfNeeded() {
        // Runs its body only once, so the first base context seen decides the wrapper for the
        // fragment's lifetime.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjectable = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    public final void injectMembers() {
        // The flag is set first so a second attach skips injection entirely.
        if (!injected) {
            injected = true;
            ExtendedSearchComponent component = (ExtendedSearchComponent) provide();

            // Assumes the concrete class is ExtendedSearchFragment and the component a
            // FragmentComponentImpl; any other type throws ClassCastException.
            ExtendedSearchFragment target = (ExtendedSearchFragment) this;

            FragmentComponentImpl compImpl = (FragmentComponentImpl) component;

            // The image pool, list settings and list adapter come from activityComponent, while
            // the two helpers below are created by the fragment component itself.
            ApplicationComponentImpl activityImpl = compImpl.activityComponent;

            /* --- imagePool field -------------------------------------------------- */
            IconImageViewPool pool =
                    (IconImageViewPool) activityImpl.imagePoolProvider.get();
            target.napplicationIconImageViewPool = pool;

            /* --- analyticsHelper field -------------------------------------------- */
            target.searchDelayedTextWatcher = compImpl.createAnalyticsHelper();

            /* --- selectionHelper field -------------------------------------------- */
            target.searchEditTextSoftInputManager = compImpl.createSelectionHelper();

            /* --- listSettings field ------------------------------------------------ */
            ScaleSpec settings = (ScaleSpec) activityImpl.listSettingsProvider.get();
            target.napplicationListSettings = settings;

            /* --- adapter field ----------------------------------------------------- */
            target.napplicationsAdapter = ApplicationComponentImpl.createListAdapter(activityImpl);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Fails if the fragment is reattached to a different activity while keeping its old
        // wrapper.
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so the base context exists before the wrapper is built from super.getContext().
        super.onAttach(context);
        injectIfNeeded();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the cloned inflater see the component-aware wrapper rather than the
        // plain context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
