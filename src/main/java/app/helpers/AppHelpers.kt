/*
 * Collects the app's shared static helpers in one companion object, under an abstract base whose
 * open hooks default to no-ops, 0 or false. The helpers fall into loose groups: key-event dispatch
 * rebuilt for API levels below 28, popup and tint shims that cache their reflective lookups in
 * companion fields, fragment-argument and accent-colour access, Realm record creation through a
 * per-realm id cache, path-data parsing, overflow-checked arithmetic, int-code conversions, snooze
 * dialogs and PendingIntents, and scheduler and feed session switches. The companion's mutable
 * fields are shared by all callers. The reflective ones are filled on first use and only read
 * after that. Most later members are one-line forwards to earlier helpers.
 */
package app.helpers

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider.Factory as b0_2
import androidx.preference.DialogPreference
import androidx.preference.Preference
import app.accent.ActivityFragmentHost
import app.accent.FragmentLike
import app.accent.Schedule as NapThemeColorSpec
import app.accent.ThemeColorSpec
import app.accent.ThemedContext
import app.billing.BillingConnection
import app.billing.BillingOutcomes
import app.billing.BillingRetryTask
import app.billing.PurchasesCallback
import app.billing.PurchasesQuery
import app.collections.GroupCollector
import app.api.call.TaggedHolder as Holder
import app.compat.AppUtilsKt
import app.compat.NotificationSettings
import app.compat.TextUtilsKt
import app.concurrent.FutureListener
import app.concurrent.FutureWaiter
import app.concurrent.ResolvableFuture
import app.datetime.DateTextFormatter
import app.di.FragmentComponentImpl
import app.episodes.AppGroup
import app.episodes.ItemList
import app.episodes.NapGroup
import app.episodes.Schedule as NapScheduler
import app.episodes.Notification2
import app.notify.util.NotificationUtils
import app.episodes.ReminderGroup
import app.episodes.ScheduleLink
import app.view3.ViewHelper as Factories
import app.graphics.PathSegment
import app.helpers2.GroupUpdater
import app.helpers2.RealmReader
import app.helpers2.RealmBatchWriter as ItemListContract
import app.nap.realmtasks.RealmActionLambda as LaunchRequest
import app.nap.session.RealmObjectListener
import app.napactions.NapActions
import app.notification5.NotificationKey
import androidx.preference.PreferenceFragmentCompat as PreferenceScreenFragment
import app.repository.NapStore
import app.parcel.SyncRecord as SnoozeRequest
import app.storage.RealmChildUtils
import app.storage.Identifiable as IdentifiedModel
import app.resources.StringResources
import androidx.core.view.KeyEventDispatcher.Component as KeyDispatcher
import app.tabs2.KeyEventTag
import androidx.core.view.ViewCompat
import app.tasks.DispatchRunnable
import app.ui.base.ToolbarActivity
import app.ui.settings.PreferenceHost
import app.ui.settings.SavedStateHolder
import app.ui2.SecondarySettingsFragment as NapPickerDialog
import app.ui2.SnoozeDialogFragment2
import androidx.work.Constraints.ContentUriTrigger as UriEntry
import app.uri.UriListState
import app.util.Ordinals
import app.viewmodel.CombinedViewModelFactory
import app.viewmodel.ComponentProvider
import android.widget.PopupWindow as OverlayPopupWindow
import androidx.core.widget.PopupWindowCompat as PopupCompat
import androidx.core.widget.TintableImageSourceView as TintableImageView
import android.content.ContextWrapper as j_2
import io.leao.nap.NapApp
import io.leao.nap.service.main.snooze.SnoozeReceiver
import io.leao.nap.service.nls.listener.NotificationListener
import io.realm.Realm as P_2
import io.realm.RealmQuery
import io.realm.exceptions.RealmPrimaryKeyConstraintException
import app.helpers.AnyMap as h0_2
import io.realm.internal.w_2
import io.realm.RealmList as k0_2
import io.realm.RealmObject as s0
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.CompletableDeferred

/**
 * Every open hook has a default body, so a subclass overrides only the hooks it uses and inherits
 * zero ranges, zero clamps and no-op callbacks for the rest.
 */
abstract class AppHelpers {

    /**
     * With the defaults, both drag ranges are 0, and tryCaptureView returns false, so no view is
     * ever captured unless a subclass says otherwise.
     */
    open fun getViewHorizontalDragRange(view: View): Int {
        return 0
    }

    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {}

    open fun onDragEnd() {}

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    open fun onDraggingChanged(dragging: Boolean) {}

    open fun onSettlingChanged(settling: Boolean) {}

    open fun tryCaptureView(child: View, pointerId: Int): Boolean = false

    /**
     * The default compare-and-set hooks swap nothing and return false, which reports that the
     * expected value was not replaced.
     */
    open fun casListeners(future: ResolvableFuture, expect: FutureListener?, update: FutureListener?): Boolean = false

    open fun casValue(future: ResolvableFuture, expect: Any?, update: Any?): Boolean = false

    open fun casWaiters(future: ResolvableFuture, expect: FutureWaiter?, update: FutureWaiter?): Boolean = false

    open fun onDragStateChange(state: Int) {}

    open fun onViewPositionChanged(changedView: View, left: Int, top: Int) {}

    open fun onViewPositionChange(changedView: View, left: Int, top: Int) {}

    open fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float) {}

    open fun onViewReleasedAt(releasedChild: View, xVelocity: Float, yVelocity: Float) {}

    open fun clampViewPositionHorizontal(child: View, left: Int): Int = 0

    open fun clampHorizontal(child: View, left: Int): Int = 0

    open fun clampVertical(child: View, top: Int): Int = 0

    open fun getHorizontalRange(view: View): Int = 0

    /**
     * The default waiter setters, putNext and putThread, store nothing.
     */
    open fun putNext(waiter: FutureWaiter, next: FutureWaiter?) {}

    open fun clampViewPositionVertical(child: View, top: Int): Int = 0

    open fun putThread(waiter: FutureWaiter, thread: Thread?) {}

    /** Glide module hooks: components are registered and options applied when Glide starts. */
    open fun initGlide(context: Context, glide: com.bumptech.glide.Glide, registry: com.bumptech.glide.Registry) {}

    open fun configureGlide(context: Context, builder: com.bumptech.glide.GlideBuilder) {}

    /**
     * Holds all the static helpers and the state they share. The fields are plain vars with no
     * synchronization, so two threads can both run a reflective lookup before its Fetched flag is
     * set.
     */
    companion object {
        var appContext: Context? = null
        var cachedFlag: Boolean? = null
        @JvmField
        var mainThread: Thread? = null
        /**
         * Each Fetched flag records that its reflective lookup was tried. It is set even when the
         * lookup failed, so the paired Method or Field stays null and that fallback is skipped
         * quietly from then on.
         */
        var actionBarOnMenuKeyMethodFetched = false
        var actionBarOnMenuKeyMethod: Method? = null
        var dialogKeyListenerFieldFetched = false
        var dialogKeyListenerField: Field? = null
        const val NONE = 0
        var setWindowLayoutTypeMethod: Method? = null
        var setWindowLayoutTypeMethodFetched = false
        var overlapAnchorField: Field? = null
        var overlapAnchorFieldFetched = false

        /** Runs block now when on the main thread, else posts it to the main thread. */
        @JvmStatic
        fun runOnMainThread(block: () -> Any?) {
            // Compares loopers. A background thread without a Looper gets null from myLooper, so
            // it takes the posting branch.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block()
            } else {
                // Creates a new main-thread Handler on each call. The block runs later, so its
                // return value is dropped.
                Handler(Looper.getMainLooper()).post { block() }
            }
        }

        @JvmStatic
        fun <T : Parcelable> getSavedParcelable(holder: SavedStateHolder): T {
            val bundle = AppUtilsKt.getArgumentsOrNull(holder)
            // Reads the parcelable that putSavedParcelable stored under "13___key". A missing
            // bundle or a missing key throws instead of returning null, so call this only after
            // the state has been saved.
            return bundle?.getParcelable<T>("13___key")
                ?: throw IllegalStateException("Saved state can't be null.")
        }

        @JvmStatic
        fun setImageTintListCompat(imageView: ImageView, tint: ColorStateList?) {
            imageView.imageTintList = tint
            // Only on API 21, and only for views that implement TintableImageSourceView, the
            // drawable's colour filter is cleared after the tint list is set. Every other level
            // relies on imageTintList alone.
            if (Build.VERSION.SDK_INT == 21 && imageView is TintableImageView) {
                val drawable = imageView.drawable
                if (drawable != null) {
                    drawable.clearColorFilter()
                }
            }
        }

        @JvmStatic
        fun handleKeyEventForView(view: View, event: KeyEvent): Boolean {
            var handled = false
            // Work is done only below API 28. From 28 on, this method always returns false.
            if (Build.VERSION.SDK_INT < 28) {
                // Each view keeps its own KeyEventTag under a fixed tag id. The tag is created
                // empty on first use and reused after that.
                var tag = view.getTag(2131296867) as KeyEventTag?
                var ref: WeakReference<*>? = null
                if (tag == null) {
                    tag = KeyEventTag()
                    tag.viewsWithListeners = null
                    tag.capturedKeys = null
                    tag.lastDispatchedEvent = null
                    view.setTag(2131296867, tag)
                }

                val lastKey = tag.lastDispatchedEvent
                // The last dispatched event is held weakly. When the same KeyEvent object arrives
                // again, it is skipped and false is returned, so one event that reaches this view
                // by several paths is processed once.
                if (lastKey == null || lastKey.get() !== event) {
                    tag.lastDispatchedEvent = WeakReference(event)

                    if (tag.capturedKeys == null) {
                        tag.capturedKeys = SparseArray()
                    }
                    val map = tag.capturedKeys!!

                    // An up event consumes its captured-key entry: the reference is taken and
                    // removed, so the next down event for that key starts fresh. Other actions
                    // only look the entry up and leave it in place.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val idx = map.indexOfKey(event.keyCode)
                        if (idx >= 0) {
                            ref = map.valueAt(idx) as WeakReference<*>
                            map.removeAt(idx)
                        }
                    }
                    if (ref == null) {
                        ref = map.get(event.keyCode) as WeakReference<*>?
                    }

                    if (ref != null) {
                        val scopedView = ref.get() as View?
                        if (scopedView != null && ViewCompat.isAttachedToWindow(scopedView)) {
                            val handlers = scopedView.getTag(2131296868) as ArrayList<*>?
                            if (handlers != null) {
                                val last = handlers.size - 1
                                if (last >= 0) {
                                    // Stored entries never have the listener type expected here.
                                    handlers[last]!!
                                    throw ClassCastException()
                                }
                            }
                        }
                        // A stored reference for the key code makes the result true, even when its
                        // view has been collected or detached from its window.
                        handled = true
                    }
                }
            }
            return handled
        }

        @JvmStatic
        fun dispatchKeyEvent(
            dispatcher: KeyDispatcher?,
            root: View?,
            ownerWindow: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = true
            var menuHandled = false
            if (dispatcher == null) {
                return false
            }
            // From API 28 the platform's own super dispatch handles the event directly.
            if (Build.VERSION.SDK_INT >= 28) {
                return dispatcher.superDispatchKeyEvent(event)
            }

            // Below API 28 the dispatch is rebuilt by hand along one of three paths, chosen by the
            // type of the window callback: Activity, Dialog, or anything else together with the
            // root view.
            if (ownerWindow is Activity) {
                val activity = ownerWindow
                activity.onUserInteraction()
                val window = activity.window
                if (window.hasFeature(8)) {
                    val actionBar = activity.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The action bar's onMenuKeyEvent is looked up by reflection on its
                        // runtime class, once per process. If the method is missing, it stays null
                        // and the menu key goes through normal dispatch.
                        if (!actionBarOnMenuKeyMethodFetched) {
                            try {
                                actionBarOnMenuKeyMethod = actionBar.javaClass.getMethod(
                                    "onMenuKeyEvent",
                                    KeyEvent::class.java
                                )
                            } catch (e: NoSuchMethodException) {
                            }
                            actionBarOnMenuKeyMethodFetched = true
                        }

                        val notifyMethod = actionBarOnMenuKeyMethod
                        if (notifyMethod != null) {
                            try {
                                // A non-null true result means the action bar consumed the menu
                                // key, and dispatch stops with true. Reflective failures count as
                                // not handled.
                                val result = notifyMethod.invoke(actionBar, event)
                                if (result != null) {
                                    menuHandled = result as Boolean
                                }
                            } catch (e2: IllegalAccessException) {
                            } catch (e2: InvocationTargetException) {
                            }
                        }

                        if (menuHandled) {
                            return handled
                        }
                    }
                }

                // The order is: the window first, then the captured keys in handleKeyEventForView,
                // then KeyEvent.dispatch to the activity as its own callback. Only that last step
                // can make the result false.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!handleKeyEventForView(decorView, event)) {
                        handled = event.dispatch(activity, decorView?.keyDispatcherState, activity)
                    }
                }
                return handled
            }

            if (ownerWindow is Dialog) {
                val dialog = ownerWindow
                // The dialog's private mOnKeyListener field is found by reflection once and made
                // accessible. If the field is missing or unreadable, the dialog's listener is
                // skipped.
                if (!dialogKeyListenerFieldFetched) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField = field
                        field.isAccessible = true
                    } catch (e3: NoSuchFieldException) {
                    }
                    dialogKeyListenerFieldFetched = true
                }

                val listenerField = dialogKeyListenerField
                val onKeyListener: DialogInterface.OnKeyListener? = if (listenerField != null) {
                    try {
                        listenerField.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e2: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }

                // The dialog's key listener gets the event first. Only when it declines do the
                // dialog window, the captured keys and finally KeyEvent.dispatch to the dialog see
                // the event.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, event.keyCode, event)) {
                    // The dialog must have a window at this point; a null window throws
                    // NullPointerException.
                    val dialogWindow = dialog.window!!
                    if (!dialogWindow.superDispatchKeyEvent(event)) {
                        val decorView = dialogWindow.decorView
                        if (!handleKeyEventForView(decorView, event)) {
                            handled = event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
                        }
                    }
                }
                return handled
            }

            // For any other callback, the root view's captured keys are tried, then the
            // dispatcher's super dispatch. The result is false only when both decline.
            return if ((root == null || !handleKeyEventForView(root, event)) &&
                !dispatcher.superDispatchKeyEvent(event)
            ) {
                false
            } else {
                handled
            }
        }

        @JvmStatic
        fun getThemeColor(context: Context): Int {
            // A ThemedContext supplies its own accent colour. Any other context gets one of two
            // fixed colours chosen by isNightModeContext, the first one for night.
            if (context is ThemedContext) {
                return context.getAccentColor()
            }
            return if (isNightModeContext(context)) {
                -43172
            } else {
                -2615216
            }
        }

        @JvmStatic
        fun hasStoredArgumentsKey(fragment: FragmentLike): Boolean {
            // True when the saved arguments hold "1___key", the same key that getThemeColorSpec
            // reads. False when there are no arguments at all.
            return fragment.getSavedArguments()?.containsKey("1___key") ?: false
        }

        @JvmStatic
        fun getThemeColorSpec(fragment: FragmentLike): ThemeColorSpec? {
            val bundle = fragment.getSavedArguments()
            return when {
                // The stored value is cast to ThemeColorSpec, so any other parcelable under this
                // key throws ClassCastException.
                bundle != null -> bundle.getParcelable<Parcelable>("1___key") as ThemeColorSpec?
                else -> null
            }
        }

        @JvmStatic
        fun applyAccentColor(fragment: FragmentLike, immediate: Boolean): Boolean {
            // Returns true only after a colour was set. It returns false, and leaves the fragment
            // as it was, when the accent is off or there is no fragment helper. The immediate flag
            // is passed straight to getColor.
            if (!fragment.isAccentEnabled()) {
                return false
            }
            val colorSpec = fragment.getFragmentHelper() ?: return false
            fragment.setAccentColor(colorSpec.getColor(immediate))
            return true
        }

        @JvmStatic
        fun registerAccentListener(fragment: FragmentLike) {
            val host = fragment.getThemeDelegate()
            if (host != null) {
                // The theme delegate must be a ToolbarActivity; any other type throws
                // ClassCastException here.
                val activity = host as ToolbarActivity
                // When setOverlay returns false, the fragment joins the activity's weak listener
                // list. When it returns true, nothing more happens here.
                if (!fragment.setOverlay(activity.isDarkTheme())) {
                    activity.weakListeners.add(fragment)
                    val state = activity.getDelegateOwner()
                    // A fragment that registers after the activity is ready and started gets the
                    // current colour at once. That colour is the spec's colour for the dark flag,
                    // or the default icon colour when there is no spec.
                    if (state.ready && activity.started) {
                        val colorSpec = state.colorSpec
                        fragment.setAccentColor(
                            if (colorSpec != null) colorSpec.getColor(activity.isDarkTheme())
                            else activity.getDefaultIconColor()
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun updateSnoozeStats(
            context: Context,
            prefs: SharedPreferences,
            previousState: Boolean,
            newState: Boolean,
            lastRefresh: Long,
            refreshInterval: Long,
            hasRepeats: Boolean
        ) {
            // There are two cases: the state flipped, or it stayed the same and the two time
            // values are compared. Each case bumps one of six counters in prefs and shows a toast
            // only while that counter was below 3 before the bump. So each hint appears at most
            // three times: a count of 2 becomes 3 and toasts, a count of 3 becomes 4 silently.
            if (previousState != newState) {
                // Turned off: the counter is 5_key with repeats or 9_key without, and both show
                // the same long toast.
                if (!newState) {
                    if (hasRepeats) {
                        val count = prefs.getInt("5_key", 0)
                        val newCount = count + 1
                        AppUtilsKt.putIntPref(prefs, "5_key", newCount)
                        if (count < 3) {
                            TextUtilsKt.showLongToast(context, 2131886787)
                        }
                        return
                    }
                    val count = prefs.getInt("9_key", 0)
                    val newCount = count + 1
                    AppUtilsKt.putIntPref(prefs, "9_key", newCount)
                    if (count >= 3) {
                        return
                    }
                    TextUtilsKt.showLongToast(context, 2131886787)
                    return
                }

                // Turned on: the counter is 4_key with repeats or 8_key without, and both show the
                // same short toast.
                if (hasRepeats) {
                    val count = prefs.getInt("4_key", 0)
                    val newCount = count + 1
                    AppUtilsKt.putIntPref(prefs, "4_key", newCount)
                    if (count >= 3) {
                        return
                    }
                    TextUtilsKt.showShortToast(context, 2131886786)
                    return
                }
                val count = prefs.getInt("8_key", 0)
                val newCount = count + 1
                AppUtilsKt.putIntPref(prefs, "8_key", newCount)
                if (count >= 3) {
                    return
                }
                TextUtilsKt.showShortToast(context, 2131886786)
                return
            }

            // State unchanged: each value counts as ahead when now is before it. Nothing happens
            // when both are ahead or both are behind.
            val now = System.currentTimeMillis()
            val localFlag = now < lastRefresh
            val remoteFlag = now < refreshInterval
            if (localFlag == remoteFlag) {
                return
            }

            // When only refreshInterval is ahead, 6_key is bumped and its toast shown. When only
            // lastRefresh is ahead, control falls through to 7_key and a different toast.
            if (remoteFlag) {
                val count = prefs.getInt("6_key", 0)
                val newCount = count + 1
                AppUtilsKt.putIntPref(prefs, "6_key", newCount)
                if (count >= 3) {
                    return
                }
                TextUtilsKt.showShortToast(context, 2131886785)
                return
            }

            val count = prefs.getInt("7_key", 0)
            val newCount = count + 1
            AppUtilsKt.putIntPref(prefs, "7_key", newCount)
            if (count >= 3) {
                return
            }
            TextUtilsKt.showShortToast(context, 2131886788)
        }

        @JvmStatic
        fun getPreferenceValueOrDefault(
            preferenceHost: PreferenceHost,
            defaultValue: Int?
        ): Int? {
            // defaultValue is returned when there is no preference, when it is not persistent,
            // when there are no shared preferences, or when the key was never written. The 0
            // passed to getInt is never used, because the key is checked first.
            val preference = preferenceHost.getDialogPreference()
            return when {
                preference == null -> defaultValue
                !preference.isPersistent -> defaultValue
                else -> {
                    val sharedPreferences = preferenceHost.getSharedPreferences()
                    when {
                        sharedPreferences == null -> defaultValue
                        !sharedPreferences.contains(preference.key) -> defaultValue
                        else -> sharedPreferences.getInt(preference.key, 0)
                    }
                }
            }
        }

        @JvmStatic
        fun putSavedParcelable(saved: SavedStateHolder, parcelable: Parcelable) {
            // Pairs with getSavedParcelable through "13___key". It creates the arguments bundle if
            // needed, so it works on a fragment before the fragment is shown.
            AppUtilsKt.getOrCreateArguments(saved).putParcelable("13___key", parcelable)
        }

        @JvmStatic
        fun getOrCreateArguments(fragment: Any): Bundle {
            // fragment must be a Fragment, or a ClassCastException is thrown. An empty bundle is
            // attached on the first call and the same bundle is returned afterwards, so values put
            // into it reach the fragment.
            val castFragment = fragment as Fragment
            if (castFragment.arguments == null) {
                castFragment.arguments = Bundle()
            }
            return castFragment.arguments!!
        }

        @JvmStatic
        fun getArguments(fragment: FragmentLike): Bundle? {
            // Creates no bundle; returns null when the fragment has none.
            val castFragment = fragment as Fragment
            return castFragment.arguments
        }

        @JvmStatic
        fun setWindowLayoutType(popup: PopupWindow, layoutType: Int) {
            // API 23 and up use PopupWindowCompat. Below that, the hidden setWindowLayoutType
            // method is looked up once by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PopupCompat.setWindowLayoutType(popup, layoutType)
                return
            }

            if (!setWindowLayoutTypeMethodFetched) {
                try {
                    val method = PopupWindow::class.java.getDeclaredMethod(
                        "setWindowLayoutType",
                        Integer.TYPE
                    )
                    setWindowLayoutTypeMethod = method
                    method.isAccessible = true
                } catch (e: Exception) {
                }
                setWindowLayoutTypeMethodFetched = true
            }

            val setLayoutTypeMethod = setWindowLayoutTypeMethod
            if (setLayoutTypeMethod != null) {
                try {
                    // Invocation failures are swallowed, so on old API levels the popup can keep
                    // its default layout type without any signal to the caller.
                    setLayoutTypeMethod.invoke(popup, layoutType)
                } catch (e2: Exception) {
                }
            }
        }

        @JvmStatic
        fun setOverlapAnchor(popup: OverlayPopupWindow, overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PopupCompat.setOverlapAnchor(popup, overlapAnchor)
            } else {
                // Below API 23, the private mOverlapAnchor field is found once and written
                // directly. Failures to find or write it are only logged at info level.
                if (!overlapAnchorFieldFetched) {
                    try {
                        val field = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                        overlapAnchorField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
                    }
                    overlapAnchorFieldFetched = true
                }
                val field = overlapAnchorField
                if (field != null) {
                    try {
                        field.set(popup, overlapAnchor)
                    } catch (e: IllegalAccessException) {
                        Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e)
                    }
                }
            }
        }

        @JvmStatic
        fun persistPreferenceValue(
            preferenceHost: PreferenceHost,
            preference: DialogPreference,
            value: Int?
        ): Boolean {
            // Returns false without writing when the preference is not persistent or no
            // SharedPreferences is available. When it does write, value must be non-null, or a
            // NullPointerException is thrown.
            if (!preference.isPersistent) {
                return false
            }
            val sharedPreferences = preferenceHost.getSharedPreferences() ?: return false
            AppUtilsKt.putIntPref(sharedPreferences, preference.key, value!!)
            return true
        }

        @JvmStatic
        fun mapResultCode(activityResultCode: Int): Int {
            // The code is mapped through its ordinal. Ordinals 0 to 5 come back unchanged, and
            // anything else throws IllegalArgumentException with the value in the message.
            val nameIndex = when (Ordinals.ordinalOf(activityResultCode)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw IllegalArgumentException("Could not convert ${w_2.j(activityResultCode)} to int")
            }
            return nameIndex
        }

        @JvmStatic
        fun decrementGroupCounts(store: NapStore, naps: List<*>, realm: P_2, updateAll: Boolean) {
            // Collects every group touched here, so their pending changes can be reset at the end.
            val collector = GroupCollector(2)
            // The ungrouping pass runs only when at least one nap is grouped; an empty list skips
            // it.
            if (naps.isNotEmpty() && naps.any { (it as Notification2).isGrouped() }) {
                val flaggedGroups = HashMap<Any?, NapGroup>()
                for (nap in naps) {
                    nap as Notification2
                    // Each grouped nap is ungrouped once, and every group the store finds for it
                    // loses one from its count. For example, a nap in two groups lowers both
                    // counts by one.
                    if (nap.isGrouped()) {
                        nap.setGrouped(false)
                        val groups = store.findGroups(nap)
                        if (groups != null && !groups.isEmpty()) {
                            val iterator: Iterator<*> = groups.iterator()
                            while (iterator.hasNext()) {
                                val group = iterator.next() as NapGroup
                                group.setNapCount(group.getNapCount() - 1)
                                collector.add(group)
                                // Flagged groups are unflagged and remembered by id, so a group
                                // reached through several naps is handled only once below.
                                if (group.isFlagged()) {
                                    group.setFlagged(false)
                                    flaggedGroups[group.getId()] = group
                                }
                            }
                        }
                    }
                }
                for (entry in flaggedGroups.entries) {
                    val value = entry.value
                    // Groups in mode 0 are left alone. Every other flagged group passes its
                    // remaining grouped naps to GroupUpdater, along with the shared collector.
                    if (value.getMode() != 0) {
                        val groupNaps = value.getNaps()
                        if (groupNaps != null && !groupNaps.isEmpty()) {
                            val pending = ArrayList<Any?>()
                            for (item in groupNaps) {
                                if ((item as Notification2).isGrouped()) {
                                    pending.add(item)
                                }
                            }
                            GroupUpdater.update(store, pending, realm, collector)
                        }
                    }
                }
            }
            // With updateAll, every nap in the list, grouped or not, also goes through
            // GroupUpdater.
            if (updateAll) {
                GroupUpdater.update(store, naps, realm, collector)
            }
            // Every group the collector holds at this point has its pending changes set to 0.
            for (entry in collector.items.entries) {
                (entry.value as NapGroup).setPendingChanges(0)
            }
        }

        @JvmStatic
        fun saveScheduleRecord(
            repository: ItemListContract,
            realm: P_2,
            schedule: AppGroup?,
            mode: Int,
            startTime: Long,
            endTime: Long,
            parentId: Long,
            originId: Long
        ): ScheduleLink? {
            // A null schedule writes nothing and returns null.
            if (schedule == null) {
                return null
            }
            // The link takes the mode and the time window passed in; the schedule's own window
            // goes to the group copy below.
            val link = ScheduleLink()
            link.mode = mode
            link.startTime = startTime
            link.endTime = endTime

            // New objects get the next free id from the per-realm cache; a clash drops the cached value and retries.
            var savedLink: IdentifiedModel?
            if (link.getId() == -1L) {
                savedLink = null
                do {
                    try {
                        // The cache entry for the class is seeded once per realm. The seed is the
                        // value read from the realm for the id field, or -1 when that value is
                        // null. putIfAbsent keeps a value that another caller stored first.
                        val cache = RealmChildUtils.getCacheForRealm(realm)
                        val className = ScheduleLink::class.java.name
                        var current = cache[className]
                        if (current == null) {
                            val maxId = realm.q(ScheduleLink::class.java).q("id") as Long?
                            val initial: Long = maxId ?: -1L
                            current = cache.putIfAbsent(className, initial)
                            if (current == null) {
                                current = initial
                            }
                        }
                        val lastId = (current as Number).toLong()
                        // nextId is the last id plus one, skipping -1, which marks an unset id. A
                        // last id of 7 gives 8, an empty store gives 0, and a last id of -2 would
                        // give -1, so it jumps to 0.
                        var nextId = lastId + 1L
                        if (nextId == -1L) {
                            nextId = lastId + 2L
                        }
                        RealmChildUtils.getCacheForRealm(realm).put(ScheduleLink::class.java.name, nextId)
                        link.id = nextId
                        savedLink = realm.l(link) as IdentifiedModel
                    } catch (e: RealmPrimaryKeyConstraintException) {
                        RealmChildUtils.getCacheForRealm(realm).remove(ScheduleLink::class.java.name)
                    }
                } while (savedLink == null)
            } else {
                // A link that already has an id is stored as it is, with no allocation.
                savedLink = realm.l(link)!! as IdentifiedModel
            }
            val scheduleLink = savedLink as ScheduleLink

            // The new row is typed -3 and is filled below with the link, the group copy and the
            // summary fields.
            val result = repository.createRow(realm)
            result.setType(-3)

            // A fresh AppGroup copies the schedule's type, apps, window and flags instead of
            // reusing the schedule object, so the row points at its own copy.
            val group = AppGroup()
            group.apps = k0_2()
            group.version += 1L
            group.updatedAt = System.currentTimeMillis()
            group.type = schedule.getType()
            for (app in schedule.getApps()) {
                group.getApps().add(app)
            }
            group.startTime = schedule.getStartTime()
            group.endTime = schedule.getEndTime()
            group.flags = schedule.getFlags()
            group.version += 1L
            group.updatedAt = System.currentTimeMillis()

            var persistedGroup: IdentifiedModel?
            if (group.getId() == -1L) {
                persistedGroup = null
                do {
                    try {
                        // Uses the same id allocation as the link, keyed here by the AppGroup
                        // class name.
                        val cache = RealmChildUtils.getCacheForRealm(realm)
                        val className = AppGroup::class.java.name
                        var current = cache[className]
                        if (current == null) {
                            val maxId = realm.q(AppGroup::class.java).q("id") as Long?
                            current = maxId ?: -1L
                            val existing = cache.putIfAbsent(className, current)
                            if (existing != null) {
                                current = existing
                            }
                        }
                        val lastId = (current as Number).toLong()
                        var nextId = lastId + 1L
                        if (nextId == -1L) {
                            nextId = lastId + 2L
                        }
                        RealmChildUtils.getCacheForRealm(realm).put(AppGroup::class.java.name, nextId)
                        group.id = nextId
                        persistedGroup = realm.l(group) as IdentifiedModel
                    } catch (e: RealmPrimaryKeyConstraintException) {
                        RealmChildUtils.getCacheForRealm(realm).remove(AppGroup::class.java.name)
                    }
                } while (persistedGroup == null)
            } else {
                persistedGroup = realm.l(group)!! as IdentifiedModel
            }

            // The row's summary, group type and app count are taken from the saved link and the
            // source schedule at this moment.
            result.setAppGroup(persistedGroup as AppGroup)
            result.setScheduleLink(scheduleLink)
            result.setParentId(parentId)
            result.setOriginId(originId)
            result.setSummary(scheduleLink.getSummary())
            result.setAppGroupType(schedule.getType())
            result.setAppCount(schedule.getApps().size)
            // Returns the saved link, not the row.
            return scheduleLink
        }

        @JvmStatic
        fun checkState(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException("state should be: $message")
            }
        }

        @JvmStatic
        fun toWorkState(value: Int): Int {
            // Codes 0 to 5 map to 1 to 6; for example, 2 gives 3. Any other code throws.
            val index = when (value) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
            return index + 1
        }

        @JvmStatic
        fun toNetworkType(value: Int): Int {
            val index = when (value) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                // Code 5 is accepted only on API 30 and above; below that it throws, like an
                // unknown code. Each valid code returns one higher.
                5 -> {
                    if (Build.VERSION.SDK_INT < 30) {
                        throw IllegalArgumentException("Could not convert $value to NetworkType")
                    }
                    5
                }
                else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
            return index + 1
        }

        @JvmStatic
        fun toOutOfQuotaPolicy(value: Int): Int {
            // 0 gives 1 and 1 gives 2; anything else throws.
            val index = when (value) {
                0 -> 0
                1 -> 1
                else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
            }
            return index + 1
        }

        @JvmStatic
        fun compareLongs(left: Long, right: Long): Int {
            // Returns -1, 0 or 1, with no subtraction that could overflow.
            if (left < right) {
                return -1
            }
            if (left > right) {
                return 1
            }
            return 0
        }

        suspend fun queryPurchasesAsync(
            billingClient: BillingConnection,
            request: PurchasesQuery
        ): Any? {
            // Every path completes through the callback built on this deferred. The function
            // suspends at await until that happens, either right away below or later from the
            // queued task.
            val deferred = CompletableDeferred<Any?>()
            val callback = PurchasesCallback(deferred)
            // When the client is not ready, the call completes at once with the disconnected
            // outcome and an empty list.
            if (!billingClient.isReady()) {
                val code = BillingOutcomes.disconnected
                billingClient.logger.log(StringResources.billingEvent(2, 9, code))
                callback.onResult(code, emptyList<Any?>())
            } else {
                val productType = request.productType
                // A null or empty product type completes at once with the invalid-type outcome and
                // an empty list.
                if (TextUtils.isEmpty(productType)) {
                    Log.w(
                        "BillingClient",
                        "Please provide a valid product type."
                    )
                    val code = BillingOutcomes.invalidProductType
                    billingClient.logger.log(StringResources.billingEvent(50, 9, code))
                    callback.onResult(code, emptyList<Any?>())
                } else if (billingClient.executeAsync(
                        BillingRetryTask(billingClient, productType, callback, 4),
                        30000L,
                        DispatchRunnable(billingClient, callback, 7, false),
                        billingClient.getHandler()
                    ) == null
                ) {
                    // A null return from executeAsync means no task was queued. The connection's
                    // current result is reported with an empty list, after logging.
                    val code = billingClient.getConnectionResult()
                    billingClient.logger.log(StringResources.billingEvent(25, 9, code))
                    callback.onResult(code, emptyList<Any?>())
                }
            }
            return deferred.await()
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun floorMod(x: Int, y: Int): Int {
            // The result lies in 0 until y for a positive y, unlike plain %. For x = -7 and y = 3:
            // -7 % 3 is -1, adding 3 gives 2, and 2 % 3 is 2.
            return (x % y + y) % y
        }

        @JvmStatic
        fun floorModLong(x: Long, y: Int): Int {
            // Same rule with a Long dividend. For x = -10 and y = 4: -10 % 4 is -2, adding 4 gives
            // 2, and 2 % 4 is 2. The result is below y, so it fits an int.
            val divisor = y.toLong()
            return ((x % divisor + divisor) % divisor).toInt()
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun toBackoffPolicy(value: Int): Int {
            val result = when (value) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
            }
            return result
        }

        @JvmStatic
        fun checkProvided(value: Any?) {
            // Any non-null value passes; null throws NullPointerException with this fixed message.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun requireArgumentNotNull(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException("$message can not be null")
            }
        }

        @JvmStatic
        fun addExact(x: Long, y: Long): Long {
            val result = x + y
            // Overflow happens only when x and y share a sign and the result's sign differs from
            // x. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both tests hold, and the call throws.
            if ((x xor result) < 0L && (x xor y) >= 0L) {
                throw ArithmeticException("Addition overflows a long: $x + $y")
            }
            return result
        }

        @JvmStatic
        fun subtractExact(x: Long, y: Long): Long {
            val result = x - y
            // Overflow happens only when x and y differ in sign and the result's sign differs from
            // x. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and the call throws.
            if (((x xor y) and (x xor result)) < 0L) {
                throw ArithmeticException("Subtraction overflows a long: $x - $y")
            }
            return result
        }

        @JvmStatic
        fun multiplyByInt(x: Long, scale: Int): Long {
            val result = when (scale) {
                -1 -> {
                    // -1 is handled apart because negating Long.MIN_VALUE wraps back to
                    // Long.MIN_VALUE, which the division test below would not catch.
                    if (x == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $x * $scale")
                    }
                    -x
                }
                0 -> 0L
                1 -> x
                else -> {
                    val left = scale.toLong()
                    val scaled = x * left
                    // A product that wrapped does not divide back to x. For example, 2^62 * 4
                    // wraps to 0, and 0 / 4 is 0, not 2^62, so the call throws.
                    if (scaled / left != x) {
                        throw ArithmeticException("Multiplication overflows a long: $x * $scale")
                    }
                    scaled
                }
            }
            return result
        }

        @JvmStatic
        fun multiplyExact(x: Long, y: Long): Long {
            // Multiplying by 1 returns the other side directly. A zero on either side skips to the
            // final return of 0.
            if (y == 1L) {
                return x
            }
            if (x == 1L) {
                return y
            }
            if (x != 0L && y != 0L) {
                val scaled = x * y
                // Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE, and dividing that by -1 also gives
                // Long.MIN_VALUE, so the division test passes. The explicit sign checks catch this
                // case.
                if (scaled / y != x || (x == Long.MIN_VALUE && y == -1L) || (y == Long.MIN_VALUE && x == -1L)) {
                    throw ArithmeticException("Multiplication overflows a long: $x * $y")
                }
                return scaled
            }
            return 0L
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Any value outside the int range throws instead of being truncated by toInt.
            val overflow = (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE)
            if (overflow) {
                throw ArithmeticException("Calculation overflows an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun writeLongBigEndian(bytes: ByteArray, offset: Int, value: Long) {
            // Writes eight bytes at offset, most significant byte first; offset + 7 must lie
            // inside bytes. For 0x0102, six zero bytes come first, then 0x01 at offset + 6 and
            // 0x02 at offset + 7.
            bytes[offset + 7] = (value and 0xffL).toByte()
            bytes[offset + 6] = ((value shr 8) and 0xffL).toByte()
            bytes[offset + 5] = ((value shr 16) and 0xffL).toByte()
            bytes[offset + 4] = ((value shr 24) and 0xffL).toByte()
            bytes[offset + 3] = ((value shr 32) and 0xffL).toByte()
            bytes[offset + 2] = ((value shr 40) and 0xffL).toByte()
            bytes[offset + 1] = ((value shr 48) and 0xffL).toByte()
            bytes[offset] = ((value shr 56) and 0xffL).toByte()
        }

        @JvmStatic
        fun createPathFromData(pathString: String?): Path? {
            val path = Path()
            // A null string gives null. A segment that Path building rejects is rethrown with the
            // whole string in the message.
            val pathSegments = parsePathData(pathString)
            if (pathSegments == null) {
                return null
            }
            try {
                PathSegment.toPath(pathSegments, path)
                return path
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $pathString", e)
            }
        }

        @JvmStatic
        fun parsePathData(pathData: String?): Array<PathSegment>? {
            if (pathData == null) {
                return null
            }
            // Segments are split at each command letter: start marks the current letter and end
            // scans for the next one. The first character is always treated as a command.
            var start = 0
            var end = 1
            val segments = ArrayList<PathSegment>()
            while (end < pathData.length) {
                // Advance to the next command letter; 'e'/'E' belong to exponents.
                while (end < pathData.length) {
                    val ch = pathData[end]
                    // Each product is zero or negative exactly when ch lies in the uppercase or
                    // the lowercase ASCII letter range, so any letter except e or E ends the
                    // segment.
                    if (((ch.code - 90) * (ch.code - 65) <= 0 || (ch.code - 122) * (ch.code - 97) <= 0) &&
                        ch != 'e' && ch != 'E'
                    ) {
                        break
                    }
                    end++
                }

                // Takes the text from this command up to the next one; for example, "M10-5L3,4"
                // first gives "M10-5".
                val trimmed = pathData.substring(start, end).trim()
                if (trimmed.isNotEmpty()) {
                    // Close commands (z and Z) carry no numbers. Every other command has its
                    // numbers scanned from position 1.
                    val values = if (trimmed[0] != 'z' && trimmed[0] != 'Z') {
                        try {
                            // A segment can hold at most one number per character, so
                            // trimmed.length is enough room. copyOfFloats then cuts the array to
                            // the count actually found.
                            val parts = FloatArray(trimmed.length)
                            var partIndex = 0
                            var cursor = 1
                            val partLength = trimmed.length
                            while (cursor < partLength) {
                                var tokenEnd = cursor
                                var isExponent = false
                                var foundDot = false
                                var endOfNumber = false
                                var startNumber = false
                                // Scans one number. A space or comma ends it and is skipped. A '-'
                                // that is neither at the token start nor right after an exponent
                                // mark ends it, and so does a second '.'; in both cases the next
                                // number starts at that character.
                                while (tokenEnd < trimmed.length) {
                                    val current = trimmed[tokenEnd]
                                    if (current != ' ') {
                                        if (current != 'E' && current != 'e') {
                                            when (current) {
                                                ',' -> {
                                                    isExponent = false
                                                    endOfNumber = true
                                                }
                                                '-' -> {
                                                    // Trace of "M10-5": cursor 1 scans 1 and 0, then
                                                    // stops at '-' with startNumber set. It stores 10
                                                    // and stays on '-', so the next scan reads -5 to the
                                                    // end.
                                                    if (tokenEnd != cursor && !isExponent) {
                                                        isExponent = false
                                                        endOfNumber = true
                                                        startNumber = true
                                                    } else {
                                                        isExponent = false
                                                    }
                                                }
                                                '.' -> {
                                                    // In "l.5.5" the second dot starts a new number, so
                                                    // the segment reads as 0.5 followed by .5.
                                                    if (!foundDot) {
                                                        isExponent = false
                                                        foundDot = true
                                                    } else {
                                                        isExponent = false
                                                        endOfNumber = true
                                                        startNumber = true
                                                    }
                                                }
                                                else -> isExponent = false
                                            }
                                        } else {
                                            // An e or E sets isExponent, so that a '-' right after
                                            // it stays inside the number, as in 1e-3.
                                            isExponent = true
                                        }
                                    } else {
                                        isExponent = false
                                        endOfNumber = true
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    tokenEnd++
                                }

                                // Empty tokens, such as those left by ", " or by repeated spaces,
                                // add nothing.
                                if (cursor < tokenEnd) {
                                    parts[partIndex] = trimmed.substring(cursor, tokenEnd).toFloat()
                                    partIndex++
                                }

                                // When the stop character begins the next number, it is not
                                // skipped; otherwise the separator is. A scan that reached the end
                                // moves cursor past the length and ends the loop.
                                cursor = if (startNumber) tokenEnd else tokenEnd + 1
                            }

                            copyOfFloats(parts, partIndex)
                        } catch (e: NumberFormatException) {
                            // A malformed number surfaces as a RuntimeException that names the
                            // segment it came from.
                            throw RuntimeException("error in parsing \"$trimmed\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }

                    val command = trimmed[0]
                    val segment = PathSegment()
                    segment.type = command
                    segment.params = values
                    segments.add(segment)
                }

                // The next segment starts at the command letter just found.
                start = end
                end++
            }

            // A lone command letter at the very end is not handled by the loop and is added here
            // with no numbers. For example, in "M0 0Z" the loop stores "M0 0" and stops with start
            // on the Z.
            if (end - start == 1 && start < pathData.length) {
                val command = pathData[start]
                val segment = PathSegment()
                segment.type = command
                segment.params = FloatArray(0)
                segments.add(segment)
            }

            return segments.toTypedArray()
        }

        @JvmStatic
        fun copyOfFloats(value: FloatArray, newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val valueLength = value.size
            if (valueLength < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            // Copies min(newLength, size) values. A longer result is padded with 0f; a shorter one
            // is truncated.
            val min = Math.min(newLength, valueLength)
            val result = FloatArray(newLength)
            System.arraycopy(value, 0, result, 0, min)
            return result
        }

        @JvmStatic
        fun deepCopyPathData(pathData: Array<PathSegment>?): Array<PathSegment>? {
            if (pathData == null) {
                return null
            }
            val size = pathData.size
            val copies = arrayOfNulls<PathSegment>(size)
            // Each segment and its params array are new objects, so changing the copy's numbers
            // leaves the source untouched.
            for (i in 0 until pathData.size) {
                val segment = pathData[i]
                val copy = PathSegment()
                copy.type = segment.type
                val params = segment.params
                copy.params = copyOfFloats(params, params.size)
                copies[i] = copy
            }
            return copies.requireNoNulls()
        }

        @JvmStatic
        fun canMorphPaths(nodesFrom: Array<PathSegment>?, nodesTo: Array<PathSegment>?): Boolean {
            // Two arrays are compatible only when both exist, have the same length, and each pair
            // of segments shares its command letter and its number count. The numbers themselves
            // may differ.
            if (nodesFrom == null) {
                return false
            }
            if (nodesTo == null) {
                return false
            }
            if (nodesFrom.size != nodesTo.size) {
                return false
            }
            for (i in 0 until nodesFrom.size) {
                if (nodesFrom[i].type != nodesTo[i].type) {
                    return false
                }
                if (nodesFrom[i].params.size != nodesTo[i].params.size) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun equalsNullSafe(left: Any?, right: Comparable<*>?): Boolean {
            // Two nulls are equal and one null is not; otherwise left's equals decides.
            if (left == null) {
                return right == null
            }
            if (right == null) {
                return false
            }
            return left.equals(right)
        }

        @JvmStatic
        fun requireNonNullWithMessage(value: Any?, message: String) {
            // The message is used as given, while checkNotNullMessage appends " must not be null".
            value ?: throw NullPointerException(message)
        }

        @JvmStatic
        fun checkNotNullMessage(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException("$message must not be null")
            }
        }

        @JvmStatic
        fun isNightModeContext(context: Context): Boolean {
            // A ThemedContext answers for itself. Any other context falls back to the
            // configuration's uiMode through isDarkTheme.
            return if (context is ThemedContext) {
                context.isNightMode()
            } else {
                isDarkTheme(context)
            }
        }

        @JvmStatic
        fun asActivityHost(fragment: FragmentLike): ActivityFragmentHost? {
            // fragment must be a Fragment. The result is null when the fragment is not attached,
            // or when its activity is not an ActivityFragmentHost.
            val host = (fragment as Fragment).activity
            return host as? ActivityFragmentHost
        }

        @JvmStatic
        fun findRecordById(realm: P_2, id: Long): ItemList? {
            val query = realm.q(ItemList::class.java)
            query.i("id", id)
            return query.l() as ItemList?
        }

        @JvmStatic
        fun findNullableRecord(schedules: RealmReader, realm: P_2, itemId: Long): ItemList? {
            // -1 means no id, so null is returned without a lookup.
            return if (itemId == -1L) {
                null
            } else {
                schedules.findFirst(realm, itemId)
            }
        }

        @JvmStatic
        fun createInjectedInstance(fragment: Fragment, handle: b0_2): CombinedViewModelFactory {
            // The fragment's component chain yields a pair. Its first item is cast to the map and
            // its second to the holder, and both are combined with handle into the factory.
            val holder = Factories.resolveComponent(fragment, FragmentComponentImpl::class.java)
                .activityComponent.getHiltViewModelMap()
            val second = holder.second as Holder
            val first = holder.first as h0_2
            return CombinedViewModelFactory(first, handle, second)
        }

        @JvmStatic
        fun openNapTarget(nap: Notification2, actions: NapActions) {
            // Does nothing for a nap with no notification info. A missing app or label becomes an
            // empty string in the key.
            val info = nap.getNotificationInfo()
            if (info != null) {
                val label = nap.getApp()?.getLabel()
                val key = NotificationKey(nap.getPackageName(), label ?: "", info.getId(), info.getTag())
                val launcher = actions.launcher
                // When the launcher does not run the request, the user sees a short toast instead.
                if (!launcher.runIfConnected(LaunchRequest(14, key))) {
                    TextUtilsKt.showShortToast(launcher.context, 2131886792)
                }
            }
        }

        @JvmStatic
        fun dumpState(nap: Notification2, context: j_2?, printer: DateTextFormatter) {
            // Without a context, nothing is shared. The shared text is the nap's description. The
            // title is the app name, or its default, followed by a quantity string for one in
            // parentheses.
            if (context != null) {
                AppUtilsKt.shareText(
                    context,
                    NotificationUtils.buildDescription(nap, context, printer),
                    NotificationUtils.getNameOrDefault(nap.getApp(), context) +
                        " (" + StringResources.getQuantityString(context, 2131755008, 1, 1) + ")",
                    2131886696,
                    2131886800,
                    0
                )
            }
        }

        @JvmStatic
        fun observeRealmObject(realmObject: s0, callback: (s0, Boolean) -> Unit) {
            // When the first check holds, the callback runs at most once, right now, with false.
            // Otherwise a RealmObjectListener is created with the object and the callback.
            if (realmObject.b()) {
                if (s0.y(realmObject)) {
                    callback(realmObject, false)
                }
            } else {
                RealmObjectListener(realmObject, callback)
            }
        }

        @JvmStatic
        fun isNotificationListenerEnabled(inputContext: ContextWrapper): Boolean {
            // Before API 27, the secure setting that lists enabled listeners is searched for the
            // listener's class name as plain text; a null setting means none are enabled. From API
            // 27, NotificationManager answers for the component directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                val flat: String? = Settings.Secure.getString(
                    inputContext.contentResolver,
                    "enabled_notification_listeners"
                )
                return if (flat != null) {
                    flat.contains("io.leao.nap.service.nls.listener.NotificationListener")
                } else {
                    false
                }
            } else {
                val nm: NotificationManager =
                    inputContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                return nm.isNotificationListenerAccessGranted(
                    ComponentName(
                        inputContext,
                        NotificationListener::class.java
                    )
                )
            }
        }

        @JvmStatic
        fun createSnoozeAlarmIntent(context: NapApp, id: Long): PendingIntent {
            // Builds a broadcast to SnoozeReceiver with action 17 and the id as an extra. The
            // request code is id.toInt(), so each id within int range gets its own PendingIntent,
            // and repeat calls for the same id update its extra. The intent with action 13 from
            // createDismissIntent stays separate because the action differs.
            val intent = Intent(context, SnoozeReceiver::class.java)
            intent.setAction("io.leao.nap.action.17")
            val filledIntent = intent.putExtra("9____key", id)
            return PendingIntent.getBroadcast(
                context,
                id.toInt(),
                filledIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        @JvmStatic
        fun rescheduleSnooze(context: NapApp, snooze: ReminderGroup): Boolean {
            // The alarm fires at getSnoozeUntil with the intent from createDismissIntent, not the
            // one from createSnoozeAlarmIntent. The result is whatever scheduleExactAlarm reports.
            val time = snooze.getSnoozeUntil()
            val intent = createDismissIntent(context, snooze.getId())
            return AppUtilsKt.scheduleExactAlarm(
                NotificationSettings.alarmManager(context),
                time,
                intent
            )
        }

        @JvmStatic
        fun isDarkTheme(context: Context): Boolean {
            var mask: Int
            // Any failure while reading resources, and a missing resources object or
            // configuration, counts as uiMode 0 and therefore as not dark.
            try {
                val resources = context.resources
                mask = if (resources != null) {
                    val cfg = resources.configuration
                    if (cfg != null) cfg.uiMode else 0
                } else {
                    0
                }
            } catch (e: Exception) {
                mask = 0
            }
            // Only the night-mode bits of uiMode are compared, against the night value.
            return (mask and 0x30) == 32
        }

        @JvmStatic
        fun showSnoozeEditor(
            prefs: Notification2,
            fm: FragmentManager?,
            initialTime: Long
        ) {
            // With no FragmentManager, or a destroyed one, nothing is shown.
            if (fm == null) {
                return
            }
            if (fm.isDestroyed) {
                return
            }

            val id = prefs.getId()
            val colorSpec = NapThemeColorSpec(prefs)

            val repeats = prefs.getSnooze()
            val repeatId: Long
            var time = initialTime
            val isRepeating: Boolean
            // A nap that is already snoozed edits its existing snooze: its snoozeUntil and
            // duration replace initialTime, and the request is marked repeating. Otherwise -1 and
            // initialTime are used.
            if (repeats != null) {
                repeatId = repeats.getSnoozeUntil()
                time = repeats.getSnoozeDuration()
                isRepeating = true
            } else {
                repeatId = -1L
                isRepeating = false
            }

            val schedule = SnoozeRequest(id, -1L, -1L, 1, isRepeating, repeatId, time, colorSpec)
            val picker = SnoozeDialogFragment2()
            // The request goes under "13___key" for getSavedParcelable, and the colour spec under
            // "1___key" for the accent helpers; both sit in the same arguments bundle.
            putSavedParcelable(picker, schedule)

            val arguments = getOrCreateArguments(picker)
            arguments.putParcelable("1___key", colorSpec)
            picker.show(fm, "u3.K0")
        }

        @JvmStatic
        fun showSnoozeTimer(
            prefs: Notification2,
            fm: FragmentManager?,
            initialTime: Long
        ) {
            if (fm == null) {
                return
            }
            if (fm.isDestroyed) {
                return
            }

            val id = prefs.getId()
            val colorSpec = NapThemeColorSpec(prefs)

            val repeats = prefs.getSnooze()
            val repeatId: Long
            var time = initialTime
            val isRepeating: Boolean
            if (repeats != null) {
                repeatId = repeats.getSnoozeUntil()
                time = repeats.getSnoozeDuration()
                isRepeating = true
            } else {
                repeatId = -1L
                isRepeating = false
            }

            // Builds the same request as showSnoozeEditor, but shows the dialog returned by
            // newSnoozeDialog under a different tag.
            Factories.newSnoozeDialog(
                SnoozeRequest(id, -1L, -1L, 1, isRepeating, repeatId, time, colorSpec)
            ).show(fm, "u3.H0")
        }

        @JvmStatic
        fun showPickerFragment(prefs: Notification2, fm: FragmentManager?) {
            if (fm == null) {
                return
            }
            if (fm.isDestroyed) {
                return
            }

            val id = prefs.getId()
            val schedule = NapThemeColorSpec(prefs)
            val picker = NapPickerDialog()

            // The picker gets the nap id under "11___key" and its colour spec under "1___key" in
            // its arguments.
            AppUtilsKt.getOrCreateArguments(picker).putLong("11___key", id)

            val arguments = getOrCreateArguments(picker)
            arguments.putParcelable("1___key", schedule)
            picker.show(fm, "u3.g")
        }

        @JvmStatic
        fun findParentDialogPreference(preferenceHost: PreferenceHost): DialogPreference? {
            val key = preferenceHost.getPreferenceKey()
            if (key == null) {
                return null
            }
            // The preference is looked up by key on the target fragment's screen. No key, a target
            // that is not a PreferenceFragmentCompat, or a missing manager or screen gives null. A
            // found preference of another type throws ClassCastException on the final cast.
            val target = (preferenceHost as Fragment).targetFragment
            val targetFragment = target as? PreferenceScreenFragment ?: return null
            var preference: Preference? = null
            val manager = targetFragment.preferenceManager
            if (manager != null) {
                val group = manager.preferenceScreen
                if (group != null) {
                    preference = group.findPreference<Preference>(key)
                }
            }
            return preference as DialogPreference?
        }

        @JvmStatic
        fun createScheduleFromParent(
            repository: ItemListContract,
            realm: P_2,
            parentNapScheduler: NapScheduler
        ): ScheduleLink? {
            // Passes the scheduler's repeat, priority, start time, end time and id, followed by
            // -1.
            return repository.createRowWithSize(
                realm,
                parentNapScheduler.getRepeat(),
                parentNapScheduler.getPriority(),
                parentNapScheduler.getStartTime(),
                parentNapScheduler.getEndTime(),
                parentNapScheduler.getId(),
                -1L
            )
        }

        @JvmStatic
        fun findRecordByIdAsync(realm: P_2, id: Long): ItemList {
            val query = realm.q(ItemList::class.java)
            query.i("id", id)
            // Unlike findRecordById, the result is cast to a non-null ItemList, so a null result
            // throws.
            return query.m() as ItemList
        }

        @JvmStatic
        fun deserializeUris(uris: ByteArray?): UriListState {
            // A null array gives an empty list. The format is an int count, followed by that many
            // pairs of a UTF string, parsed as a Uri, and a boolean.
            val immutableList = UriListState()
            if (uris == null) {
                return immutableList
            }
            val `is` = ByteArrayInputStream(uris)
            var ois: ObjectInputStream? = null
            try {
                ois = ObjectInputStream(`is`)
                // A count of 0 or below reads nothing more.
                var count = ois.readInt()
                while (count > 0) {
                    val uri = Uri.parse(ois.readUTF())
                    val rec = ois.readBoolean()

                    val entry = UriEntry(uri, rec)
                    immutableList.entries.add(entry)
                    count--
                }
            } catch (ex: IOException) {
                // A read error ends the loop but keeps the entries read so far, for example two of
                // three; the error is only printed.
                ex.printStackTrace()
            } finally {
                // Both streams are closed here even after a failure. Errors on close are printed
                // and ignored.
                try {
                    ois?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                try {
                    `is`.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
            return immutableList
        }

        @JvmStatic
        fun queryActiveRecords(realm: P_2): RealmQuery<ItemList> {
            val query = realm.q(ItemList::class.java)
            query.b()
            query.g(0, "type")
            query.r()
            query.h("isActive", true)
            query.g(1, "type")
            query.f()
            return query
        }

        @JvmStatic
        fun createDismissIntent(context: NapApp, id: Long): PendingIntent {
            // Has the same shape as createSnoozeAlarmIntent but uses action 13.
            val intent = Intent(context, SnoozeReceiver::class.java)
            intent.setAction("io.leao.nap.action.13")
            val filledIntent = intent.putExtra("9____key", id)
            return PendingIntent.getBroadcast(
                context,
                id.toInt(),
                filledIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        @JvmStatic
        fun findRecordOrNull(schedules: RealmReader, realm: P_2, itemId: Long): ItemList? {
            // -1 gives null without a lookup; otherwise findLast is used, where findNullableRecord
            // uses findFirst.
            return if (itemId == -1L) {
                null
            } else {
                schedules.findLast(realm, itemId)
            }
        }

        // The names other callers use for the helpers above.

        @JvmStatic
        fun putSyncRecord(holder: SavedStateHolder, record: Parcelable) = putSavedParcelable(holder, record)

        @JvmStatic
        fun getArgumentsBundle(fragment: Any): Bundle = getOrCreateArguments(fragment)

        @JvmStatic
        fun argumentsOf(fragment: Any): Bundle = getOrCreateArguments(fragment)

        /**
         * True exactly when "1___key" is in the saved arguments.
         */
        @JvmStatic
        fun isAccentEnabled(fragment: FragmentLike): Boolean = hasStoredArgumentsKey(fragment)

        /** The colour spec stored under "1___key" (see getThemeColorSpec), or null. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : ThemeColorSpec?> getStoredParcelable(fragment: Any): T =
            (fragment as Fragment).arguments?.getParcelable<Parcelable>("1___key") as T

        @JvmStatic
        fun getDefaultAccentColor(context: Context): Int = getThemeColor(context)

        @JvmStatic
        fun requireNotNullMessage(value: Any?, message: String) = checkNotNullMessage(value, message)

        @JvmStatic
        fun scheduleSnooze(context: NapApp, snooze: ReminderGroup): Boolean = rescheduleSnooze(context, snooze)

        @JvmStatic
        fun setAutoRefresh(context: ThemedContext, autoRefresh: Boolean) = app.shortcuts.ShortcutHelper.setAutoRefresh(context, autoRefresh)

        @JvmStatic
        fun setSelectionHandler(context: ThemedContext, colorSpec: ThemeColorSpec?) =
            app.shortcuts.ShortcutHelper.setSelectionHandler(context, colorSpec)

        @JvmStatic
        fun scheduleFromSpec(writer: ItemListContract, realm: P_2, parentNapScheduler: NapScheduler): ScheduleLink? =
            createScheduleFromParent(writer, realm, parentNapScheduler)

        @JvmStatic
        fun loadItemList(realm: P_2, id: Long): ItemList = findRecordByIdAsync(realm, id)

        @JvmStatic
        fun findItemList(realm: P_2, id: Long): ItemList? = findRecordById(realm, id)

        /**
         * Throws NullPointerException for null; any other value passes.
         */
        @JvmStatic
        fun nullSafe(value: Any?) = checkProvided(value)

        /** Adds exception to cause's suppressed ones, unless both are the same throwable. */
        @JvmStatic
        fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses
            // itself, and the identity check avoids that.
            if (cause !== exception) {
                cause.addSuppressed(exception)
            }
        }

        /** The last Snooze id handed out by the schema migration (null until seeded). */
        @JvmField
        var cachedId: Long? = null

        /** The colour state list at index of a styled-attributes array, resource references resolved. */
        @JvmStatic
        fun getColorStateListAttr(context: Context, attributes: android.content.res.TypedArray, index: Int): ColorStateList? =
            com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, index)

        /** The theme's colour for attr, or defaultValue when the theme has none. */
        @JvmStatic
        fun resolveColorAttr(context: Context, attr: Int, defaultValue: Int): Int =
            com.google.android.material.color.MaterialColors.getColor(context, attr, defaultValue)

        /** The theme's drawable for attr, or null when the theme has none. */
        @JvmStatic
        fun resolveDrawableAttr(context: Context, attr: Int): android.graphics.drawable.Drawable? {
            // The TypedArray is recycled in finally, after getDrawable has produced its result, so
            // it is released on every path.
            val attributes = context.obtainStyledAttributes(intArrayOf(attr))
            try {
                return attributes.getDrawable(0)
            } finally {
                attributes.recycle()
            }
        }

        @JvmStatic
        fun relativeLuminance(color: Int): Double = androidx.core.graphics.ColorUtils.calculateLuminance(color)

        /** A new [hue, saturation, value] array for color. */
        @JvmStatic
        fun colorToHsv(color: Int): FloatArray {
            val hsv = FloatArray(3)
            android.graphics.Color.colorToHSV(color, hsv)
            return hsv
        }

        /** A new [hue, saturation, lightness] array for color. */
        @JvmStatic
        fun colorToHslCached(color: Int): FloatArray {
            val hsl = FloatArray(3)
            androidx.core.graphics.ColorUtils.colorToHSL(color, hsl)
            return hsl
        }

        /** The date as one int, yyyyMMdd (2024-03-05 gives 20240305). */
        @JvmStatic
        fun toYearMonthDay(date: org.threeten.bp.LocalDate): Int = date.year * 10000 + date.monthValue * 100 + date.dayOfMonth

        @JvmStatic
        fun toDateInt(date: org.threeten.bp.LocalDate): Int = toYearMonthDay(date)

        /** The system status bar's height in pixels, 0 when the system names none. */
        @JvmStatic
        fun getListDividerHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        @JvmStatic
        fun executeWhenReady(realmObject: s0, callback: (s0, Boolean) -> Unit) = observeRealmObject(realmObject, callback)

        @JvmStatic
        fun attachFragmentToHost(fragment: FragmentLike) = registerAccentListener(fragment)

        @JvmStatic
        fun floorDivide(x: Long, y: Long): Long {
            // Rounds toward negative infinity when y is positive. x = -7, y = 2 gives -6 / 2 - 1 =
            // -4, and x = -6 gives -5 / 2 - 1 = -3. The +1 keeps exact multiples from landing one
            // too low.
            return if (x >= 0L) {
                x / y
            } else {
                (x + 1L) / y - 1L
            }
        }
        /**
         * ItemListContract.updateItems: marks the given notifications read (true) or unread (false)
         * inside the caller's transaction. Marking read counts each on its snooze states and
         * selects or creates the group of them (AppUtils.syncItemsWithDatabase); marking unread
         * takes each read one off the counts again. Each touched snooze state is refreshed once.
         */
        @JvmStatic
        fun refreshRelatedRecords(contract: app.items.ItemListContract, items: List<*>?, realm: P_2, markRead: Boolean) {
            // A null or empty list returns before anything is touched.
            if (items == null || items.isEmpty()) {
                return
            }
            val touched = app.records.RecordMap(2)
            if (markRead) {
                app.helpers2.AppUtils.syncItemsWithDatabase(contract, items, realm, touched)
            } else {
                for (item in items) {
                    val notification = item as Notification2
                    // Items whose flag is already off are skipped, so calling twice for the same
                    // items lowers the counts only once.
                    if (!notification.isGrouped()) {
                        continue
                    }
                    // The flag is cleared before the item's snooze states are adjusted. When no
                    // states are found (null), only the flag changes.
                    notification.setGrouped(false)
                    val states = contract.selectListForType(notification) ?: continue
                    for (state in states) {
                        val snoozeState = state as app.episodes.SnoozeState
                        // The count never goes below 0.
                        if (snoozeState.getCount() > 0) {
                            snoozeState.setCount(snoozeState.getCount() - 1)
                        }
                        // The starred group of them (bookmarked by syncItemsWithDatabase) leaves the saved tab
                        // once none of its notifications is starred.
                        if (snoozeState.getCount() == 0 && snoozeState.isPaused()) {
                            snoozeState.setPaused(false)
                        }
                        touched.record(snoozeState)
                    }
                }
            }
            for (state in touched.map.values) {
                (state as app.episodes.SnoozeState).bumpFeedCounters(0)
            }
        }

        @JvmStatic
        fun bindNotifications(contract: app.items.ItemListContract, items: List<*>?, realm: P_2, markRead: Boolean) =
            refreshRelatedRecords(contract, items, realm, markRead)

        /** Asks the listener process to cancel the notification (RequestSender sends its key). */
        @JvmStatic
        fun sendSnoozeRequest(notification: Notification2, sender: app.remote.RequestSender) {
            // The request is built from a one-element list.
            sender.send(app.remote.RequestSender.createRequest(listOf(notification)))
        }

        @JvmStatic
        fun sendSbnaAction(notification: Notification2, sender: app.remote.RequestSender) = sendSnoozeRequest(notification, sender)

        /** The feed with this id through the reader's findLast; null for -1 (no id). */
        @JvmStatic
        fun lookupRecord(reader: RealmReader, realm: P_2, id: Long): ItemList? =
            if (id == -1L) null else reader.findLast(realm, id)

        @JvmStatic
        fun findItem(reader: RealmReader, realm: P_2, id: Long): ItemList? = lookupRecord(reader, realm, id)

        /** The reader's findFirst lookup (loaded later: see applyUpdate), as findNullableRecord. */
        @JvmStatic
        fun findFragmentItem(reader: RealmReader, realm: P_2, id: Long): ItemList? = findNullableRecord(reader, realm, id)

        /** Runs callback once the object is loaded and valid (observeRealmObject). */
        @JvmStatic
        fun applyUpdate(realmObject: s0, callback: (s0, Boolean) -> Unit) = observeRealmObject(realmObject, callback)

        /** The fragment tag of a home tab: its key, unique per tab (HomeTabNavigator, TabSyncCoroutine). */
        @JvmStatic
        fun getTabFragmentTag(tab: schedule.model.ScheduleEntry): String = "y3.tab." + tab.key

        /** The application's Hilt singleton component, which implements the entry points. */
        @JvmStatic
        fun getHiltEntryPoint(context: Context): Any =
            (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
        /** Setup is complete once the notification listener is enabled (WelcomeActivity closes then). */
        @JvmStatic
        fun isSetupComplete(context: ContextWrapper): Boolean = isNotificationListenerEnabled(context)

        /** Every installed application by its plain name (ScheduleView.createResults: the episodes a group's apps are matched against). */
        @JvmStatic
        fun queryNameBasic(realm: P_2): io.realm.RealmResults<app.episodes.Episode> =
            realm.where(app.episodes.Episode::class.java).t("nameBasic").j()
        /**
         * Stores a new installed-application record under the next free id (the per-realm id
         * cache, seeded from the largest stored id; a clash drops the cached value and retries).
         */
        @JvmStatic
        fun insertWithAutoId(owner: Any?, realm: P_2, record: app.episodes.Episode): app.episodes.Episode {
            val className = app.episodes.Episode::class.java.name
            // The loop ends only by returning the stored record. Each retry reseeds the cache
            // entry from the realm, because the clash handler dropped it.
            while (true) {
                try {
                    val cache = RealmChildUtils.getCacheForRealm(realm)
                    var current = cache[className]
                    if (current == null) {
                        val maxId = realm.q(app.episodes.Episode::class.java).q("id") as Long?
                        val initial: Long = maxId ?: -1L
                        // putIfAbsent returns a value another caller stored first, and that value
                        // wins over this call's seed.
                        current = cache.putIfAbsent(className, initial) ?: initial
                    }
                    val lastId = (current as Number).toLong()
                    var nextId = lastId + 1L
                    if (nextId == -1L) {
                        nextId = lastId + 2L
                    }
                    RealmChildUtils.getCacheForRealm(realm).put(className, nextId)
                    // The id is written to the record through setKey before the record is stored.
                    record.setKey(nextId)
                    return realm.l(record)
                } catch (e: RealmPrimaryKeyConstraintException) {
                    RealmChildUtils.getCacheForRealm(realm).remove(className)
                }
            }
        }

        /**
         * Stores an installed-application record: one without an id (-1) gets a new one
         * (insertWithAutoId); one with an id replaces the stored record with that id.
         */
        @JvmStatic
        fun copyToRealmSafe(owner: Any?, realm: P_2, record: app.episodes.Episode): app.episodes.Episode =
            if (record.getKey() == -1L) insertWithAutoId(owner, realm, record) else realm.m(record)
        /**
         * TaskController.update: runs task on a realm of the controller's RealmManager, on the
         * calling (worker) thread, while the nap-session observer (watchSessions) and the
         * ignored-applications observer (watchIgnored) watch their results, so that what task
         * changes reaches the session notification and the listener process (RealmUpdateLambda).
         */
        @JvmStatic
        fun launchFeedTask(controller: app.service.tasks.TaskController, watchSessions: Boolean, watchIgnored: Boolean,
                           task: (Any?) -> Any?) {
            val manager = controller.getState()
            // runBlocking holds the calling thread until withRealm returns.
            kotlinx.coroutines.runBlocking {
                manager.withRealm(app.nap.session.RealmUpdateLambda(manager, watchSessions, watchIgnored, task))
            }
        }

        /**
         * TaskController.update with its defaults: each flag whose bit is set in mask (1 the first,
         * 2 the second) takes its default, false.
         */
        @JvmStatic
        fun launchFeedTaskWithDefaults(controller: app.service.tasks.TaskController, watchSessions: Boolean, watchIgnored: Boolean,
                                       task: (Any?) -> Any?, mask: Int) {
            // For example, mask 3 sets both flags to false, and mask 0 passes both as given.
            controller.update(
                if (mask and 1 != 0) false else watchSessions,
                if (mask and 2 != 0) false else watchIgnored,
                task,
            )
        }
        /** Runs task with the holder's realm now, or once it is open (ShortcutHelper.runWithRealm). */
        @JvmStatic
        fun runWhenRealmReady(holder: app.nap.session.RealmHolder, task: (Any?) -> Any?) {
            app.shortcuts.ShortcutHelper.runWithRealm(holder, task)
        }
        /**
         * ScheduleView.showError: the search text typed for a feed (FeedSearchFragment) becomes its
         * application group's description; the group's other state is kept (applyScheduleState
         * tells the linked feeds and schedulers when it changed).
         */
        @JvmStatic
        fun insertFeedText(view: schedule.contract.ScheduleView, group: AppGroup, text: String?) {
            // Count, id set and position are passed back unchanged from the group, so only the
            // text differs from the group's current state.
            app.helpers2.NapHelpers.applyScheduleState(view, group, group.getAppCount(), NotificationUtils.getIdSet(group),
                group.getPosition(), text)
        }
        /** Re-arms a nap scheduler's alarm at its start time, or cancels it when the scheduler is off (NapSchedulerImpl at start, RealmTransactionTask after moving startTime). */
        @JvmStatic
        fun updateSchedule(controller: schedule.contract.ScheduleUpdater, napScheduler: NapScheduler) {
            // The alarm is set to getStartTime as stored. updateNapScheduler sets that value first
            // when the blocks change.
            if (napScheduler.isEnabled()) controller.setStartTime(napScheduler, napScheduler.getStartTime())
            else controller.cancelAlarm(napScheduler.getKey())
        }
        /** Switches a nap scheduler on or off: its enabled flag and its session follow (applyNapState), then its alarm (restartSchedule, ScheduleRetryTransaction, RealmTransactionTask). */
        @JvmStatic
        fun setNapActive(controller: schedule.contract.ScheduleUpdater, napScheduler: NapScheduler, active: Boolean) {
            // The flag is set before updateSchedule, which reads isEnabled to choose between
            // arming and cancelling the alarm.
            napScheduler.setEnabled(active)
            switchNapSession(controller, napScheduler, active)
            updateSchedule(controller, napScheduler)
        }
        /**
         * A scheduler switched on or off (action 23, ScheduleView.setEnabled): the flag its card's switch shows is
         * stored and its window worked out again (updateNapScheduler): on, the alarm is set for the window's start,
         * where the scheduler's nap begins; off, a running nap stops and the alarm is cancelled.
         */
        @JvmStatic
        fun applyNapState(controller: schedule.contract.ScheduleUpdater, napScheduler: NapScheduler, enabled: Boolean) {
            napScheduler.setEnabled(enabled)
            // Passes startDirectly as false, so switching on here makes a session again only if
            // one was already running.
            updateNapScheduler(controller, napScheduler, false)
        }
        /** A scheduler's session on or off: on links a new session row made from the scheduler (createLinkRow), off releases the link (setPaused), as IntentActionHandler's toggle compares getState(). */
        @JvmStatic
        fun switchNapSession(controller: schedule.contract.ScheduleUpdater, napScheduler: NapScheduler, enabled: Boolean) {
            val link = napScheduler.getLink()
            // Switching on when a link is present, or off when there is none, does nothing.
            if (enabled && link == null) {
                napScheduler.setLink(controller.createLinkRow(napScheduler.getRealm(), napScheduler))
            } else if (!enabled && link != null) {
                // The link is paused before it is detached from the scheduler.
                controller.setPaused(link, false)
                napScheduler.setLink(null)
            }
        }
        /** A feed's session on or off: on links a session row for its group (createOrUpdateRow), off releases its target (setPaused), as FeedIntentTransaction's toggle compares getTarget(). */
        @JvmStatic
        fun setFeedActive(controller: schedule.contract.ScheduleUpdater, feed: ItemList, active: Boolean) {
            val target = feed.getTarget()
            // Switching on when a target is present, or off when there is none, does nothing.
            // Switching off detaches the target first and then pauses it.
            if (active && target == null) {
                feed.setTarget(controller.createOrUpdateRow(feed.getRealm(), feed))
            } else if (!active && target != null) {
                feed.setTarget(null)
                controller.setPaused(target, false)
            }
        }
        /**
         * A feed's app group changed (ScheduleView.onScheduleAdded): its entries are dropped and it starts over
         * unloaded (ItemList.resetState), so that its list loads again under the new filter (LoadTrigger, the
         * feed pass of EventTaskTransaction); a running session is made again, since its row holds a copy of the
         * group (saveScheduleRecord).
         */
        @JvmStatic
        fun updateFeed(controller: schedule.contract.ScheduleUpdater, feed: ItemList) {
            // A null item list is skipped.
            feed.getItems()?.clear()
            feed.resetState(true)
            // Switching off and then on replaces the session row, so the new row carries the new
            // group. A feed with no running session stays off.
            if (feed.getTarget() != null) {
                setFeedActive(controller, feed, false)
                setFeedActive(controller, feed, true)
            }
        }
        /**
         * A scheduler's group or blocks changed (showSchedule, onItemsChanged): its window becomes the earliest
         * active window of its blocks (Schedule2.getActiveWindow: their days and time windows; none gives 0), a running session is made again,
         * one due now starts when startDirectly (the nap-start-directly setting), and the alarm is re-armed.
         */
        @JvmStatic
        fun updateNapScheduler(controller: schedule.contract.ScheduleUpdater, napScheduler: NapScheduler, startDirectly: Boolean) {
            val now = System.currentTimeMillis()
            // Blocks with no active window (null) are dropped, and the earliest-starting window
            // wins. For example, windows 100..200 and 50..300 give a start of 50 and an end of
            // 300.
            val range = napScheduler.getSchedules().orEmpty().mapNotNull { it.getActiveWindow(now) }.minByOrNull { it.first }
            napScheduler.setStartTime(range?.first ?: 0L)
            napScheduler.setEndTime(range?.last ?: 0L)
            // A running session is always ended first and made again only if the scheduler is
            // enabled. An idle scheduler starts a session only with startDirectly and a window
            // whose start is not after now.
            val running = napScheduler.getLink() != null
            if (running) switchNapSession(controller, napScheduler, false)
            if (napScheduler.isEnabled() && (running || (startDirectly && range != null && range.first <= now))) {
                switchNapSession(controller, napScheduler, true)
            }
            // A running nap's alarm is set for the end of its window, where the next sync stops it.
            if (napScheduler.isEnabled() && napScheduler.getLink() != null && range != null) controller.setStartTime(napScheduler, range.last + 1)
            else updateSchedule(controller, napScheduler)
        }
    }
}
