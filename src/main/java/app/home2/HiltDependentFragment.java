/*
 * Base fragment that wraps its context in a component context and, on first attach, injects
 * dependencies into the concrete ItemListFragment. Both onAttach overloads call
 * ensureComponentContext before injectOnce, so the wrapper exists before provide() builds the
 * component. provide creates the FragmentComponentManager lazily, using double-checked locking on
 * componentLock. injectOnce then pulls a date formatter, realm manager, request sender and
 * recycled view pool from the component and builds a new adapter. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so callers and inflated views see the component
 * context.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.adapter.HomeSbnaAdapter;
import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.helpers.AppHelpers;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.resources.StringResources;
import app.settings.HomeSettings;
import app.shortcuts.ShortcutHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import provider.Provider;
import ui.fragments.MenuFragment;

public abstract class HiltDependentFragment extends MenuFragment implements Provider {
   /**
    * Wrapper around the base context, created once by ensureComponentContext and returned by
    * getContext.
    */
   public android.content.ContextWrapper componentManager;
   /**
    * Set from ShortcutHelper.isDisableFragmentGetContextFix when the wrapper is built; when true,
    * getContext keeps returning the wrapper even while the base context is null.
    */
   public boolean contextInjected;
   /**
    * Volatile so that the unsynchronized first null check in provide sees a fully built manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Guards injectOnce so the fields are set only once per instance, even though both onAttach
    * overloads call it.
    */
   public boolean injected = false;

   public final void ensureComponentContext() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         // The wrapper is built only on the first call; later calls keep it, and onAttach checks
         // that it still belongs to the same activity.
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.contextInjected = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         // These casts tie this base to ItemListFragment and FragmentComponentImpl; any other
         // subclass or component type throws ClassCastException here.
         DependentComponent component = (DependentComponent) this.provide();
         ItemListFragment fragment = (ItemListFragment) this;
         FragmentComponentImpl componentImpl = (FragmentComponentImpl) component;
         fragment.dateTimePrinter = (DateTextFormatter) componentImpl.singletonComponent.dateTextFormatterProvider.get();
         fragment.realmHandler = (RealmManager) componentImpl.singletonComponent.realmManagerProvider.get();
         fragment.realmRemoteActionHandler = (RequestSender) componentImpl.singletonComponent.requestSenderProvider.get();
         // The recycled pool comes from the activity component, while the other fields come from
         // the singleton component.
         fragment.sbnaRecycledViewPool = (androidx.recyclerview.widget.RecyclerView.RecycledViewPool) componentImpl.activityComponent.dialogProvider.get();
         // The adapter is created fresh for each fragment instead of being read from a provider.
         fragment.itemGroupAdapter = new HomeSbnaAdapter((HomeSettings) componentImpl.singletonComponent.homeSettingsProvider.get());
      }
   }

   @Override
   public final Object provide() {
      // Double-checked locking: the outer check skips the lock after the first call, and the inner
      // check stops two threads from each creating a manager.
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
      // Returns null only when the fragment has no base context and the wrapper is not flagged to
      // persist; otherwise it builds the wrapper lazily and returns it.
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
      // Fails when the fragment is attached again to a different activity, because the cached
      // wrapper and injected fields would still point at the old one.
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
      // Cloning the inflater with a wrapped context lets views inflated here reach this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
