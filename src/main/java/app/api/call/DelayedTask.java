package app.api.call;

import android.view.Window;

import app.bottomsheet.BottomSheetDialog;
import app.compat.AppUtilsKt;
import app.ui.base.HiltBaseActivity;
import app.ui.base.ToolbarActivity;

/**
 * A task that its owner posts and removes on a handler or view. The kind names the owner's job:
 * 11 recreates a HiltBaseActivity when the day changes, 12 retries ToolbarActivity's navigation
 * icon tint once the toolbar is laid out, 13 is the drawer drag callback's open delay, 28 brings
 * back a BottomSheetDialog's window animations once its window has focus again.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                AppUtilsKt.recreateActivity((HiltBaseActivity) target);
                break;
            case 12:
                ((ToolbarActivity) target).updateNavigationIconTint();
                break;
            case 28: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(dialog.savedWindowAnimations);
                }
                break;
            }
            default:
                // 13: the drag callback only needs the delay to pass; nothing of its own runs.
                break;
        }
    }
}
