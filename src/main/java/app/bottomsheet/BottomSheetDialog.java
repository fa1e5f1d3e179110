/*
 * Hosts dialog content in an inflated CoordinatorLayout whose bottom_sheet child carries a
 * BottomSheetBehavior, and keeps the sheet, a bar view and the window in step. Each setContentView
 * overload goes through inflateContainer, which builds the container once and then swaps the
 * sheet's children. Sheet state changes reach onStateChanged through BottomSheetHolder; it cancels
 * on hide and forwards every state to the owning fragment. BottomSheetLayoutListener and
 * WindowInsetsListener call back into this class on layout and insets passes. They read the
 * sheetView, behavior and insetsCallback fields, and sheetView and behavior stay null until
 * inflateContainer runs.
 */
package app.bottomsheet;

import app.api.call.DelayedTask;

import app.ui.WrappedAccessibilityDelegate;

import androidx.core.view.ViewCompat;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

import app.ui.widget.ClickHandler;

import app.compat.AppUtilsKt;

import app.tasks.DispatchRunnable;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.leao.nap.R;
import io.leao.nap.bottomsheet.BottomSheetBar;

import java.util.ArrayList;

/**
 * The dialog created by {@link BottomSheetDialogFragment}, which hosts its content in a
 * bottom sheet and reports sheet state changes back to the fragment.
 */
public final class BottomSheetDialog extends AppCompatDialog {
    /**
     * Sentinel id: resolveThemeId treats 0 as a request for the bottomSheetDialogTheme attribute,
     * or the default bottom sheet style when that attribute is missing.
     */
    public static final int DEFAULT_THEME_ID = 0;

    /**
     * Created only on API 26 and later; WindowInsetsListener sets its payload and reposts it on
     * each insets pass, and skips that work when this is null.
     */
    public final DispatchRunnable insetsCallback;
    public final BottomSheetDialogFragment fragment;
    public final BottomSheetHolder sheetCallback;
    public final WindowInsetsListener insetsListener;
    public final BottomSheetLayoutListener layoutListener;
    /**
     * Mirrored into the behavior's hideable flag, so the sheet can only be dragged to hidden while
     * the dialog is cancelable.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    /**
     * Becomes true once setCanceledOnTouchOutside has been called, which tells an explicit value
     * apart from the constructor default.
     */
    public boolean canceledOnTouchOutsideSet;
    public BottomSheetBehavior behavior;
    /**
     * Last focus state seen, so onWindowFocusChanged acts only on real transitions.
     */
    public boolean focused;
    public ViewGroup container;
    public ViewGroup sheetView;
    public BottomSheetBar bar;
    /**
     * Three states: true below API 26, where updateBarPosition never changes the bar; null on
     * newer APIs until updateBarPosition decides; false makes updateBarPosition leave the bar's
     * visibility alone.
     */
    public Boolean navBarVisible;
    /**
     * Window animation style captured in initWindow before it, or onWindowFocusChanged, sets
     * animations to 0.
     */
    public int savedWindowAnimations;
    public final DelayedTask dismissAction = new DelayedTask(28, this);

    /**
     * The theme is resolved before super runs, so an id of 0 already falls back; cancelable and
     * canceledOnTouchOutside start true.
     */
    public BottomSheetDialog(BottomSheetDialogFragment fragment, Context context, int themeId) {
        super(context, resolveThemeId(context, themeId));
        this.fragment = fragment;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        navBarVisible = Build.VERSION.SDK_INT < 26 ? true : null;
        insetsCallback = Build.VERSION.SDK_INT >= 26 ? new DispatchRunnable(this) : null;
        insetsListener = new WindowInsetsListener(this);
        sheetCallback = new BottomSheetHolder(this);
        layoutListener = new BottomSheetLayoutListener(this);
        cancelable = true;
        canceledOnTouchOutside = true;
    }

    /**
     * Example: with themeId 0 and a theme that defines bottomSheetDialogTheme, that attribute's
     * resource id is returned; without it, Theme_Design_Light_BottomSheetDialog is used. Any
     * nonzero id is returned unchanged.
     */
    private static int resolveThemeId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            boolean found = context
                    .getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true);
            themeId =
                    found ? outValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
        }
        return themeId;
    }

    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // 5 is BottomSheetBehavior.STATE_HIDDEN: a sheet swiped away cancels the dialog, which is
        // only reachable while the behavior is hideable.
        if (newState == 5) {
            cancel();
        } else if (newState != 2) {
            View sheet = sheetView;
            if (sheet != null) {
                View parent = null;
                ViewParent p = sheet.getParent();
                if (p instanceof View) {
                    parent = (View) p;
                }
                if (parent != null && sheet.getBottom() < parent.getBottom()) {
                    sheet.requestLayout();
                }
            }
        }
        // Runs for every state, including hidden after cancel() has been called.
        this.fragment.onSheetStateChanged(bottomSheet, newState);
    }

    /**
     * Called from onCreate in place of super.onCreate. When the dialog is restored from saved
     * state, it also removes any pending dismissAction and turns window animations off.
     */
    public final void initWindow(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            savedWindowAnimations = window.getAttributes().windowAnimations;
            if (savedInstanceState != null) {
                Window tempWindow = getWindow();
                if (tempWindow != null) {
                    View decorView = tempWindow.getDecorView();
                    decorView.removeCallbacks(dismissAction);
                    tempWindow.setWindowAnimations(0);
                }
            }
        }
    }

    /**
     * Needs both container and sheetView, so it returns early until inflateContainer has run. It
     * is called on each global layout of the sheet.
     */
    public final void updateBarPosition() {
        ViewGroup dialogRootView = container;
        if (dialogRootView == null) {
            return;
        }
        ViewGroup sheet = sheetView;
        if (sheet == null) {
            return;
        }
        if (26 <= Build.VERSION.SDK_INT && !Intrinsics.areEqual(navBarVisible, false)) {
            // Example: root bottom 1800 and sheet bottom 1900 give true; a sheet measured with
            // MEASURED_STATE_TOO_SMALL also gives true whatever its position.
            boolean showBar =
                    (sheet
                            .getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL)
                            != 0 || dialogRootView.getBottom() < sheet.getBottom();
            // The bar's visibility is only touched when the decision changes, so repeated layouts
            // with the same result do no view work.
            if (!Intrinsics.areEqual(navBarVisible, showBar)) {
                navBarVisible = showBar;
                {
                    View barView = this.bar;
                    if (barView != null) {
                        barView
                                .setVisibility(!Intrinsics.areEqual(showBar, true) ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
        // Runs on every API level and whatever navBarVisible holds.
        BottomSheetBar bar = this.bar;
        if (bar != null) {
            // Example: sheet top 300 with padding 24 gives 324.
            bar.setMinTop(sheet.getTop()
                    + sheet.getPaddingTop());
        }
    }

    /**
     * Builds the container and wires the behavior only on the first call; every call then replaces
     * the sheet's content with view, inflating layoutResId into the sheet when view is null.
     * Returns the whole container, which becomes the dialog's content view.
     */
    public final ViewGroup inflateContainer(View view, int layoutResId, ViewGroup.LayoutParams params) {
        ViewGroup container1 = container;
        if (container1 == null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LayoutInflater inflater = LayoutInflater.from(context);
            Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
            View inflate = inflater.inflate(R.layout.bottom_sheet_dialog, null, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            container1 = (ViewGroup) inflate;
            this.container = container1;
            ViewGroup dialogRootView = container1;
            {
                ViewGroup sheet = dialogRootView.findViewById(R.id.bottom_sheet);
                this.sheetView = sheet;
                ViewGroup.LayoutParams params1 = sheet.getLayoutParams();
                // Either check throws after container and sheetView are already assigned, but
                // before behavior is set or any listener is attached.
                if (!(params1 instanceof CoordinatorLayout.LayoutParams)) {
                    throw new IllegalArgumentException(
                            "The view is not a child of CoordinatorLayout");
                }
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params1).getBehavior();
                if (!(behavior instanceof BottomSheetBehavior)) {
                    throw new IllegalArgumentException(
                            "The view is not associated with BottomSheetBehavior");
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                BottomSheetHolder bottomSheetHolder = this.sheetCallback;
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetHolder);
                // Hideable starts from cancelable here; setCancelable keeps the two in sync
                // afterwards.
                bottomSheetBehavior.setHideable(cancelable);
                this.behavior = bottomSheetBehavior;
                // The layout listener drives updateBarPosition and the first-layout state replay.
                sheet.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                BottomSheetBar sheetBar = dialogRootView.findViewById(R.id.bh_bar_layout);
                // On API 26+ navBarVisible is still null here, so the bar starts hidden until
                // updateBarPosition decides.
                sheetBar.setVisibility(Intrinsics.areEqual(this.navBarVisible, true)
                        ? View.VISIBLE : View.GONE);
                this.bar = sheetBar;
            }
        }
        View dialogContainer = container1.findViewById(R.id.design_bottom_sheet_dialog);
        ViewGroup bottomSheet = (CoordinatorLayout) dialogContainer;
        bottomSheet = bottomSheet.findViewById(R.id.bottom_sheet);
        // Earlier content is dropped on every call, so a repeated setContentView replaces rather
        // than stacks.
        bottomSheet.removeAllViews();
        if (view == null) {
            if (layoutResId != 0) {
                view = AppUtilsKt.inflateView(bottomSheet, layoutResId, false);
            } else {
                view = null;
            }
        }
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // Touches on the sheet are consumed here, so the click handler on the anchor parent below
        // only receives touches outside the sheet.
        bottomSheet.setOnTouchListener(new ConsumeTouchListener());
        dialogContainer.findViewById(R.id.mtrl_anchor_parent).setOnClickListener(new ClickHandler(7, this));
        ViewCompat.setAccessibilityDelegate(bottomSheet,
                new WrappedAccessibilityDelegate(6, this));
        return container1;
    }

    /**
     * Calls initWindow rather than super.onCreate directly, so the window setup below runs after
     * the base dialog is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindow(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Clear the translucent status flag and let the window draw the system bar backgrounds.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            // -1 is MATCH_PARENT for both dimensions, so the window fills the screen and the sheet
            // lays itself out inside it.
            window.setLayout(-1, -1);
            View view = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(view, "getDecorView(...)");
            if (Build.VERSION.SDK_INT >= 23) {
                // Drop the light status bar flag.
                view.setSystemUiVisibility(view.getSystemUiVisibility() & -8193);
            }
            // Installed on the decor view, so every insets pass updates the top padding and, on
            // API 26+, reschedules insetsCallback.
            window.getDecorView().setOnApplyWindowInsetsListener(this.insetsListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior behavior = this.behavior;
        if (behavior == null) {
            return;
        }
        // A sheet left hidden (5) is reset to collapsed (4), so a restarted dialog shows its sheet
        // again.
        if (behavior.getState() == 5) {
            behavior
                    .setState(4);
        }
    }

    /**
     * Gaining focus posts dismissAction to the decor view. Losing focus removes any pending post
     * and sets window animations to 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.focused != hasFocus) {
            this.focused = hasFocus;
            DelayedTask dismissAction = this.dismissAction;
            if (hasFocus) {
                Window window = getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.post(dismissAction);
                }
            } else {
                Window window = getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.removeCallbacks(dismissAction);
                    window.setWindowAnimations(0);
                }
            }
        }
    }

    /**
     * Before the behavior exists only the field changes, and inflateContainer later copies it into
     * setHideable.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    /**
     * Enabling outside-touch cancel also marks the dialog cancelable; disabling it leaves
     * cancelable as it was.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel) {
            if (!this.cancelable) {
                this.cancelable = true;
            }
        }
        this.canceledOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }

    /**
     * All three overloads route through inflateContainer; only this one passes a null view and
     * relies on layoutResId.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(inflateContainer(null, layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(inflateContainer(view, 0, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(inflateContainer(view, 0, params));
    }
}
