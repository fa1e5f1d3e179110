/*
 * Base fragment that prepares FeedMenuFragment on attach and keeps its context wrapper typed as
 * ViewComponentManager.FragmentContextWrapper. Each onAttach overload builds the wrapper, then
 * injectOnce fills seven fields from the singleton and activity components: a formatter, a request
 * sender, a home controller, a recycled pool, a realm manager, shared preferences and a shortcut
 * pinner. Unlike the final methods in the other bases here, injectOnce, getContext, both onAttach
 * overloads and onGetLayoutInflater are overridable, so a subclass can replace them.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.datetime.DateTextFormatter;
import app.di.FragmentComponentImpl;
import app.home.HomeController;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import app.resources.StringResources;
import app.shortcut.ShortcutPinner;
import app.shortcuts.ShortcutHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import io.leao.nap.fragment.regular.FeedMenuFragment;

public abstract class HiltRegularBaseFragment extends BaseItemListFragment {
   /**
    * Holds the result of createContextWrapper cast to FragmentContextWrapper; if a different
    * wrapper type came back, ensureComponentContext would throw.
    */
   public ViewComponentManager.FragmentContextWrapper componentManager;
   public boolean contextInjected;
   public boolean injected = false;

   /**
    * Overrides the hook from BaseItemListFragment; a subclass that overrides it again replaces
    * this whole injection, including the injected guard.
    */
   @Override
   public void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         BaseComponent component = (BaseComponent) this.provide();
         FeedMenuFragment fragment = (FeedMenuFragment) this;
         FragmentComponentImpl componentImpl = (FragmentComponentImpl) component;
         fragment.dateTimePrinter = (DateTextFormatter) componentImpl.singletonComponent.dateTextFormatterProvider.get();
         fragment.realmRemoteActionHandler = (RequestSender) componentImpl.singletonComponent.requestSenderProvider.get();
         // homeCoordinator and the recycled pool come from the activity component; the other five
         // fields come from the singleton component.
         fragment.homeCoordinator = (HomeController) componentImpl.activityComponent.premiumProvider.get();
         fragment.itemRecycledPool = (androidx.recyclerview.widget.RecyclerView.RecycledViewPool) componentImpl.activityComponent.itemRecycledViewPoolProvider.get();
         fragment.realmHandler = (RealmManager) componentImpl.singletonComponent.realmManagerProvider.get();
         fragment.sharedPreferences = (SharedPreferences) componentImpl.singletonComponent.sharedPreferencesProvider.get();
         fragment.shortcutHandler = (ShortcutPinner) componentImpl.singletonComponent.shortcutPinnerProvider.get();
      }
   }

   public final void ensureComponentContext() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextInjected = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null only when there is no base context and the wrapper is not flagged to persist.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentManager;
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
      // Rejects attaching to a different activity, because the cached wrapper and injected fields
      // belong to the first one.
      StringResources.checkState(
         componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned with a wrapped context, so views inflated here see the fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
