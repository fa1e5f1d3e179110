/*
 * Drives a search screen in a fragment that hosts child fragments and routes Realm reads and
 * writes through static helpers, passing itself as receiver. createView inflates the layout and
 * fills `binding`, which the searchEdit and searchToolbar getters read. onViewCreated then wires
 * the toolbar, edit text and FAB, and marks tintHolder ready. onCreate adds the initial title
 * child. Event-bus handlers swap in day or list child fragments, but they receive events only
 * between onVisibilityChanged(true) and onVisibilityChanged(false). Back handling pops the child
 * back stack before the parent one.
 */
package app.home2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.accent.AccentPalette
import app.accent.LoadHandle
import app.accent.ThemeColorSpec
import app.accent.ThemedContext
import app.compat.AppUtilsKt.getCachedInt
import app.compat.AppUtilsKt.getOrCreateArguments
import app.compat.AppUtilsKt.replaceChildFragment
import app.episodes.AppGroup
import app.episodes.ItemList
import app.episodes.Notification2
import app.episodes.ReminderGroup
import app.episodes.Schedule
import app.episodes.ScheduleLink
import app.episodes.SnoozeState
import org.greenrobot.eventbus.Subscribe as SubscribeAnnotation
import app.range.AndroidUtils as EventBusHelper
import app.focus.EditTextState
import app.focus.FocusKeyboardListener
import app.helpers.AppHelpers
import app.helpers2.AppUtils
import app.helpers2.NapHelpers
import app.helpers2.RealmReader
import app.helpers2.RealmBatchWriter
import app.home.HomeController
import app.home.HomeTaskBlock
import app.lazy.LazyHolder
import app.menu.Navigator
import app.nap.realmtasks.RealmActionLambda
import app.nap.session.NapScheduler
import app.nap.session.RealmManager
import app.parcel.NamedFlag
import app.parcel.PayloadHolder
import app.helpers.AppHelpers as AndroidUtils
import app.search.SearchListener
import app.shortcut.ShortcutPinner
import app.shortcuts.ShortcutHelper
import app.task.HideKeyboardEvent
import app.task.ScheduledEvent
import app.task.ScheduledTask
import app.task.ToggleFlag
import app.component.AppComponent
import app.component.AppComponentFinder
import app.ui.scroll.FixedSpeedScroller
import app.ui2.SearchEditorActionListener
import app.ui2.ViewModelOwnerLambda
import app.view.ViewFactory
import app.view3.ViewHelper
import app.viewmodel5.TabDialogViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.leao.nap.R
import io.leao.nap.view.SelectionCompatEditText as ActiveSelectionCompatEditText
import io.leao.nap.view.SearchToolbar
import io.realm.Realm
import io.realm.RealmList
import java.util.HashSet
import schedule.contract.ScheduleView
import schedule.contract.ScheduleUpdater
import tint.TintHelper
import tint.TintManagerColors
import tint.TintManagerHost

/**
 * Most interface overrides here are one-line forwards to AppUtils, AppHelpers, ShortcutHelper or
 * NapHelpers with this as the first argument, so their behaviour lives in those helpers and not in
 * the method names.
 */
class FeedSearchFragment : InjectableParcelableFragment<NamedFlag>(), ViewFactory, ThemedContext, TintManagerHost, RealmReader, ScheduleView, ScheduleUpdater, RealmBatchWriter {
    /**
     * compactLayout and columnCount are filled in onAttach from AndroidUtils.isNightModeContext
     * and AndroidUtils.getThemeColor.
     */
    var compactLayout = false
    var columnCount = 0
    var hasPendingRefresh = false
    /**
     * Backing storage for the TintManagerHost getter and setter below; it stays null until
     * setTintManagerColors is called.
     */
    private var tintColors: TintManagerColors? = null
    override fun getTintManagerColors() = tintColors
    override fun setTintManagerColors(colors: TintManagerColors?) {
        tintColors = colors
    }
    /**
     * These are lateinit, so reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realmSession: RealmManager
    lateinit var realmAppBridge: NapScheduler
    lateinit var homeCoordinator: HomeController
    lateinit var delayedTextWatcher: EditTextState
    lateinit var editTextSoftInputManager: FocusKeyboardListener
    var accentState: ShortcutPinner? = null
    /**
     * Assigned only in createView; searchEdit, searchToolbar, setAccentColor2 and onViewCreated
     * all cast its slots and fail if it is read earlier.
     */
    lateinit var binding: LazyHolder
    lateinit var scrollBehavior: FixedSpeedScroller

    // The view model is scoped to the owner resolved by the lazily created provider
    @JvmField val viewModelLazy: LazyHolder = run {
        // The owner provider is wrapped in AppUtils.lazyUnsafe, and that single lazy instance is
        // shared by all three arguments given to the delegate.
        val providerSwitch = ProviderSwitch(6, this)
        val ownerLazy = AppUtils.lazyUnsafe(ProviderSwitch(7, providerSwitch))
        AppUtils.createPropertyDelegate(this, TabDialogViewModel::class, ViewModelOwnerLambda(ownerLazy, 28), ViewModelOwnerLambda(ownerLazy, 29), HomeTaskBlock(this, 18, ownerLazy))
    }
    @JvmField val searchListener = SearchListener(this)
    /**
     * Exposed through getTintSource and getTintHolder; onViewCreated sets ready before calling
     * load.
     */
    private val tintHolder = LoadHandle(this)
    /**
     * Starts as true, so the FAB is shown in onViewCreated unless something sets this to false
     * first.
     */
    var fabExpanded = true

    /**
     * The view returned by super is discarded; the result of createView is the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        super.onCreateView(inflater, group, bundle)
        return createView(inflater, this)
    }

    override fun getScheduler() = realmAppBridge
    /**
     * Needs binding, because the toolbar, the edit text highlight and the FAB background all take
     * the same color.
     */
    override fun setAccentColor2(color: Int) {
        searchToolbar.setAccentColor(color)
        TintHelper.setHighlightTint(this, searchEdit, color)
        (binding.quaternary as FloatingActionButton).backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        AppHelpers.runWhenRealmReady(this, RealmActionLambda(10, this))
    }

    /**
     * setScheduleSelected, onDataChanged, cancelAlarm, launchSession and cancelFeedLoad only
     * forward to AppUtils; for example cancelAlarm(5) calls deleteRecordByKey(this, 5).
     */
    override fun setScheduleSelected(state: SnoozeState, selected: Boolean) = AppUtils.updateItemDeletionState(this, state, selected)
    override fun onDataChanged(notification: Notification2) = AppUtils.deleteRecordCascade(this, notification)
    override fun cancelAlarm(id: Long) = AppUtils.deleteRecordByKey(this, id)

    override fun showError(group: AppGroup, text: String) {
        AppHelpers.insertFeedText(this, group, text)
    }

    override fun launchSession(id: Long) = AppUtils.deleteRecordById(this, id)
    override fun cancelFeedLoad(id: Long) = AppUtils.removeObjectById(this, id)
    override fun getTintSource() = tintHolder.colorSpec
    override fun getTintHolder() = tintHolder
    override fun isCompactLayout() = compactLayout

    /**
     * The divider gets spec only when spec is an AccentPalette; for any other ThemeColorSpec it
     * gets null.
     */
    override fun applyColorSet(spec: ThemeColorSpec, color: Int, applyAccent: Boolean) {
        if (applyAccent)
            setAccentColor2(color)
        searchToolbar.setDividerColor(spec as? AccentPalette)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (viewModelLazy.value as TabDialogViewModel).apply {
            dialogA = homeCoordinator::openFeedTab
            dialogB = homeCoordinator::openItemTab
        }
        // If the fragment has no context, all wiring is skipped, including setting tintHolder
        // ready.
        val context = context
        if (context != null) {
            with(searchToolbar) {
                // The same listener class is used with index 1 for navigation clicks and with
                // index 0 for the FAB below.
                setNavigationOnClickListener(FeedItemClickListener(this@FeedSearchFragment, 1))
                setOnMenuItemClickListener(Navigator(this@FeedSearchFragment))
                // updateNavigationIcon later looks up R.id.action_overflow in this toolbar's menu
                // with !!.
                inflateMenu(R.menu.toolbar_search)
            }
            searchEdit.setOnEditorActionListener(SearchEditorActionListener(1, this))
            // Registers searchEdit with the soft input manager, which onVisibilityChanged and the
            // HideKeyboardEvent handler call to show or hide the keyboard.
            editTextSoftInputManager.setTrackedView(searchEdit)
            ((binding.secondary as FrameLayout).layoutParams as ViewGroup.MarginLayoutParams).topMargin = getCachedInt(context) + AppHelpers.getListDividerHeight(context)
            val fab = binding.quaternary as FloatingActionButton
            fab.setOnClickListener(FeedItemClickListener(this, 0))
            // fabExpanded chooses between show() and hide(). Neither runs when no view exists.
            if (getView() != null) {
                if (fabExpanded)
                    fab.show()
                else
                    fab.hide()
            }
            tintHolder.ready = true
            tintHolder.load()
        }
    }

    override fun createResults(realm: Realm) = AppHelpers.queryNameBasic(realm)
    override fun createRowWithSize(realm: Realm, group: AppGroup, size: Int, startTime: Long, endTime: Long, lastId: Long, feedId: Long) = AndroidUtils.saveScheduleRecord(this, realm, group, size, startTime, endTime, lastId, feedId)
    /**
     * Builds a row with size 0, start time now, end time Long.MAX_VALUE and lastId -1, keyed to
     * the list's folder and itemId.
     */
    override fun createOrUpdateRow(realm: Realm, parentFeed: ItemList) = createRowWithSize(realm, parentFeed.folder, 0, System.currentTimeMillis(), Long.MAX_VALUE, -1L, parentFeed.itemId)
    override fun createLinkRow(realm: Realm, parentNapScheduler: Schedule) = AppHelpers.scheduleFromSpec(this, realm, parentNapScheduler)
    override fun setEditTextTint(text: EditText, color: Int) = TintHelper.setBackgroundTint(this, text, color)
    /**
     * The flag passed is isEnabled(), which is the result of AppUtils.isRealmEmpty(this).
     */
    override fun showSchedule(schedule: Schedule) = AppHelpers.updateNapScheduler(this, schedule, isEnabled())
    override fun isEnabled() = AppUtils.isRealmEmpty(this)
    override fun startUpdater(packageName: String) = AppUtils.setOwnerPackage(this, packageName)
    override fun isSameSchedule(first: SnoozeState, second: SnoozeState) = AppUtils.mergeAndRemoveItem(this, first, second)
    /**
     * Forwards the schedule's key to scheduleAlarm, which calls AppUtils.updateItemPosition.
     */
    override fun setStartTime(napScheduler: Schedule, time: Long) = scheduleAlarm(napScheduler.key, time)
    override fun scheduleAlarm(id: Long, time: Long) = AppUtils.updateItemPosition(this, id, time)
    override fun onScheduleClicked(schedule: Schedule) = AppHelpers.updateSchedule(this, schedule)
    override fun onScheduleRemoved(group: ReminderGroup) = AppUtils.deleteSectionRecursively(this, group)
    override fun findFirst(realm: Realm, id: Long) = AndroidUtils.loadItemList(realm, id)
    override fun findLast(realm: Realm, id: Long) = AppHelpers.findRecordById(realm, id)
    override fun insertOrUpdate(realm: Realm, id: Long, type: Int, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, fourthFlag: Boolean, fifthFlag: Boolean) =
        ShortcutHelper.createSchedule(realm, id, type, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag)
    override fun createRow(realm: Realm) = ShortcutHelper.createDefaultSchedule(this, realm, 1, false, false, false)
    override fun removeSchedule(list: ItemList) = AppUtils.deleteFolderRecursively(this, list)
    override fun onScheduleAdded(list: ItemList) = AppHelpers.updateFeed(this, list)
    fun onScheduleUpdated(list: ItemList) = AppHelpers.setFeedActive(this, list, true)
    override fun setPaused(link: ScheduleLink?, paused: Boolean) = AppUtils.deleteFolderItems(this, link, paused)
    /**
     * The last argument passed to swapItemsIfPossible is always true here.
     */
    override fun isInRange(list: RealmList<*>, from: Int, to: Int) = AppUtils.swapItemsIfPossible(this, list, from, to, true)
    fun applyFilter(group: AppGroup, state: Int, ids: HashSet<*>) = NapHelpers.applyScheduleState(this, group, state, ids, 1, null)
    override fun showSessionNotification(list: ItemList, pinned: Boolean) = realmAppBridge.showSessionNotification(list, pinned)
    fun setEnabled(schedule: Schedule, enabled: Boolean) = AppHelpers.applyNapState(this, schedule, enabled)
    override fun setAutoRefresh(enabled: Boolean) = AppHelpers.setAutoRefresh(this, enabled)

    @SubscribeAnnotation
    fun onEvent(event: ToggleFlag) {
        if (!event.enabled)
            event.enabled = event.enabled || handleBackPress()
    }

    @SubscribeAnnotation
    fun onEvent(event: ScheduledTask) {
        val palette = event.schedule
        val dayFragment = DayFeedFragment()
        getOrCreateArguments(dayFragment).putLong("4___key", event.timeMillis)
        AndroidUtils.putSavedParcelable(dayFragment, PayloadHolder(palette))
        replaceChildFragment(this, dayFragment, "y3.s0", true, true, true, null)
    }

    @SubscribeAnnotation
    fun onEvent(event: ScheduledEvent) {
        val palette = event.schedule
        val listFragment = SbnaListFragment()
        getOrCreateArguments(listFragment).putLong("8___key", event.timeMillis)
        AndroidUtils.putSavedParcelable(listFragment, PayloadHolder(palette))
        replaceChildFragment(this, listFragment, "y3.y0", true, true, true, null)
    }

    @SubscribeAnnotation
    fun onEvent(event: HideKeyboardEvent) {
        editTextSoftInputManager.hideKeyboard()
    }

    override fun findSchedule(list: ItemList, item: SnoozeState) = AppUtils.removeItemFromParent(this, list, item)

    /**
     * When visible, subscribes to the event bus and shows the keyboard if the label is null or
     * "y3.t0", the tag onCreate gives the title child. When hidden, a pending delayed-text job is
     * cancelled and its text is applied and delivered to the listener at once, so typed text is
     * not dropped; then the fragment unregisters and hides the keyboard. Auto refresh is turned on
     * for the activity and off for this fragment when visible, and the reverse when hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            EventBusHelper.subscribe(this)
            val label = parcelableState.label
            if (label == null || label == "y3.t0")
                editTextSoftInputManager.showKeyboard()
        } else {
            with(delayedTextWatcher) {
                val job = pendingJob
                if (job != null) {
                    pendingJob = null
                    job.cancel(null)
                    val currentText = text
                    appliedText = currentText
                    val callback = textListener
                    if (callback != null) {
                        val edit = editText
                        if (edit != null)
                            callback.onTextSelected(edit, currentText)
                    }
                }
            }
            EventBusHelper.unregister(this)
            editTextSoftInputManager.hideKeyboard()
        }
        (activity as? ThemedContext)?.setAutoRefresh(visible)
        AppHelpers.setAutoRefresh(this, !visible)
    }

    /**
     * Returns the first child whose tag equals the saved label and that is a BaseListFragment, or
     * null if none matches.
     */
    fun findFeedFragment() = childFragmentManager.fragments.firstOrNull { it.tag == parcelableState.label && it is BaseListFragment } as BaseListFragment?
    val searchEdit: ActiveSelectionCompatEditText
        get() = binding.tertiary as ActiveSelectionCompatEditText
    val searchToolbar: SearchToolbar
        get() = binding.payload as SearchToolbar

    /**
     * Pops the child back stack if it has entries, otherwise the parent's. For example, with 0
     * child entries and 2 parent entries the parent pops and the method returns true; with none in
     * either, or no parent manager, it returns false.
     */
    fun handleBackPress(): Boolean {
        if (childFragmentManager.backStackEntryCount == 0) {
            val manager = fragmentManager ?: return false
            if (manager.backStackEntryCount == 0)
                return false
            manager.popBackStack()
        } else {
            childFragmentManager.popBackStack()
        }
        return true
    }

    /**
     * Each icon is created and mutated once, then cached on the toolbar, so the tint applies to
     * this copy only. The tint is set only when the icon is created and accentColor is non-null.
     * The hidden-overflow icon comes from a theme attribute and falls back to ic_more_vert when it
     * resolves to null.
     */
    fun updateNavigationIcon(showOverflow: Boolean) {
        if (showOverflow) {
            searchToolbar.apply {
                if (navigationIconTinted == null) {
                    val drawable = context.getDrawable(R.drawable.ic_more_vert)!!.mutate()
                    navigationIconTinted = drawable
                    accentColor?.let { drawable.setTintList(ColorStateList.valueOf(it)) }
                }
                navigationIcon = navigationIconTinted
            }
        } else {
            searchToolbar.apply {
                if (overflowIconTinted == null) {
                    // Drawables resolved from theme attributes are cached per theme
                    val drawables = (AppComponentFinder.find(context) as AppComponent).attributeCache.values as SparseArray<Any?>
                    // indexOfKey tells a stored null apart from a missing key, so an attribute
                    // that resolved to null is not resolved again.
                    val cached = if (drawables.indexOfKey(2130969199) >= 0) {
                        drawables.get(2130969199)
                    } else {
                        AppHelpers.resolveDrawableAttr(context, 2130969199).also { drawables.put(2130969199, it) }
                    }
                    val drawable = (cached as Drawable?) ?: context.getDrawable(R.drawable.ic_more_vert)
                    val mutated = drawable!!.mutate()
                    overflowIconTinted = mutated
                    accentColor?.let { mutated.setTintList(ColorStateList.valueOf(it)) }
                }
                navigationIcon = overflowIconTinted
            }
        }
        // The menu item's visibility changes only when accentState exists and reports supported as
        // true.
        if (accentState?.supported == true)
            searchToolbar.menu.findItem(R.id.action_overflow)!!.isVisible = showOverflow
    }

    /**
     * On a fresh start it adds a TitleStatusUpdater with -2 under "4___key", an empty
     * AccentPalette payload and the tag "y3.t0". On restore, the fragment manager brings back the
     * children, so only the feed fragment's feedRequest, or null, is passed to
     * setSelectionHandler.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle == null) {
            val titleFragment = TitleStatusUpdater()
            getOrCreateArguments(titleFragment).putLong("4___key", -2L)
            AndroidUtils.putSavedParcelable(titleFragment, PayloadHolder(AccentPalette()))
            replaceChildFragment(this, titleFragment, "y3.t0", false, false, false, null)
        } else {
            val feedFragment = findFeedFragment()
            AppHelpers.setSelectionHandler(this, feedFragment?.feedRequest)
        }
    }

    override fun onAttach(context: Context) {
        // Both values are read from the context before super.onAttach runs.
        compactLayout = AndroidUtils.isNightModeContext(context)
        columnCount = AndroidUtils.getThemeColor(context)
        super.onAttach(context)
    }

    /**
     * Looks up the four required views in order, and missingId always holds the id currently being
     * searched. If search_accent is absent, the exception names that id rather than one found
     * earlier. The views are wrapped in a LazyHolder, and its primary slot, the inflated root, is
     * returned.
     */
    override fun createView(inflater: LayoutInflater, fragment: Fragment?): View {
        val view = inflater.inflate(R.layout.r_activity_home_search, null, false)
        var missingId = R.id.contract_feed
        val root = ViewHelper.findViewByIdRecursive(view, R.id.contract_feed) as FrameLayout?
        if (root != null) {
            missingId = R.id.search_spinner
            val searchSpinner = ViewHelper.findViewByIdRecursive(view, R.id.search_spinner) as ActiveSelectionCompatEditText?
            if (searchSpinner != null) {
                missingId = R.id.search_accent
                val searchAccent = ViewHelper.findViewByIdRecursive(view, R.id.search_accent) as FloatingActionButton?
                if (searchAccent != null) {
                    missingId = R.id.search_toolbar
                    val toolbar = ViewHelper.findViewByIdRecursive(view, R.id.search_toolbar) as SearchToolbar?
                    if (toolbar != null) {
                        binding = LazyHolder(view as FrameLayout, root, searchSpinner, searchAccent, toolbar, 4)
                        return binding.primary as FrameLayout
                    }
                }
            }
        }
        // getResourceName returns a name of the form package:id/entry for the first view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
