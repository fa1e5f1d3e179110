/*
 * Injectable base for parcelable-state screens whose inject fills FeedSearchFragment's fields on
 * first attach. It uses the same wrap-on-demand context and one-time injection as the list bases,
 * but gets its component through provide. onAttach(Context) is not final here, so a subclass can
 * override it, and an override that skips super would skip injection.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import app.resources.StringResources;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.home.HomeController;
import app.nap.session.NapScheduler;
import app.nap.session.RealmHolderRegistry;
import app.nap.session.RealmManager;
import app.shortcut.ShortcutPinner;
import app.shortcuts.ShortcutHelper;
import app.ui.settings.ParcelableScreenFragment;

public abstract class InjectableParcelableFragment<T extends Parcelable> extends ParcelableScreenFragment<T> {

    public android.content.ContextWrapper componentManager;
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            InjectableParcelableComponent injectableParcelableComponent = (InjectableParcelableComponent) provide();
            // Casting this ties the class to FeedSearchFragment; any other subclass fails on first
            // attach, after injected is already true.
            FeedSearchFragment feedSearchFragment = (FeedSearchFragment) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injectableParcelableComponent;
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
            feedSearchFragment.realmHolderManager = (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get();
            feedSearchFragment.realmSession = (RealmManager) singletonComponent.realmManagerProvider.get();
            feedSearchFragment.realmAppBridge = (NapScheduler) singletonComponent.napSchedulerProvider.get();
            feedSearchFragment.homeCoordinator = (HomeController) fragmentComponent.activityComponent.homeControllerProvider.get();
            // The delayed text watcher and soft-input manager set here are what BaseListFragment
            // uses to flush pending text and hide the keyboard.
            feedSearchFragment.delayedTextWatcher = fragmentComponent.createAnalyticsHelper();
            feedSearchFragment.editTextSoftInputManager = fragmentComponent.createSelectionHelper();
            // Accent state goes through a setter rather than a field assignment.
            feedSearchFragment.setAccentState((ShortcutPinner) singletonComponent.shortcutPinnerProvider.get());
        }
    }

    public final void ensureComponentManager() {
        // Created once, from the base context at the first call; later calls keep the first
        // wrapper.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before an attach-time context exists while contextReady is false.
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
        // A second attach to another activity fails this check.
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Both attach overloads end in inject, whose flag limits the work to one run.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
