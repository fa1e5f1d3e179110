/*
 * Base for menu popups. Subclasses supply the placement and menu setters, while this class adds
 * static helpers that size list content and detect icons. It also sends list item clicks back to
 * the owning menu. Submenu callbacks always return false, and initForMenu does nothing.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ShowableMenu, MenuPresenterCallback, AdapterView.OnItemClickListener {
  /**
   * Rectangle around the requested show point, filled in by MenuPopupHelper.showAt.
   */
  public Rect epicenterBounds;

  public abstract void setAnchorView(View view);

  public abstract void setForceShowIcon(boolean z);

  public abstract void setGravity(int i);

  public abstract void setHorizontalOffset(int i);

  public abstract void setMenu(MenuBuilder menuBuilder);

  public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

  public abstract void setOverlapAnchor(boolean z);

  public abstract void setVerticalOffset(int i);

  /**
   * Returns the widest item measured with both specs built from zeros. It returns the cap i as
   * soon as any item reaches it, and an empty adapter gives 0.
   */
  public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
    int count = listAdapter.getCount();
    int i2 = 0;
    int maxWidth = 0;
    View view = null;
    FrameLayout frameLayout = null;
    for (int i3 = 0; i3 < count; i3++) {
      int itemViewType = listAdapter.getItemViewType(i3);
      // A recycled view is only passed back within the same view type. When the type changes, the
      // previous view is dropped so that getView receives null.
      if (itemViewType != i2) {
        view = null;
        i2 = itemViewType;
      }
      // One FrameLayout is created on the first item and used as the parent for every getView
      // call.
      if (frameLayout == null) {
        frameLayout = new FrameLayout(context);
      }
      View view2 = listAdapter.getView(i3, view, frameLayout);
      view2.measure(makeMeasureSpec, makeMeasureSpec2);
      int measuredWidth = view2.getMeasuredWidth();
      if (measuredWidth >= i) {
        return i;
      }
      view = view2;
      if (measuredWidth > maxWidth) {
        maxWidth = measuredWidth;
      }
    }
    return maxWidth;
  }

  @Override
  public final void initForMenu(Context context, MenuBuilder menuBuilder) {
  }

  /**
   * Stops at the first visible item that has an icon. An empty menu, or one without such an item,
   * gives false.
   */
  public static boolean hasVisibleIcons(MenuBuilder menuBuilder) {
    int size = menuBuilder.items.size();
    boolean z = false;
    int i = 0;
    while (true) {
      if (i < size) {
        MenuItem item = menuBuilder.getItem(i);
        if (item.isVisible() && item.getIcon() != null) {
          z = true;
          break;
        }
        i++;
      } else {
        break;
      }
    }
    return z;
  }

  @Override
  public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
    return false;
  }

  @Override
  public final boolean onOpenSubMenu(SubMenuBuilder subMenuBuilder) {
    return false;
  }

  @Override
  // android.widget.AdapterView.OnItemClickListener
  public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    // The item is looked up through the outer adapter, so header positions count. The action goes
    // to the MenuAdapter it wraps, and TabletMenuPopup passes flag 4 while every other popup
    // passes 0.
    ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
    (listAdapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapter) listAdapter).menu.performItemAction((MenuItem) listAdapter.getItem(i), this, !(this instanceof TabletMenuPopup) ? 0 : 4);
  }
}
