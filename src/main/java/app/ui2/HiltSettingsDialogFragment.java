/*
 * Attaches a search dialog fragment to Hilt and injects its ApplicationsSearchFragment subclass.
 * provide lazily creates the component manager, and onAttach wraps the host context once and then
 * calls inject. inject assigns an icon pool, list settings and an adapter from the activity
 * component, plus a text watcher and a soft-input helper made by the fragment component. Later
 * lookups of the context and the layout inflater go through wrappers tied to this fragment.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.helpers.AppHelpers;
import app.pool.IconImageViewPool;
import app.drawable.ScaleSpec;
import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;
import provider.Provider;

public abstract class HiltSettingsDialogFragment extends SearchDialogFragment implements Provider {
   /**
    * volatile plus componentLock give at most one manager per fragment, visible to every thread
    * once assigned.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextReady;
   /**
    * Flipped before any cast, so inject's body runs at most once.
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

      // ViewModels requested without a factory are created by what
      // AppHelpers.createInjectedInstance builds from this fragment and the default factory.
      androidx.lifecycle.ViewModelProvider.Factory injectingFactory = AppHelpers.createInjectedInstance(this, defaultFactory);

      return injectingFactory;
   }

   @Override
   public final Context getContext() {
		// Null before attach unless contextReady was set; after detach with contextReady true, the
		// old wrapper comes back.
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
    	   contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
    	}
	}

   public final void inject() {
      if (!injected) {
    	   injected = true;

        // Only an ApplicationsSearchFragment whose component is FragmentComponentImpl gets past
        // these casts.
        ApplicationsSearchFragmentInjector injector = (ApplicationsSearchFragmentInjector) provide();
        ApplicationsSearchFragment fragment = (ApplicationsSearchFragment) this;
        FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
        ApplicationComponentImpl activityComponent = fragmentComponent.activityComponent;

        fragment.napplicationIconImageViewPool = (IconImageViewPool) activityComponent.imagePoolProvider.get();

        fragment.searchDelayedTextWatcher = fragmentComponent.createAnalyticsHelper();

        fragment.searchEditTextSoftInputManager = fragmentComponent.createSelectionHelper();

        // The settings here come from listSettingsProvider, and the adapter from the component's
        // static builder.
        fragment.napplicationListSettings = (ScaleSpec) activityComponent.listSettingsProvider.get();

        fragment.napplicationsAdapter = ApplicationComponentImpl.createListAdapter(activityComponent);

      }
	}

   @Override
   public final void onAttach(Activity activity) {
      // Stands in for the superclass call.
      super.onAttach(activity);

      android.content.ContextWrapper currentContext = componentContext;

      // True on first attach; on a later attach, true only if the existing wrapper resolves to the
      // same activity object.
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

      // Wraps the inflater's context so inflated views resolve through this fragment.
      LayoutInflater clonedInflater = layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));

      return clonedInflater;
   }
}
