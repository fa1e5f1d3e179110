/*
 * A swipe item that also exposes its ItemBaseLayout.
 */
package app.item;

import io.leao.nap.view.item.ItemBaseLayout;

import swipe.SwipeItem;

public interface ItemViewProvider extends SwipeItem {
  ItemBaseLayout getItemLayout();
}
