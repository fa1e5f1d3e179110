/*
 * Creates and configures a MenuPopup for a menu and anchor view on first need, then shows it. It
 * can optionally place the popup at a given offset with an epicentre rectangle. The popup type
 * depends on how the display's smaller side compares with a dimension resource. Presenter
 * callback, icon flag and gravity must be set before the first getPopup call, because they are
 * copied into the popup only when it is built.
 */
package popup;

import app.tabs2.ViewCompatTags;
import app.tabs2.ViewLayoutCompat;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.WeakHashMap;

public class MenuPopupHelper {
  public boolean forceShowIcon;
  public int gravity;
  public MenuPresenter presenterCallback;
  public MenuPopup popup;
  public PopupDismissListener dismissListener;

  public MenuPopupHelper(int i, Context context, View view, MenuBuilder menuBuilder, boolean z) {
    // Default gravity. showAt reads it to decide whether to shift the x offset.
    this.gravity = 8388611;
    // This one listener is given to every popup this helper builds.
    this.internalDismissListener = new PopupDismissListener(this);
    this.context = context;
    this.menu = menuBuilder;
    this.anchorView = view;
    this.overflowOnly = z;
    this.menuType = i;
  }

  public final MenuPopup getPopup() {
    MenuPopup cascadingMenuPopup;
    // Built once, then reused until dismiss() clears the field.
    if (this.popup == null) {
      Context context = this.context;
      Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
      Point point = new Point();
      DisplayMetricsHelper.getDisplaySize(defaultDisplay, point);
      // Displays whose smaller side reaches the resource size get a TabletMenuPopup. It receives
      // the menu only through setMenu below, not through its constructor.
      if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131165206)) {
        View view = this.anchorView;
        int i = this.menuType;
        boolean z = this.overflowOnly;
        cascadingMenuPopup = new TabletMenuPopup(context, view, i, z);
      } else {
        View view2 = this.anchorView;
        Context context2 = this.context;
        MenuBuilder menuBuilder = this.menu;
        int i2 = this.menuType;
        boolean z2 = this.overflowOnly;
        cascadingMenuPopup = new CascadingMenuPopup(i2, context2, view2, menuBuilder, z2);
      }
      cascadingMenuPopup.setMenu(this.menu);
      cascadingMenuPopup.setOnDismissListener(this.internalDismissListener);
      cascadingMenuPopup.setAnchorView(this.anchorView);
      cascadingMenuPopup.setCallback(this.presenterCallback);
      cascadingMenuPopup.setForceShowIcon(this.forceShowIcon);
      cascadingMenuPopup.setGravity(this.gravity);
      this.popup = cascadingMenuPopup;
    }
    return this.popup;
  }

  /**
   * False when no popup has been built yet.
   */
  public final boolean isShowing() {
    ShowableMenu showableMenu = this.popup;
    return showableMenu != null && showableMenu.isShowing();
  }

  /**
   * Clearing the reference makes the next getPopup build a new popup. The listener is notified
   * after the reference is cleared.
   */
  public void dismiss() {
    this.popup = null;
    PopupDismissListener popupDismissListener = this.dismissListener;
    if (popupDismissListener != null) {
      popupDismissListener.onDismiss();
    }
  }

  public final void showAt(int i, int i2, boolean z, boolean z2) {
    MenuPopup popup = getPopup();
    popup.setOverlapAnchor(z2);
    // With z false, no offsets or bounds are set here, so the popup keeps whatever it already has.
    if (z) {
      int i3 = this.gravity;
      View view = this.anchorView;
      WeakHashMap weakHashMap = ViewCompatTags.tags;
      // When the gravity, resolved for the anchor's layout direction, has its low three bits equal
      // to 5, x is reduced by the anchor width.
      if ((Gravity.getAbsoluteGravity(i3, ViewLayoutCompat.getLayoutDirection(view)) & 7) == 5) {
        i -= this.anchorView.getWidth();
      }
      popup.setHorizontalOffset(i);
      popup.setVerticalOffset(i2);
      // The bounds are a square 48 density-scaled units wide, centred on (i, i2). At density 2,
      // halfSize is 48 and the bounds run from i-48 to i+48.
      int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
      popup.epicenterBounds = new Rect(i - halfSize, i2 - halfSize, i + halfSize, i2 + halfSize);
    }
    popup.show();
  }

  public final Context context;
  public final PopupDismissListener internalDismissListener;
  public final MenuBuilder menu;
  public View anchorView;
  public final boolean overflowOnly;
  public final int menuType;
}
