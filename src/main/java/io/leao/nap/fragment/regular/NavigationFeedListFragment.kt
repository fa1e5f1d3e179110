/*
 * Shows the navigation feeds in a HeaderRecyclerView and shares a TabSelectionViewModel with the
 * parent fragment. Most ItemListScreen and ViewFactory overrides pass their Realm, id or items
 * straight to static helpers and return the result. onCreateView calls createView, which inflates
 * the list and stores binding. Only then does onViewCreated reach the list through binding to
 * attach the adapter and layout manager, and start collectors on the view model's item and tab
 * flows.
 */
package io.leao.nap.fragment.regular

import app.adapter.NavigationFeedAdapter
import android.content.SharedPreferences
import android.service.notification.StatusBarNotification
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager as H_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.Navigator
import app.episodes.Notification2
import app.episodes.SnoozeState
import org.greenrobot.eventbus.Subscribe as SubscribeAnnotation
import kotlinx.coroutines.flow.onEach as processCollecting
import app.helpers2.NapHelpers
import app.home.HomeController
import io.leao.nap.view.recyclerview.header.HeaderRecyclerView
import io.leao.nap.view.recyclerview.header.util.HeaderLinearLayoutManager
import io.realm.Realm
import io.realm.RealmResults as z0_2
import app.items.ItemListScreen
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.home2.NavigationFeedListComponentHolder as HiltNavigationFeedBase
import app.home2.NavigationFeedUpdater
import app.home2.ScrollToSelectedContinuation
import app.home2.SelectedFeedHighlighter
import app.notify.util.NotificationUtils
import app.shortcuts.ShortcutHelper as AppUtils
import app.helpers.AppHelpers
import app.resources.StringResources
import app.nap.session.RealmManager
import app.task.OpenEditorEvent as DateTimePrinter
import app.range.AndroidUtils
import app.view.ViewFactory
import app.viewmodel5.TabSelectionViewModel

class NavigationFeedListFragment : HiltNavigationFeedBase(), ViewFactory, ItemListScreen {

    @Inject
    lateinit var realmHandler: RealmManager

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var homeCoordinator: HomeController

    @Inject
    lateinit var navigationFeedListAdapter: NavigationFeedAdapter

    private lateinit var binding: Navigator

    /**
     * Created lazily with the parent fragment as store owner, so the parent and its other children
     * get the same instance; requireParentFragment throws when there is no parent.
     */
    private val viewModel: TabSelectionViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /** The view model for Java callers (FeedClickListener), which cannot reach the private delegate. */
    val tabSelectionViewModel: TabSelectionViewModel get() = viewModel

    /**
     * Job of the collection started by onEvent, kept so the next event can cancel it before
     * launching a replacement.
     */
    private var scrollToSelectedJob: Job? = null

    /**
     * Read through binding on every access, so it works only after createView has set binding;
     * before that the lateinit access throws.
     */
    private val recyclerView: HeaderRecyclerView
        get() = binding.recyclerView as HeaderRecyclerView

    override fun loadObject(realm: Realm, id: Long): SnoozeState? {
        return AppUtils.findFirstById(realm, id)
    }

    override fun loadList(realm: Realm, id: Long): SnoozeState? {
        return AppUtils.findFirstByIdAsync(realm, id)
    }

    override fun showFragment(
        row: Notification2?,
        parentFragmentManager: H_2?,
        parentFragmentId: Long
    ) {
        AppUtils.showTimerDialog(row, parentFragmentManager, parentFragmentId)
    }

    /**
     * Returns the injected RealmManager; navigationFeedListAdapter is a separate object that
     * becomes the RecyclerView's adapter in onViewCreated.
     */
    override fun getItemAdapter(): RealmManager {
        return this.realmHandler
    }

    /**
     * Inflates with no parent and without attaching, because the fragment returns the view and the
     * framework attaches it; the elvis guard turns a null platform result into an immediate
     * failure.
     */
    override fun createView(inflater: LayoutInflater, fragment: Fragment?): View {
        // The layout's root view is the HeaderRecyclerView itself.
        val rootView = inflater.inflate(2131492985, null, false) ?: throw NullPointerException("rootView")
        val headerRecyclerView = rootView as HeaderRecyclerView
        // Both arguments are the same view, since the root is the list; the recyclerView getter
        // casts binding.recyclerView back to HeaderRecyclerView.
        binding = Navigator(headerRecyclerView, headerRecyclerView)
        return headerRecyclerView
    }

    override fun insertAll(realm: Realm, items: Collection<*>): SnoozeState? {
        return StringResources.insertAll(realm, items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return createView(inflater, this)
    }

    override fun onDestroyView() {
        // Undoes the AndroidUtils.subscribe call made in onViewCreated, before the view is torn
        // down.
        AndroidUtils.unregister(this)
        super.onDestroyView()
    }

    override fun updateItems(
        items: List<*>?,
        realm: Realm,
        isStartup: Boolean,
    ) {
        AppUtils.bindRealmList(this, items, realm, isStartup)
    }

    override fun matchesSbns(group: SnoozeState,
        items: Collection<*>,
    ): Boolean {
        // Unchecked cast: callers must pass StatusBarNotification elements, or the mismatch
        // surfaces as a ClassCastException only when an element is read.
        return NotificationUtils.matchesSbns(group, items as Collection<StatusBarNotification>)
    }

    @SubscribeAnnotation
    fun onEvent(event: DateTimePrinter) {
        // Each event replaces the previous collection of the item state in lifecycleScope.
        scrollToSelectedJob?.cancel()
        // processCollecting is onEach; launched in the fragment's lifecycleScope, not the view's,
        // so it stops on the next event or when the fragment itself is destroyed.
        scrollToSelectedJob = viewModel.items.updates.processCollecting(ScrollToSelectedContinuation(this, null)).launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the context check, so the view model gets the callback even when the
        // rest of setup is skipped.
        viewModel.selectedTab = homeCoordinator::openFeedTab
        // When context is null, the adapter, layout manager, subscription and collectors are not
        // set up.
        if (context == null) return
        this.navigationFeedListAdapter.fragment = this
        this.recyclerView.setHasFixedSize(true)
        (this.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager: LinearLayoutManager = HeaderLinearLayoutManager(1)
        // Children go back to the recycled pool when the RecyclerView detaches from its window.
        layoutManager.recycleChildrenOnDetach = true
        this.recyclerView.layoutManager = layoutManager
        this.recyclerView.adapter = this.navigationFeedListAdapter
        AndroidUtils.subscribe(this)
        // These run for as long as the view lifecycle is active: one updates the list from the item
        // state, the other highlights the selected feed.
        viewModel.items.updates.onEach(NavigationFeedUpdater(this, null)).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.tabManager.tabSelectionFlow.onEach(SelectedFeedHighlighter(this, null)).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun selectListForType(notification: Notification2): z0_2<SnoozeState?> {
        return NotificationUtils.selectListForType(notification) as z0_2<SnoozeState?>
    }

    override fun getRow(realm: Realm, id: Long): Notification2? {
        return NapHelpers.findItemById(realm, id)
    }

}
