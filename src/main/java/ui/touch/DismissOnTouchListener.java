package ui.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch listener for a {@link Dialog dialog} window. Touches outside the dialog's content are
 * forwarded to the dialog as outside touches, after invoking {@link View#performClick()}.
 */
public final class DismissOnTouchListener implements View.OnTouchListener {

  public final Dialog dialog;
  public final int insetLeft;
  public final int insetTop;
  public final int touchSlop;

  public DismissOnTouchListener(Dialog dialog, Rect windowInsets) {
    this.dialog = dialog;
    // Only the left and top insets are kept; they shift the content rectangle, which keeps the
    // content view's own size.
    this.insetLeft = windowInsets.left;
    this.insetTop = windowInsets.top;
    touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    View root = view.findViewById(android.R.id.content);
    int left = root.getLeft() + insetLeft;
    // Example: content left 0, left inset 24 and width 300 give horizontal bounds 24 to 324.
    int right = left + root.getWidth();
    int top = root.getTop() + insetTop;
    int bottom = top + root.getHeight();
    RectF bounds = new RectF(left, top, right, bottom);
    // Touches inside the shifted bounds are not consumed, so normal dispatch continues.
    if (bounds.contains(event.getX(), event.getY())) {
      return false;
    }
    // The dialog gets a copy, so the caller's event keeps its own action and coordinates.
    MotionEvent replica = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      replica.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Before API 28, report a down event placed just beyond the window touch slop instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      replica.setAction(MotionEvent.ACTION_DOWN);
      // Example: with a slop of 8 px the copy lands at (-9, -9).
      replica.setLocation(-touchSlop - 1, -touchSlop - 1);
    }
    view.performClick();
    return dialog.onTouchEvent(replica);
  }

}
