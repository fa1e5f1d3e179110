/*
 * Lets the feed editor dialog take its dependencies from Hilt. On either attach, injectIfNeeded
 * builds the context wrapper once, and injectMembers then fills the fields from the component that
 * provide creates lazily. getContext and the layout inflater hand out that wrapper instead of the
 * host context, so what the dialog builds reaches the component.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.adapter.IconAdapter;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.drawable.ScaleSpec;
import app.helpers.AppHelpers;
import app.home.HomeController;
import app.pool.IconImageViewPool;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import provider.Provider;
import io.leao.nap.R;

/**
 * The Hilt base of FeedEditorDialogFragment (the accent dialog under its generated name in this
 * package): builds the fragment component once, wraps the context, gives the fragment Hilt's view
 * model factory and injects its coordinator, name-field keyboard helper and filter spinner adapter,
 * as HiltBaseDialogFragment does for the snooze dialog.
 */
public abstract class AccentDialogFragment extends app.dialog.AccentDialogFragment implements Provider {
    /**
     * Wrapper around the host context, built on the first attach and then kept; it is null until
     * then.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Set from ShortcutHelper.isDisableFragmentGetContextFix when the wrapper is built; when it is
     * true, getContext returns the wrapper even while super.getContext() is null.
     */
    public boolean contextInjectable;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object provide() {
        // Double-checked locking: the volatile field and the lock together make racing callers
        // create a single component manager.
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
        return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so the wrapper and the flag are fixed by
            // the first attach.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjectable = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            injected = true;
            // These casts require the component to be a FragmentComponentImpl and this object to
            // be a FeedEditorDialogFragment; any other subclass fails here.
            FragmentComponentImpl component = (FragmentComponentImpl) provide();
            ApplicationComponentImpl activityComponent = component.activityComponent;
            FeedEditorDialogFragment target = (FeedEditorDialogFragment) this;
            target.homeCoordinator = (HomeController) activityComponent.homeControllerProvider.get();
            target.nameEditTextSoftInputManager = component.createSelectionHelper();
            // The filter spinner: all apps, only the chosen apps, all but the chosen apps.
            target.filterSpinnerAdapter = new IconAdapter(activityComponent.applicationContext,
                    (IconImageViewPool) activityComponent.imagePoolProvider.get(),
                    (ScaleSpec) activityComponent.listSettingsProvider.get(),
                    R.array.feed_editor_filter_icons, R.array.feed_editor_filter_labels);
        }
    }

    @Override
    public final Context getContext() {
        // Example: before the first attach, super.getContext() is null and the flag is false, so
        // null is returned. Once attached, the wrapper is built on demand and returned.
        if (super.getContext() == null && !contextInjectable) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach passes only if the existing wrapper belongs to this same activity,
        // because the wrapper is never rebuilt.
        StringResources.checkState(componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper so that views inflated for this fragment get the
        // component's context rather than the plain host context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
