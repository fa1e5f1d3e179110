/*
 * Base fragment that prepares HomeNavigationFragment on attach. Each onAttach overload first
 * builds the component context wrapper, then runs injectOnce, which sets homeCoordinator from the
 * activity component's premiumProvider. provide creates the FragmentComponentManager lazily under
 * componentLock, and getContext and onGetLayoutInflater hand out wrapped contexts built from the
 * same fragment.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.helpers.AppHelpers;
import app.home.HomeController;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import io.leao.nap.fragment.regular.HomeNavigationFragment;
import provider.Provider;
import ui.fragments.VisibilityFragment;

public abstract class HiltInjectedFragment extends VisibilityFragment implements Provider {
   public android.content.ContextWrapper componentManager;
   /**
    * Set from ShortcutHelper.isDisableFragmentGetContextFix when the wrapper is built; when true,
    * getContext returns the wrapper even after the base context is gone.
    */
   public boolean contextInjected;
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set to true on the first injection, so repeated onAttach calls do not overwrite
    * homeCoordinator.
    */
   public boolean injected = false;

   public final void ensureComponentContext() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.contextInjected = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         // Only homeCoordinator is injected; the cast fails for any subclass other than
         // HomeNavigationFragment.
         GeneratedComponent component = (GeneratedComponent) this.provide();
         ((HomeNavigationFragment) this).homeCoordinator =
            (HomeController) ((FragmentComponentImpl) component).activityComponent.premiumProvider.get();
      }
   }

   @Override
   public final Object provide() {
      // Double-checked locking on componentLock, with the volatile field, ensures only one manager
      // is created even if threads race.
      if (this.generatedComponentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Returns null only for a detached fragment whose wrapper is not flagged to persist;
      // otherwise it returns the cached wrapper, building it if needed.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentManager;
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      android.content.ContextWrapper componentManager = this.componentManager;
      // Rejects a second attach to a different activity, since the wrapper and homeCoordinator
      // were set up for the first one.
      StringResources.checkState(
         componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater carries a wrapped context, so views inflated for this fragment can
      // reach its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
