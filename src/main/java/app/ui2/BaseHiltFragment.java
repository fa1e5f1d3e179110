/*
 * Wires a dialog fragment into a Hilt fragment component and exposes that component through
 * Provider.provide. On attach, the host context is wrapped once, then inject copies a repository
 * from the component into the HomeFeedFragment subclass. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so inflated views resolve through the component. The superclass's text and
 * click hooks are sealed and routed to five abstract methods.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponentImpl;
import app.dialog2.HintMessageDialogFragment;
import app.helpers.AppHelpers;
import app.util.LazyMapHolder;
import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;
import provider.Provider;

public abstract class BaseHiltFragment extends HintMessageDialogFragment implements Provider {
   /**
    * Uses double-checked locking on componentLock; volatile makes a manager built by one thread
    * fully visible to the others.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Copied from ShortcutHelper when the wrapper is built; if true, getContext keeps returning the
    * wrapper after the fragment's own context is gone.
    */
   public boolean contextReady;
   /**
    * Set before the casts in inject, so later calls return at once.
    */
   public boolean injected = false;
   public android.content.ContextWrapper componentContext;

   @Override
   public final Object provide() {
      // The unlocked check is the fast path once the manager exists; the locked recheck keeps two
      // racing threads from each creating one.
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

      // The default factory and this fragment go to AppHelpers.createInjectedInstance, whose
      // result becomes the factory ViewModelProvider uses when none is given.
      androidx.lifecycle.ViewModelProvider.Factory injectingFactory = AppHelpers.createInjectedInstance(this, defaultFactory);

      return injectingFactory;
   }

   @Override
   public final Context getContext() {
		// Null only while there is no fragment context and contextReady is false; otherwise the
		// wrapper is built if needed and returned.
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
    	   // Precondition: the component must be a HomeFeedFragmentInjector backed by
    	   // FragmentComponentImpl, and this must be a HomeFeedFragment, or a ClassCastException
    	   // is thrown.
    	   HomeFeedFragmentInjector injector = (HomeFeedFragmentInjector) provide();
    	   ((HomeFeedFragment) this).homeRepository = (LazyMapHolder) ((FragmentComponentImpl) injector).activityRetainedComponent.savedStateProvider.get();
    	}
	}

   @Override
   public final void onAttach(Activity activity) {
      // Stands in for the superclass call.
      super.onAttach(activity);

      android.content.ContextWrapper currentContext = componentContext;

      // Passes on first attach, when no wrapper exists, or when the existing wrapper's activity is
      // this same activity object.
      StringResources.checkArgument(
            currentContext == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
      // The wrapper is built first, then inject runs; the null check and the injected flag make
      // repeats from either overload no-ops.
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

      // Views inflated with the clone get a wrapper built over the inflater's own context and this
      // fragment.
      LayoutInflater clonedInflater = layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));

      return clonedInflater;
   }

   // The subclass names its four texts and its click in its own words: the title is the body
   // text and the subtitle the label (as in BaseSettingsDialogFragment), the icon text is the
   // positive button and the action text the negative one (the ids keep the order negative,
   // message, title, positive of the other dialogs), and onActionClicked is the positive click.
   public abstract int getTitleRes();

   public abstract int getSubtitleRes();

   public abstract int getIconRes();

   public abstract int getActionRes();

   public abstract void onActionClicked();

   /**
    * These overrides are final, so the superclass always reads its texts and its click through the
    * abstract hooks.
    */
   @Override
   public final int getTextResId() {
      return getTitleRes();
   }

   @Override
   public final int getLabelResId() {
      return getSubtitleRes();
   }

   @Override
   public final int getPositiveTextResId() {
      return getIconRes();
   }

   @Override
   public final int getNegativeTextResId() {
      return getActionRes();
   }

   @Override
   public final void onPositiveClick() {
      onActionClicked();
   }
}
