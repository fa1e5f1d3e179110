/*
 * Attaching runs initializeComponentContext and then inject, in that order. The first builds the
 * context wrapper that getContext and onGetLayoutInflater hand out; the second fills
 * settingsCoordinator once from the component, which provide creates lazily under a lock so that
 * only one manager exists.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponentImpl;
import app.dialog2.HintMessageDialogFragment;
import app.helpers.AppHelpers;
import app.home.SettingsCoordinator;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import provider.Provider;

/**
 * Hilt base of BackupFragment, as BaseSettingsDialogFragment is of the settings dialogs: both
 * onAttach overloads build the context wrapper once and then inject settingsCoordinator from the
 * activity component (the binding PreferenceSettingsFragment takes it from). The title is the body
 * text and the message is the label.
 */
public abstract class BaseBackupDialogFragment extends HintMessageDialogFragment implements Provider {
   /**
    * Volatile so that the unlocked check in provide sees a manager that was published under
    * componentLock.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set when the wrapper is built; while it is true, getContext returns the wrapper even if
    * super.getContext() is null.
    */
   public boolean contextReady;
   public boolean injected = false;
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
      if (componentManager == null) {
         synchronized (componentLock) {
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
   public final Context getContext() {
      // Returns null only before the first attach, when there is no host context and the flag is
      // still false; otherwise it returns the wrapper, building it here if attach has not run yet.
      if (super.getContext() == null && !contextReady) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }

   public final void initializeComponentContext() {
      // Only the first call builds anything; later calls leave the wrapper and the flag untouched.
      if (componentContext == null) {
         componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   /** Runs once; only BackupFragment extends this class. */
   public final void inject() {
      if (!injected) {
         injected = true;
         // The coordinator comes from the activity component's themeProvider; the cast to
         // BackupFragment fails for any other subclass.
         FragmentComponentImpl component = (FragmentComponentImpl) provide();
         ((BackupFragment) this).settingsCoordinator = (SettingsCoordinator) component.activityComponent.themeProvider.get();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Rejects a reattach to a different activity, since the wrapper from the first attach is
      // kept and still points at that first activity.
      StringResources.checkArgument(
            componentContext == null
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
      // Views inflated through this fragment use a clone of the inflater whose context is the Hilt
      // wrapper.
      return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }
}
