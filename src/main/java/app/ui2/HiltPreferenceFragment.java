/*
 * Ties a text dialog fragment to Hilt and injects the CheckboxFragment subclass with
 * SharedPreferences and a RealmManager from the singleton component. provide builds one fragment
 * component manager per instance. Each onAttach overload wraps the host context before calling
 * inject, and the injected flag lets inject's body run only once. getContext and the layout
 * inflater return wrapped contexts, and ViewModels get a factory produced by AppHelpers.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.dialog2.TextDialogFragment;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.helpers.AppHelpers;
import app.nap.session.RealmManager;
import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;
import provider.Provider;

public abstract class HiltPreferenceFragment extends TextDialogFragment implements Provider {
   /**
    * Double-checked lazy init: a volatile read outside componentLock, then a recheck inside it.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextReady;
   /**
    * Set before the casts, so later calls to inject return at once.
    */
   public boolean injected = false;
   public android.content.ContextWrapper componentContext;

   @Override
   public final Object provide() {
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

      androidx.lifecycle.ViewModelProvider.Factory injectingFactory = AppHelpers.createInjectedInstance(this, defaultFactory);

      return injectingFactory;
   }

   @Override
   public final Context getContext() {
		// Returns null only when there is no fragment context and contextReady is false.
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
    	   // Taken from ShortcutHelper for the original context; later getContext calls read it.
    	   contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
    	}
	}

   public final void inject() {
      if (!injected) {
    	   injected = true;

        // The component must be FragmentComponentImpl and this a CheckboxFragment, or the cast
        // throws; both services come from singleton-level providers.
        CheckboxFragmentInjector injector = (CheckboxFragmentInjector) provide();
        CheckboxFragment fragment = (CheckboxFragment) this;
        SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
        fragment.sharedPreferences = (SharedPreferences) singletonComponent.sharedPreferencesProvider.get();
        fragment.realmHandler = (RealmManager) singletonComponent.realmManagerProvider.get();
      }
	}

   @Override
   public final void onAttach(Activity activity) {
      // Stands in for the superclass call.
      super.onAttach(activity);

      android.content.ContextWrapper currentContext = componentContext;

      // Fails when an earlier wrapper was built for a different activity than the one now
      // attaching.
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

      // The wrapper is built before inject, as in the Activity overload; repeated attaches skip
      // both bodies.
      initializeComponentContext();

      inject();
	}

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

      // The clone's context is a fragment wrapper over the inflater's context.
      LayoutInflater clonedInflater = layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));

      return clonedInflater;
   }
}
