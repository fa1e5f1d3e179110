/*
 * Base fragment that prepares FeedFragment on attach, one layer above FeedMenuFragment. It keeps
 * its own context wrapper and flags under feed-prefixed names and marks its injectOnce, getContext
 * and both onAttach overloads final. Each onAttach builds the feed wrapper and then calls
 * injectOnce, which sets the same seven fields as the base injection plus feedAdapter.
 * getTabViewModel returns the feed view model for the generic tab accessor.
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
import app.viewmodel5.BaseTabViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import io.leao.nap.fragment.regular.FeedMenuFragment;

public abstract class HiltRegularFragment extends FeedMenuFragment {
   /**
    * A wrapper separate from any the parent classes keep; getContext returns this one.
    */
   public ViewComponentManager.FragmentContextWrapper feedComponentManager;
   /**
    * When true, getContext keeps returning feedComponentManager even after the base context goes
    * null.
    */
   public boolean feedContextInjected;
   /**
    * Guards only this class's injectOnce, so its fields are set once per instance however many
    * attach paths call it.
    */
   public boolean feedInjected = false;

   @Override
   public final void injectOnce() {
      if (!this.feedInjected) {
         this.feedInjected = true;
         // Requires provide() to return a RegularComponent backed by FragmentComponentImpl, and
         // requires this to be a FeedFragment; otherwise the casts throw.
         RegularComponent component = (RegularComponent) this.provide();
         FeedFragment fragment = (FeedFragment) this;
         FragmentComponentImpl componentImpl = (FragmentComponentImpl) component;
         fragment.dateTimePrinter = (DateTextFormatter) componentImpl.singletonComponent.dateTextFormatterProvider.get();
         fragment.realmRemoteActionHandler = (RequestSender) componentImpl.singletonComponent.requestSenderProvider.get();
         fragment.homeCoordinator = (HomeController) componentImpl.activityComponent.premiumProvider.get();
         fragment.itemRecycledPool = (androidx.recyclerview.widget.RecyclerView.RecycledViewPool) componentImpl.activityComponent.itemRecycledViewPoolProvider.get();
         fragment.realmHandler = (RealmManager) componentImpl.singletonComponent.realmManagerProvider.get();
         fragment.sharedPreferences = (SharedPreferences) componentImpl.singletonComponent.sharedPreferencesProvider.get();
         fragment.shortcutHandler = (ShortcutPinner) componentImpl.singletonComponent.shortcutPinnerProvider.get();
         // feedAdapter is built by a component factory method rather than read from a provider.
         fragment.feedAdapter = componentImpl.createFeedHeaderHelper();
      }
   }

   @Override
   public BaseTabViewModel getTabViewModel() {
      // Callers of the tab view model accessor receive the feed view model.
      return super.getFeedViewModel();
   }

   @Override
   public final Context getContext() {
      // Returns null for a detached fragment unless the feed wrapper is flagged to persist.
      if (super.getContext() == null && !this.feedContextInjected) {
         return null;
      } else {
         this.ensureFeedComponentContext();
         return this.feedComponentManager;
      }
   }

   public final void ensureFeedComponentContext() {
      if (this.feedComponentManager == null) {
         Context context = super.getContext();
         this.feedComponentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         // Set from ShortcutHelper.isDisableFragmentGetContextFix at the moment the wrapper is
         // first built.
         this.feedContextInjected = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper feedComponentManager = this.feedComponentManager;
      // Fails when the fragment is attached again to a different activity, since the feed wrapper
      // was built for the first one.
      StringResources.checkState(
         feedComponentManager == null || FragmentComponentManager.findActivity(feedComponentManager) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureFeedComponentContext();
      this.injectOnce();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureFeedComponentContext();
      this.injectOnce();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater uses a wrapped context, so inflated views can reach this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
