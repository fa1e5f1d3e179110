/*
 * Bundles small zero-argument actions into one Function0 class, chosen by caseId, with target and
 * argument holding whatever the chosen action needs and cast again in each case. Case 0 applies a
 * batch of tab changes through the controller's HomeTabNavigator and commits them; case 1 builds
 * the feed editor dialog and primes its shared state flow; cases 2 and 3 show toasts; every other
 * case returns a ViewModelProvider.Factory for one fragment type. A caller must pair each caseId
 * with objects of exactly the types that case casts to, or invoke fails with ClassCastException.
 */
package app.home;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.drawable2.DrawableStateHolder;
import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home2.FeedFragment;
import app.home2.FeedFragment2;
import app.home2.HomeFragment;
import app.home2.ItemListFragment;
import app.home2.ItemListFragment2;
import app.home2.SbnaListFragment;
import args.HomeArgs;
import app.notify.util.NotificationUtils;
import app.tabs.TabChange;
import app.tabs.UpdateBatch;
import app.ui2.ApplicationsSearchFragment;
import app.ui2.ExtendedSearchFragment;
import app.ui2.FeedEditorDialogFragment;
import app.ui2.FeedSearchFragment;
import app.ui2.FilterSearchFragment;

import io.leao.nap.fragment.regular.HomeNavigationFragment;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;
import io.leao.nap.fragment.regular.NavigationFeedListFragment;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;

import java.util.ArrayList;
import java.util.Map;

import state.IdSetState;
import state.ValuePair;

public final class HomeTaskBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch of invoke: 0 to 18 each have a case of their own, and any other value
     * runs the SbnaListFragment factory branch.
     */
    public final int caseId;
    /**
     * The subject of the action, depending on caseId: the state holder, the feed, the Context, or
     * the fragment whose default factory is the fallback. Case 1 accepts null and treats it as a
     * new feed.
     */
    public final Object target;
    /**
     * Extra input, again by caseId: the HomeController, the HomePagerAdapter, the message text,
     * the format arguments, or a Lazy that yields the ViewModelStoreOwner.
     */
    public final Object argument;

    public HomeTaskBlock(Object target, int caseId, Object argument) {
        // Arity 0 matches Function0; invoke takes no parameters and reads everything from the
        // fields.
        super(0);
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner;
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelProvider.Factory factory;
        switch (caseId) {
            case 0:
                UpdateBatch batch = ((DrawableStateHolder) target).updateBatch;
                // A holder with no update batch, or a batch whose change list is null, leaves the
                // tabs untouched and returns Unit.
                if (batch != null) {
                    ArrayList changes = (ArrayList) batch.changes;
                    if (changes == null) {
                        return kotlin.Unit.INSTANCE;
                    }
                    for (TabChange change : (ArrayList<TabChange>) changes) {
                        HomeTabNavigator navigator = ((HomeController) argument).homeTabNavigator;
                        // Each change is tested in the order add, remove, toggle, so a change with
                        // several flags set performs only the first one that matches.
                        if (change.add) {
                            navigator.addTabFragment(change.tab, change.visible, true);
                            // After each add the navigator goes through NapHelpers.detachFragment,
                            // the same call TabSyncCoroutine makes once at the end of its pass.
                            NapHelpers.detachFragment(navigator);
                        } else if (change.remove) {
                            navigator.getClass();
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(change.tab, "tab");
                            FragmentManager manager = navigator.fragmentManager;
                            if (manager == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
                                throw null;
                            }
                            Fragment fragment = manager.findFragmentByTag(navigator.tabTag(change.tab));
                            // A remove for a tab with no fragment under its tag does nothing;
                            // otherwise the removal is queued with the animations on.
                            if (fragment != null) {
                                navigator.beginTransaction(true).remove(fragment);
                            }
                        } else if (change.toggle) {
                            navigator.getClass();
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(change.tab, "tab");
                            FragmentManager fragmentManager = navigator.fragmentManager;
                            if (fragmentManager == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
                                throw null;
                            }
                            Fragment fragment = fragmentManager.findFragmentByTag(navigator.tabTag(change.tab));
                            if (fragment != null) {
                                FragmentTransaction transaction = navigator.beginTransaction(true);
                                // Toggle takes change.visible as the state to reach, so a tab
                                // already in that state gets the same show or hide again.
                                if (change.visible) {
                                    transaction.show(fragment);
                                } else {
                                    transaction.hide(fragment);
                                }
                            }
                        }
                    }
                    // What the loop queued in the navigator's pending transaction is committed
                    // once, after the loop; the holder is cleared first, so it no longer refers to
                    // the committed transaction.
                    HomeTabNavigator tabNavigator = ((HomeController) argument).homeTabNavigator;
                    tabNavigator.getClass();
                    // Commit the pending transaction, if any.
                    FragmentTransaction pending = tabNavigator.getFragment();
                    tabNavigator.setFragment(null);
                    if (pending != null) {
                        pending.commit();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Feed editor: target is the feed (null for a new one) and argument the
                // HomePagerAdapter; the returned dialog is what HomePagerAdapter.dispatch shows.
                HomePagerAdapter adapter = (HomePagerAdapter) argument;
                ItemList item = (ItemList) target;
                IdSetState state;
                HomeArgs key;
                if (item == null) {
                    // A new feed uses id -1, an empty ValuePair, no title text and a default
                    // IdSetState, so every new-feed editor shares the flow stored under -1.
                    key = new HomeArgs(-1L, new ValuePair(), null);
                    state = new IdSetState();
                } else {
                    key = new HomeArgs(item.getItemId(), new ValuePair(item.getPriority(), item.getTitle()), NotificationUtils.getTitleText(item, adapter.activity));
                    AppGroup folder;
                    // With no folder, the app count falls back to 1 and the id set to null;
                    // getFolder is read once for each argument.
                    state = new IdSetState((folder = item.getFolder()) != null ? folder.getAppCount() : 1, (folder = item.getFolder()) != null ? NotificationUtils.getIdSet(folder) : null);
                }
                Map drawables = (Map) adapter.homeRepository.lazyMap.getValue();
                // Flows are kept per feed id in the repository's lazy map and reused, so an editor
                // opened again for the same feed finds the same flow.
                Object flow = drawables.get(key.id);
                if (flow == null) {
                    // Replay 1 with DROP_OLDEST keeps only the newest state; tryEmit then never
                    // needs to suspend, so it always succeeds, and a collector that subscribes
                    // later still gets the value emitted here.
                    flow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
                    drawables.put(key.id, flow);
                }
                ((kotlinx.coroutines.flow.MutableSharedFlow) flow).tryEmit(state);
                FeedEditorDialogFragment editor = new FeedEditorDialogFragment();
                // The HomeArgs go into the fragment as its saved parcelable, while the IdSetState
                // reaches it only through the flow keyed by key.id.
                AppHelpers.putSavedParcelable(editor, key);
                return editor;
            case 2:
                // Case 2: target must be a Context and argument the message String, shown for
                // Toast.LENGTH_LONG.
                Toast.makeText((Context) target, (String) argument, Toast.LENGTH_LONG).show();
                return kotlin.Unit.INSTANCE;
            case 3:
                // The String[] is used as the format arguments, so getString receives one format
                // argument per string. For {"a", "b"}, formatArgs has length 2.
                Object[] formatArgs = (String[]) argument;
                // Case 3 shows the formatted text for Toast.LENGTH_SHORT; a format string with
                // more placeholders than the strings passed fails while formatting.
                Context context = (Context) target;
                Toast.makeText(context, context.getString(2131886796, formatArgs), Toast.LENGTH_SHORT).show();
                return kotlin.Unit.INSTANCE;
            case 4:
                // Case 4 and every case after it follow one pattern: argument is a Lazy whose
                // value is read here, which forces it. If that owner provides a default factory
                // that is not null, that factory is returned; otherwise the target fragment's own
                // default factory is used. Here the fallback is FeedEditorDialogFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory is not an
                // error; it only sends the lookup to the fallback.
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    // Reached when the owner's default factory is null.
                    factory = ((FeedEditorDialogFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((FeedEditorDialogFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 5:
                // Case 5: the same lookup, with ApplicationsSearchFragment as the fallback.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ApplicationsSearchFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((ApplicationsSearchFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 6:
                // Case 6 falls back to the FeedSearchFragment imported from app.ui2, not the
                // app.home2 class that case 18 uses.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FeedSearchFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((FeedSearchFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 7:
                // Case 7 falls back to FilterSearchFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FilterSearchFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((FilterSearchFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 8:
                // Case 8 falls back to ExtendedSearchFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ExtendedSearchFragment) this.target).getDefaultViewModelProviderFactory();
                } else {
                    factory = ((ExtendedSearchFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 9:
                // Case 9 falls back to HomeFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((HomeFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((HomeFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 10:
                // Case 10 falls back to HomeNavigationFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((HomeNavigationFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((HomeNavigationFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 11:
                // Case 11 falls back to ItemListFragment, the kind HomeTabNavigator creates for
                // tabs keyed by endTime.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ItemListFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((ItemListFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 12:
                // Case 12 falls back to FeedFragment, the kind created for feed tabs with a
                // startTime other than 0.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FeedFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((FeedFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 13:
                // Case 13 falls back to ItemListFragment2, the all-items tab that has startTime 0.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ItemListFragment2) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((ItemListFragment2) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 14:
                // Case 14 falls back to NapSchedulerListFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((NapSchedulerListFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((NapSchedulerListFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 15:
                // Case 15 falls back to NavigationFeedListFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((NavigationFeedListFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((NavigationFeedListFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 16:
                // Case 16 falls back to PreferenceSettingsFragment.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((PreferenceSettingsFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((PreferenceSettingsFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 17:
                // Case 17 falls back to FeedFragment2.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FeedFragment2) this.target).getDefaultViewModelProviderFactory();
                } else {

                    factory = ((FeedFragment2) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            case 18:
                // Case 18 falls back to app.home2.FeedSearchFragment, written out in full because
                // the simple name already refers to the app.ui2 class.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((app.home2.FeedSearchFragment) this.target).getDefaultViewModelProviderFactory();
                } else {
                    factory = ((app.home2.FeedSearchFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            default:
                // Any caseId without a case of its own lands here and casts target to
                // SbnaListFragment, so an unexpected id fails with ClassCastException whenever the
                // owner yields no factory and target is another type.
                owner = (ViewModelStoreOwner) ((kotlin.Lazy) this.argument).getValue();
                factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((SbnaListFragment) this.target).getDefaultViewModelProviderFactory();
                } else {

                    // Also taken when the owner does not implement the interface at all.
                    factory = ((SbnaListFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
        }
    }
}
