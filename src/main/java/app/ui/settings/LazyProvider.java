/*
 * Implements a no-argument Kotlin function that chooses its action from index and applies it to
 * source. Indices 0 and 1 read a fragment's saved parcelable. Index 2 loads a bitmap through Glide
 * from the app context. Indices 3, 6 and 7 run a side effect and return Unit. Index 4 builds a
 * FilterSearchFragment from an episode list, and index 5 fetches the saved-state-handles view
 * model. Even indices from 8 to 28 return source cast to a fragment type. Odd indices from 9 to
 * 27, and every other index, invoke a nested LazyProvider and cast its result to
 * ViewModelStoreOwner.
 */
package app.ui.settings;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.premium.PurchaseActionHandler;
import app.helpers.AppHelpers;
import app.home.HomeTaskBlock;
import app.home2.FeedFragment;
import app.home2.HomeFragment;
import app.home2.ItemListFragment;
import app.home2.ItemListFragment2;
import app.notification2.SessionNotifier;
import app.episodes.Episode;
import app.filter.FilterArguments;
import state.ClickedIds;
import app.ui.base.ToolbarActivity;
import app.ui2.ApplicationsSearchFragment;
import app.ui2.ExtendedSearchFragment;
import app.ui2.FeedEditorDialogFragment;
import app.ui2.FeedSearchFragment;
import app.ui2.FilterSearchFragment;
import app.compat.ImageLoadingKt;
import io.leao.nap.NapApp;
import io.leao.nap.fragment.regular.HomeNavigationFragment;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class LazyProvider extends Lambda implements Function0 {
    public final int index;
    public final Object source;

    public LazyProvider(int i7, Object obj) {
        super(0);
        this.index = i7;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ParcelableStateFragment<?> stateFragment = (ParcelableStateFragment<?>) this.source;
                // Calling getClass forces a NullPointerException for a null source before the
                // helper runs.
                stateFragment.getClass();
                return AppHelpers.getSavedParcelable(stateFragment);
            case 1:
                ParcelableScreenFragment<?> screenFragment = (ParcelableScreenFragment<?>) this.source;
                screenFragment.getClass();
                return AppHelpers.getSavedParcelable(screenFragment);
            case 2:
                NapApp napApp = (NapApp) ((SessionNotifier) this.source).context;
                RequestManager requestManager = Glide.with(napApp);
                // This throws if Glide.with returned null, instead of passing null on to the
                // bitmap loader.
                Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                return ImageLoadingKt.loadResourceBitmap(requestManager, 2131689472, ImageLoadingKt.defaultOptions);
            case 3:
                ((PurchaseActionHandler) this.source).invoke();
                return Unit.INSTANCE;
            case 4:
                List list = (List) this.source;
                // A null list and an empty list pick the same resource id, and a list with any
                // element picks the other.
                int resourceId = (list == null || list.isEmpty()) ? 2131296393 : 2131296391;
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = new HashSet();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        long key = ((Episode) it.next()).getKey();
                        // Each key goes into both sets, so they start with the same contents but
                        // are separate instances: changing one later does not change the other.
                        hashSet.add(key);
                        hashSet2.add(key);
                    }
                }
                // The clicked ids are built from the second set, while the filter arguments get
                // the first.
                ClickedIds clickedIds = new ClickedIds(hashSet2, false, null, false);
                FilterArguments arguments = new FilterArguments(resourceId, hashSet, clickedIds, null);
                FilterSearchFragment filterSearchFragment = new FilterSearchFragment();
                // The arguments are stored on the fragment before it is returned, so the new
                // fragment can read them back.
                AppHelpers.putSavedParcelable(filterSearchFragment, arguments);
                return filterSearchFragment;
            case 5:
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.source);
            case 6:
                ((ToolbarActivity) this.source).recreate();
                return Unit.INSTANCE;
            case 7:
                ((HomeTaskBlock) this.source).invoke();
                return Unit.INSTANCE;
            case 8:
                return (FeedEditorDialogFragment) this.source;
            case 9:
                // The nested provider's result is cast to ViewModelStoreOwner. For example,
                // wrapping a LazyProvider(8, editor) returns that editor fragment as its owner,
                // and a result that is not an owner throws ClassCastException.
                Object obj = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj;
            case 10:
                return (ApplicationsSearchFragment) this.source;
            case 11:
                Object obj2 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj2;
            case 12:
                return (FeedSearchFragment) this.source;
            case 13:
                Object obj3 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj3;
            case 14:
                return (FilterSearchFragment) this.source;
            case 15:
                Object obj4 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj4;
            case 16:
                return (ExtendedSearchFragment) this.source;
            case 17:
                Object obj5 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj5;
            case 18:
                return (HomeFragment) this.source;
            case 19:
                Object obj6 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj6;
            case 20:
                return (HomeNavigationFragment) this.source;
            case 21:
                Object obj7 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj7;
            case 22:
                return (ItemListFragment) this.source;
            case 23:
                Object obj8 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj8;
            case 24:
                return (FeedFragment) this.source;
            case 25:
                Object obj9 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj9;
            case 26:
                return (ItemListFragment2) this.source;
            case 27:
                Object obj10 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj10;
            case 28:
                return (NapSchedulerListFragment) this.source;
            default:
                // Any index not listed, including a negative one, falls through to this
                // nested-provider branch.
                Object obj11 = ((LazyProvider) this.source).invoke();
                return (ViewModelStoreOwner) obj11;
        }
    }
}
