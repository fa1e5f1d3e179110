/*
 * Handles clicks for a FeedItemHolder row, which uses kind 0 for the whole row and kind 1 for its
 * first button. Both paths ignore the click unless the holder's feed is set and passes its b() and
 * y checks, and unless the holder's NavigationFeedAdapter and that adapter's fragment are present.
 * Kind 0 reports the feed id to the tab selection callback. Any other kind opens the feed, picking
 * the way from NotificationUtils.isActionable and a stored preference.
 */
package app.holder;

import android.content.SharedPreferences;
import android.view.View;

import app.adapter.NavigationFeedAdapter;
import app.episodes.ItemList;
import kotlin.jvm.functions.Function2;
import app.notify.util.NotificationUtils;
import app.resources.StringResources;
import app.viewmodel5.TabSelectionViewModel;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.fragment.regular.NavigationFeedListFragment;
import io.realm.RealmObject;

public final class FeedClickListener implements View.OnClickListener {
    public final FeedItemHolder owner;
    public final int kind;

    public FeedClickListener(FeedItemHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                FeedItemHolder holder1 = owner;
                Intrinsics.checkNotNullParameter(holder1, "this$0");

                ItemList feed1 = holder1.feed;
                if (feed1 == null) return;
                if (!feed1.b()) return;
                if (!RealmObject.y(feed1)) return;
                NavigationFeedAdapter adapter1 = holder1.navigator;
                if (adapter1 == null) return;

                Intrinsics.checkNotNullParameter(feed1, "feed");

                NavigationFeedListFragment fragment1 = adapter1.fragment;
                if (fragment1 == null) return;

                Intrinsics.checkNotNullParameter(feed1, "feed");

                Function2 navigationSelection = fragment1.getTabSelectionViewModel().selectedTab;
                // The click is dropped if the view model has no selectedTab callback.
                if (navigationSelection == null) return;

                long id = -1;
                // The callback gets the feed id and -1 as its second argument.
                navigationSelection.invoke(feed1.getId(), id);

                break;
            default:
                FeedItemHolder holder2 = owner;
                Intrinsics.checkNotNullParameter(holder2, "this$0");

                ItemList feed2 = holder2.feed;
                if (feed2 == null) return;
                if (!feed2.b()) return;
                if (!RealmObject.y(feed2)) return;
                NavigationFeedAdapter adapter2 = holder2.navigator;
                if (adapter2 == null) return;

                Intrinsics.checkNotNullParameter(feed2, "feed");

                NavigationFeedListFragment fragment2 = adapter2.fragment;
                if (fragment2 == null) return;

                Intrinsics.checkNotNullParameter(feed2, "feed");

                // Actionable feeds open through openFeed with false. Other feeds follow the
                // "2_key" preference: true opens through the parent fragment manager, and false
                // opens through openFeed with true.
                if (NotificationUtils.isActionable(feed2)) {
                    StringResources.openFeed(feed2, fragment2.requireContext(), false);
                } else {
                    SharedPreferences sharedPreferences = fragment2.preferences;

                    // The fragment's preferences must be assigned before any click. If it is still
                    // null, this throws UninitializedPropertyAccessException naming
                    // sharedPreferences instead of returning.
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }

                    String key = "2_key";
                    // A key that was never written counts as true, so the fragment-manager path is
                    // the default.
                    boolean boolean_ = sharedPreferences.getBoolean(key, true);

                    if (boolean_) {
                        StringResources.openFeedInContext(feed2, fragment2.getParentFragmentManager());
                    } else {
                        StringResources.openFeed(feed2, fragment2.requireContext(), true);
                    }
                }

        }

    }
}
