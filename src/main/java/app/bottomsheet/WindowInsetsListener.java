/*
 * Applies system window insets to the dialog's decor view. It pads the view's top by the top inset
 * and, on API 26+, stores a navigation-bar hint in the dialog's DispatchRunnable and schedules it.
 * Then it lets the view apply the insets as usual.
 */
package app.bottomsheet;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.tasks.DispatchRunnable;

import app.compat.TextUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final BottomSheetDialog dialog;

    public WindowInsetsListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        TextUtilsKt.setPaddingTop(v, insets.getSystemWindowInsetTop());
        DispatchRunnable updateRunnable = dialog.insetsCallback;
        if (updateRunnable != null) {
            // No bottom inset means the navigation bar is hidden; otherwise leave it undecided.
            boolean newState = insets.getSystemWindowInsetBottom() != 0;
            updateRunnable.payload = newState ? null : false;
            Window window = ((BottomSheetDialog) updateRunnable.target).getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Removing before posting leaves at most one run pending, so several insets
                    // passes in a row collapse into one run with the latest payload.
                    decorView.removeCallbacks(updateRunnable);
                    decorView.post(updateRunnable);
                }
            }
        }
        // The view's own insets handling still runs, and its result is passed on unchanged.
        WindowInsets result = v.onApplyWindowInsets(insets);
        Intrinsics.checkNotNullExpressionValue(result, "onApplyWindowInsets(...)");
        return result;
    }
}
