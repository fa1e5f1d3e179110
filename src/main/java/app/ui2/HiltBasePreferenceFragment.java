/*
 * Wires Hilt injection into a RealmBaseFragment subclass. On attach it wraps the base context once
 * and then copies four singletons into NapSheetFragment fields: the realm holder registry, the
 * date text formatter, the realm manager and the request sender. getContext and
 * onGetLayoutInflater return wrapped contexts, and a flag keeps inject from running more than
 * once.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.nap.session.RealmHolderRegistry;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import ui.hilt.RealmBaseFragment;

public abstract class HiltBasePreferenceFragment extends RealmBaseFragment {

    public android.content.ContextWrapper componentManager;
    public boolean contextInjectable;
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set before any field is filled, so repeated attach calls cannot inject
        // twice.
        if (!injected) {
            injected = true;
            PreferenceComponent component = (PreferenceComponent) provide();

            // Assumes the concrete fragment is NapSheetFragment and the component a
            // FragmentComponentImpl; anything else throws ClassCastException.
            NapSheetFragment target = (NapSheetFragment) this;

            FragmentComponentImpl compImpl = (FragmentComponentImpl) component;

            /* --- realmHolderRegistry ------------------------------------------------- */
            RealmHolderRegistry registry = (RealmHolderRegistry)
                    compImpl.singletonComponent.realmHolderRegistryProvider.get();
            target.realmHolderManager = registry;

            /* --- actionSheetConfig --------------------------------------------------- */
            DateTextFormatter formatter = (DateTextFormatter)
                    compImpl.singletonComponent.dateTextFormatterProvider.get();
            target.actionSheetConfig = formatter;

            /* --- realmHandler -------------------------------------------------------- */
            RealmManager manager = (RealmManager)
                    compImpl.singletonComponent.realmManagerProvider.get();
            target.realmHandler = manager;

            /* --- navigator ----------------------------------------------------------- */
            RequestSender sender = (RequestSender)
                    compImpl.singletonComponent.requestSenderProvider.get();
            target.realmRemoteActionHandler = sender;
        }
    }

    public final void injectIfNeeded() {
        // Builds the wrapper only on the first call; later calls keep the first one even if the
        // base context changes.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjectable = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and contextInjectable is false; otherwise the
        // wrapper is returned.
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
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching.
        StringResources.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before inject so injected code already sees a wrapped context.
        injectIfNeeded();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component-aware wrapper instead of the plain inflater context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
