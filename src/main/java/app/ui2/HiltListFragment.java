/*
 * Gives a Realm-backed fragment a Hilt-wrapped context and fills the ItemDetailSheet subclass with
 * four services from the singleton component. The component itself comes from the superclass's
 * provide. This class only wraps the host context, overrides inject, and calls inject from both
 * onAttach overloads after the wrapper is built.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.nap.session.RealmHolderRegistry;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.shortcuts.ShortcutHelper;
import app.resources.StringResources;
import ui.hilt.RealmBaseFragment;

public abstract class HiltListFragment extends RealmBaseFragment {
   public boolean contextReady;
   /**
    * Guards inject so the sheet's fields are assigned once, even though both attach overloads call
    * it.
    */
   public boolean injected6 = false;
   public android.content.ContextWrapper componentContext;

   @Override
   public final Context getContext() {
      // With no fragment context and contextReady false this returns null; otherwise it builds the
      // wrapper if needed and returns it.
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
         // Recorded from ShortcutHelper for the original context; when true, getContext still
         // returns the wrapper after that context goes away.
         contextReady = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   @Override
   public final void inject() {
      if (!injected6) {
         injected6 = true;

         // Requires a FragmentComponentImpl component and an ItemDetailSheet instance; the four
         // fields are read from that component's singleton providers.
         ItemDetailSheetInjector injector = (ItemDetailSheetInjector) provide();
         ItemDetailSheet sheet = (ItemDetailSheet) this;
         SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;

         sheet.realmHolderManager = (RealmHolderRegistry) singletonComponent.realmHolderRegistryProvider.get();

         sheet.dateTextFormatter = (DateTextFormatter) singletonComponent.dateTextFormatterProvider.get();

         sheet.realmHandler = (RealmManager) singletonComponent.realmManagerProvider.get();

         sheet.realmRemoteActionHandler = (RequestSender) singletonComponent.requestSenderProvider.get();

      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);

      android.content.ContextWrapper currentContext = componentContext;

      // Holds when no wrapper exists yet or when the wrapper already belongs to this same
      // activity.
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

      // The clone carries a wrapper over the inflater's context, so inflated views see this
      // fragment's component context.
      LayoutInflater clonedInflater = layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));

      return clonedInflater;
   }
}
