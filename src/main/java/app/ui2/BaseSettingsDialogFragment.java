/*
 * The component manager is created lazily by provide under double-checked locking. The context
 * wrapper is built once in initializeComponentContext and stands in for the host context in
 * getContext and in the layout inflater, so code that uses either one reaches the component.
 * Attach must run the wrapper step before inject.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponentImpl;
import app.dialog2.HintMessageDialogFragment;
import app.helpers.AppHelpers;
import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;
import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;
import provider.Provider;

/**
 * Base for SettingsFragment and SecondarySettingsFragment: both onAttach overloads run the same one-time steps, building the context
 * wrapper and then injecting realmHandler and realmAppBridge from the singleton component. It
 * also names the dialog's two texts: the title is the body text and the message is the label,
 * the same pairing NapSchedulerSettingFragment keeps.
 */
public abstract class BaseSettingsDialogFragment extends HintMessageDialogFragment implements Provider {
   /**
    * Volatile for the unlocked first check in provide; it is assigned only inside the synchronized
    * block.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Copied from ShortcutHelper.isDisableFragmentGetContextFix when the wrapper is built; true
    * makes getContext keep returning the wrapper after super.getContext() has become null.
    */
   public boolean contextReady;
   public boolean injected = false;
   /**
    * Null until the first attach, or the first getContext call made while a host exists; it is
    * never replaced after that.
    */
   public android.content.ContextWrapper componentContext;

   public abstract int getTitleResId();

   public abstract int getMessageResId();

   @Override
   public final int getTextResId() {
      return getTitleResId();
   }

   @Override
   public final int getLabelResId() {
      return getMessageResId();
   }

   @Override
   public final Object provide() {
      // The first check runs without the lock and the second under it, so two racing callers
      // create only one manager.
      if (componentManager == null) {
         synchronized(componentLock) {
            if (componentManager == null) {
               componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
         }
      }

      return componentManager.generatedComponent();
   }

   @Override
   public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      androidx.lifecycle.ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

      return AppHelpers.createInjectedInstance(this, defaultFactory);
   }

   @Override
   public final Context getContext() {
      // Before any attach this returns null, as a plain fragment would; after that, the stored
      // wrapper is returned.
      if (super.getContext() == null && !contextReady) {
         return null;
      }

      initializeComponentContext();

      return componentContext;
   }

   public final void initializeComponentContext() {
      if (componentContext == null) {
         Context originalContext = super.getContext();
         componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);
         // The flag is read from the same host context the wrapper was built on.
         contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   /**
    * The flag is set before the lookup, so a second attach never re-injects. Only SettingsFragment
    * and SecondarySettingsFragment (through BaseSecondarySettingsDialogFragment) extend this class;
    * both take the same two fields.
    */
   public final void inject() {
      if (!injected) {
         injected = true;
         // The component is cast first to the injector interface and then to the implementation;
         // both casts assume that provide returns a FragmentComponentImpl.
         SettingsFragmentInjector injector = (SettingsFragmentInjector) provide();
         FragmentComponentImpl component = (FragmentComponentImpl) injector;
         RealmManager realmHandler = (RealmManager) component.singletonComponent.realmManagerProvider.get();
         NapScheduler realmAppBridge = (NapScheduler) component.singletonComponent.napSchedulerProvider.get();
         // Any subclass that is not a SecondarySettingsFragment is cast to SettingsFragment, so a
         // third subclass would fail at this cast.
         if (this instanceof SecondarySettingsFragment) {
            SecondarySettingsFragment fragment = (SecondarySettingsFragment) this;
            fragment.realmHandler = realmHandler;
            fragment.realmAppBridge = realmAppBridge;
         } else {
            SettingsFragment fragment = (SettingsFragment) this;
            fragment.realmHandler = realmHandler;
            fragment.realmAppBridge = realmAppBridge;
         }
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);

      android.content.ContextWrapper currentContext = componentContext;

      // This holds only for a first attach, or for a reattach to the activity the existing wrapper
      // was made from.
      StringResources.checkArgument(
            currentContext == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
      initializeComponentContext();
      inject();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);

      initializeComponentContext();

      inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

      // The cloned inflater uses a wrapper built from the inflater itself, so inflated views reach
      // the fragment's component.
      return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }
}
