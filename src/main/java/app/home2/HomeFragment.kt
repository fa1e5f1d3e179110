/*
 * Builds the tab-host screen: it inflates a layout, checks that five views exist and keeps three
 * of them in a ConstraintHelper binding. In onViewCreated it wires a RecyclerView of tabs with an
 * adapter, a layout manager and a snap helper. The TabStateViewModel's callbacks are pointed at
 * the injected HomeController, and two flows from its tabManager are collected for the life of the
 * view. ToggleFlag bus events are answered through the view model's dialog callback. createView
 * must run before onViewCreated or setAccentColor, because both read the lateinit binding.
 */
package app.home2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.ItemListAdapter
import org.greenrobot.eventbus.Subscribe as SubscribeAnnotation
import app.component.ConstraintHelper
import app.compat.AppUtilsKt.createCollectingFlow
import app.compat.AppUtilsKt.launchCollecting
import app.compat.AppUtilsKt.wrapFlow
import app.home.HomeController
import app.home2.ToolbarClickListener as HomeClickListener
import app.home2.FragmentHolder as HomeFragmentCallback
import app.range.AndroidUtils
import app.shortcut.ShortcutReporter
import app.task.ToggleFlag
import app.ui.scroll.FixedSpeedScroller
import app.view.ViewFactory
import app.viewmodel5.TabStateViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import app.snap.NapPagerSnapHelper as C_2
import io.leao.nap.R
import io.leao.nap.view.FooterContainer
import io.leao.nap.view.offset.OffsetToolbar
import io.leao.nap.view.offset.OffsetToolbarRecyclerViewManagerLayout
import io.leao.nap.view.recyclerview.TabHostRecyclerView
import io.leao.nap.view.recyclerview.util.manager.ExtraSpaceLinearLayoutManager
import javax.inject.Inject
import schedule.contract.LimitsHolder

@AndroidEntryPoint
class HomeFragment : HiltBaseFragment(), ViewFactory, LimitsHolder {
    companion object {
        const val initialTab = 0
    }

    init {
        initialize()
    }

    /**
     * Passing true registers this fragment with AndroidUtils so that the annotated onEvent can
     * receive ToggleFlag events; passing false unregisters it.
     */
    override fun setBusRegistered(register: Boolean) = if (register) AndroidUtils.subscribe(this) else AndroidUtils.unregister(this)
    private val viewModel: TabStateViewModel by viewModels()
    /** The view model for Java callers (TabClickListener), which cannot reach the private delegate. */
    val tabStateViewModel: TabStateViewModel get() = viewModel
    @Inject
    lateinit var homeCoordinator: HomeController
    @Inject
    lateinit var tabHostListAdapter: ItemListAdapter
    @Inject
    lateinit var napPagerSnapHelper: C_2
    @Inject
    lateinit var analyticsTracker: FixedSpeedScroller
    @Inject
    lateinit var preferenceStore: ShortcutReporter
    /**
     * Assigned only at the end of a successful createView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConstraintHelper

    /**
     * The binding's config slot holds the TabHostRecyclerView found in createView, so this cast
     * matches what was stored there.
     */
    val tabHostView get() = binding.config as TabHostRecyclerView
    override fun createView(inflater: LayoutInflater, fragment: Fragment): View {
        // Inflating with no parent means the root's layout params are not resolved against a
        // container; the root itself is returned.
        val root = inflater.inflate(R.layout.fragment_content_tab, null, false)
        // The footer and the tabcontent layout are only checked for presence and are not stored,
        // while the fab, the toolbar and the tab host go into the binding.
        val footer = root.findViewById<FooterContainer?>(R.id.home_footer)
        if (footer != null) {
            val fab = root.findViewById<FloatingActionButton?>(R.id.fab)
            if (fab != null) {
                val headerToolbar = root.findViewById<OffsetToolbar?>(R.id.header_toolbar)
                if (headerToolbar != null) {
                    val tabContent = root.findViewById<OffsetToolbarRecyclerViewManagerLayout?>(android.R.id.tabcontent)
                    if (tabContent != null) {
                        val tabHost = root.findViewById<TabHostRecyclerView?>(android.R.id.tabhost)
                        if (tabHost != null) {
                            // The layout's root must be a RelativeLayout; any other root type
                            // throws ClassCastException here.
                            val relativePlain = root as RelativeLayout
                            val constraintHelper = ConstraintHelper()
                            constraintHelper.items = fab
                            constraintHelper.encoders = headerToolbar
                            constraintHelper.config = tabHost
                            // The binding is set only when every lookup has succeeded, so a failed
                            // lookup leaves it uninitialized.
                            return relativePlain.also { binding = constraintHelper }
                        } else {
                            // The message carries the full resource name; for example, a missing
                            // tab host reports android:id/tabhost.
                            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(android.R.id.tabhost)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(android.R.id.tabcontent)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.header_toolbar)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.fab)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.home_footer)))
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, this)
    }

    @SubscribeAnnotation
    fun onEvent(event: ToggleFlag) {
        // An event that arrives already enabled is left alone, and the dialog callback is not
        // invoked for it.
        if (event.enabled) return
        val dialog = viewModel.ownerDialog
        // ownerDialog stays null until onViewCreated assigns homeCoordinator::goBack, so earlier
        // events do nothing; only a true result marks the event enabled.
        if (dialog != null && dialog()) {
            event.enabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu and filter callbacks both route to the same openTab method.
        viewModel.ownerMenu = homeCoordinator::openTab
        viewModel.ownerFilter = homeCoordinator::openTab
        viewModel.ownerDialog = homeCoordinator::goBack
        // The callbacks above are assigned before this check, so they stay wired even when a
        // missing context skips the rest of the setup.
        val context = context ?: return

        // The adapter and the snap helper each get their own FragmentHolder wrapping this
        // fragment.
        tabHostListAdapter.listener = HomeFragmentCallback(this)

        // Disable change animations of the tab items
        (tabHostView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // A fixed size lets RecyclerView skip remeasuring itself when the adapter's contents
        // change.
        tabHostView.setHasFixedSize(true)
        tabHostView.layoutManager = ExtraSpaceLinearLayoutManager(context)
        tabHostView.adapter = tabHostListAdapter

        napPagerSnapHelper.listener = HomeFragmentCallback(this)
        // The snap helper is attached only after the layout manager and the adapter are in place.
        napPagerSnapHelper.attachToRecyclerView(tabHostView)

        (binding.encoders as OffsetToolbar).getChildAt(0)?.setOnClickListener(HomeClickListener(this, 1))
        (binding.items as FloatingActionButton).setOnClickListener(HomeClickListener(this, 0))

        //
        // Collect UI changes
        //

        launchCollecting(createCollectingFlow(viewModel.tabManager.stateFlow, SbnaStateContinuation(this, null)), viewLifecycleOwner.lifecycleScope)
        // Both collectors are bound to the view lifecycle's scope.
        launchCollecting(wrapFlow(viewModel.tabManager.tabSelectionFlow, ListUpdateContinuation(this, null)), viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A single-colour ColorStateList gives the fab the same tint in every state.
     */
    override fun setAccentColor(color: Int) {
        super.setAccentColor(color)

        (binding.items as FloatingActionButton).backgroundTintList = ColorStateList.valueOf(color)
    }
}
