package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.dialog2.HintMessageDialogFragment;
import app.helpers.AppHelpers;
import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;
import provider.Provider;

/**
 * Base for FeedMessageFragment, which has no injected fields. Attaching only looks up the
 * component and checks the types, once.
 */
public abstract class HiltLegacyFragment extends HintMessageDialogFragment implements Provider {
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextReady;
   public boolean injected = false;
   public android.content.ContextWrapper componentContext;

   @Override
   public final Object provide() {
      // Double-checked locking. The volatile read skips the lock after the first call, and the
      // lock keeps racing threads to a single componentManager.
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
		// With no base context yet, and contextReady unset, this returns null instead of wrapping
		// null.
		if (super.getContext() == null && !contextReady) {
		   return null;
		}

		initializeComponentContext();

		return componentContext;
   }

   /**
    * Only the first call builds componentContext. Later calls keep that wrapper, tied to the first
    * context.
    */
   public final void initializeComponentContext() {
    	if (componentContext == null) {
    	   Context originalContext = super.getContext();
    	   componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);
    	   contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
    	}
	}

   @Override
   public final void onAttach(Activity activity) {
      // Stands in for the superclass call.
      super.onAttach(activity);

      android.content.ContextWrapper currentContext = componentContext;

      // Rejects a second attach to a different activity.
      StringResources.checkArgument(
            currentContext == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
      initializeComponentContext();

      // Nothing to inject; the component and this fragment are only type-checked.
      if (!injected) {
      	injected = true;
      	// A wrong component or subclass type throws ClassCastException here, and a null injector
      	// makes getClass() throw.
      	FeedMessageFragmentInjector injector = (FeedMessageFragmentInjector) provide();
      	FeedMessageFragment fragment = (FeedMessageFragment) this;
      	injector.getClass();
      }
	}

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);

      initializeComponentContext();

      // Nothing to inject; the component and this fragment are only type-checked.
      if (!injected) {
      	injected = true;
      	FeedMessageFragmentInjector injector = (FeedMessageFragmentInjector) provide();
      	FeedMessageFragment fragment = (FeedMessageFragment) this;
      	injector.getClass();
      }
	}

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

      // Cloning keeps the base inflater's setup but gives it a j_2 built from that inflater and
      // this fragment.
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
