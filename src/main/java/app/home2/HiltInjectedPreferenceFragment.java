/*
 * Base fragment that prepares InterruptionModeFragment on attach. Each onAttach overload builds
 * the component context wrapper and then calls injectOnce. injectOnce sets the realm holder
 * registry from the singleton component and creates a fresh InterruptionModeAdapter. getContext
 * returns that wrapper while a base context exists, and onGetLayoutInflater clones the inflater
 * into a wrapped context.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.adapter.InterruptionModeAdapter;
import app.di.FragmentComponentImpl;
import app.nap.session.RealmHolderRegistry;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import ui.fragments.TitledFragment;
import app.ui2.PreferenceComponent;

public abstract class HiltInjectedPreferenceFragment extends TitledFragment implements app.accent.FragmentLike {
   public android.content.ContextWrapper componentManager;
   public boolean contextInjected;
   /**
    * Makes injectOnce run its body only once, even though both onAttach overloads call it.
    */
   public boolean injected = false;

   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         // The object returned by provide() must be both a PreferenceComponent and a
         // FragmentComponentImpl, and this must be an InterruptionModeFragment, or the casts
         // throw.
         PreferenceComponent component = (PreferenceComponent) this.provide();
         InterruptionModeFragment fragment = (InterruptionModeFragment) this;
         fragment.realmHolderManager =
            (RealmHolderRegistry) ((FragmentComponentImpl) component).singletonComponent.realmHolderRegistryProvider.get();
         // The adapter is created directly rather than read from a provider, so each fragment gets
         // its own.
         fragment.interruptionModeAdapter = new InterruptionModeAdapter();
      }
   }

   public final void ensureComponentContext() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         // When true, getContext keeps returning the wrapper even after the base context becomes
         // null.
         this.contextInjected = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // A detached fragment returns null unless the wrapper is flagged to persist.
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
      // Fails when the fragment is re-attached to another activity, because the cached wrapper
      // would belong to the old one.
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
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
