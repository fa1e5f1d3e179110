/*
 * Connects NavigationFeedListFragment to its dependencies through a VisibilityFragment base.
 * Either onAttach overload first makes the context wrapper that getContext() and the cloned layout
 * inflater hand out, then calls injectFragment(). injectFragment() draws the component from
 * generatedComponent() and sets the realm manager, shared preferences, home controller and a fresh
 * NavigationFeedAdapter. The default view-model factory is wrapped by
 * AppHelpers.createInjectedInstance.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.adapter.NavigationFeedAdapter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.home.HomeController;
import app.nap.session.RealmManager;
import io.leao.nap.fragment.regular.NavigationFeedListFragment;
import java.util.HashMap;
import ui.fragments.VisibilityFragment;

/**
 * Base for NavigationFeedListFragment: wraps the context, builds its component lazily in generatedComponent(), and
 * fills the fragment's fields and a new adapter once.
 */
public abstract class NavigationFeedListComponentHolder extends VisibilityFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Context wrapper returned by getContext() once it has been created.
    public android.content.ContextWrapper componentManager;

    /**
     * Hilt getContext-fix flag captured with the wrapper; when false, getContext() returns null
     * whenever the framework context is null.
     */
    public boolean hasContextWrapper2;

    /**
     * Set before the casts in injectFragment, so the fields and adapter are assigned once per
     * instance even if both onAttach overloads run.
     */
    public boolean injected = false;

    /**
     * volatile, so the unlocked null check in generatedComponent() sees a fully built component published by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;

    /**
     * Used only by generatedComponent(); it is final, so every thread synchronizes on the same
     * instance.
     */
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasContextWrapper2) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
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

    @SuppressWarnings("GwtIncompatible")
    @Override
    public final Object generatedComponent() {
        // After the first build this path never locks; a thread that finds null rechecks under
        // componentLock, so only one manager is stored.
        if (component == null) {
            Object component2 = componentLock;
            synchronized (component2) {
                if (component == null)
                    component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
        }
        return component.generatedComponent();
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            Object navigationComponent = generatedComponent();
            // Requires NavigationFeedListFragment as the concrete class, or this cast throws.
            NavigationFeedListFragment feedListFragment = ((NavigationFeedListFragment) this);
            FragmentComponentImpl fragmentComponentImpl = ((FragmentComponentImpl) navigationComponent);
            SingletonComponentImpl singletonComponentImpl = fragmentComponentImpl.singletonComponentImpl;
            feedListFragment.realmHandler = (RealmManager) singletonComponentImpl.providerX.get();
            feedListFragment.preferences = ((SharedPreferences) singletonComponentImpl.providerG.get());
            feedListFragment.homeCoordinator = (HomeController) fragmentComponentImpl.applicationComponentImpl.providerL.get();
            NavigationFeedAdapter adapter = new NavigationFeedAdapter();
            // Stable ids are enabled before the adapter reaches any RecyclerView, because
            // RecyclerView refuses the change once observers are registered.
            adapter.setHasStableIds(true);
            // The adapter starts with selectedItem at -1L and its own empty holdersById map, so no
            // holder map is shared between fragment instances.
            adapter.selectedItem = -1L;
            adapter.holdersById = new HashMap<>();
            feedListFragment.navigationFeedListAdapter = adapter;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.helpers.AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }
}
