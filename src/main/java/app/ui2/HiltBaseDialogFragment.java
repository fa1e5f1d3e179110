/*
 * Gives a dialog fragment Hilt injection by wrapping its base context in a component-aware
 * ContextWrapper and then filling the SnoozeDialogFragment fields from the fragment component.
 * Both onAttach overloads call injectIfNeeded before injectMembers, so the wrapper exists when
 * members are injected. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups
 * and inflated views see the component. The component manager is created lazily under a lock, and
 * the injected flag limits member injection to one run.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.adapter.SnoozeTimeSpinnerAdapter;
import app.di.FragmentComponentImpl;
import app.dialog.AccentDialogFragment;
import app.helpers.AppHelpers;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import app.viewmodel.ComponentProvider;

public abstract class HiltBaseDialogFragment extends AccentDialogFragment implements ComponentProvider {
    /**
     * Built once by injectIfNeeded from the base context; null until the first attach or the first
     * getContext call that gets past its null check.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean contextInjectable;
    /**
     * Volatile together with componentLock gives double-checked creation: the unlocked check
     * avoids locking after the first call, and the check inside the lock stops two threads from
     * each building a manager.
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

    public final void injectIfNeeded() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjectable = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            // Setting the flag before injecting makes a repeated onAttach skip the whole block.
            injected = true;
            SnoozeDialogComponent component = (SnoozeDialogComponent) provide();

            // These casts assume the concrete fragment is a SnoozeDialogFragment and its component
            // a FragmentComponentImpl; anything else throws ClassCastException.
            SnoozeDialogFragment target = (SnoozeDialogFragment) this;

            FragmentComponentImpl impl = (FragmentComponentImpl) component;

            SharedPreferences prefs = (SharedPreferences) impl.singletonComponent.sharedPreferencesProvider.get();

            target.sharedPreferences = prefs;

            // A fresh adapter is created per injection, while the preferences come from the
            // singleton component's provider.
            SnoozeTimeSpinnerAdapter adapter = new SnoozeTimeSpinnerAdapter();

            target.snoozeTimeSpinnerAdapter = adapter;
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and contextInjectable is false; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !contextInjectable) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Fails if a wrapper already exists for a different activity, which is the case when the
        // fragment is retained and attached again to a new activity.
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper around the original, so views it inflates get the
        // component-aware context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
