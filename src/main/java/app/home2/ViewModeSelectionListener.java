/*
 * Reacts to a spinner choice in the owning ScheduleEditorFragment. It sets the time mode layout's
 * label for two known resource ids and shows the time block list only for one of them. Update and
 * clear events do nothing beyond null checks.
 */
package app.home2;

import app.widget.SelectionListener;
import app.widget.SimpleSpinner;
import io.leao.nap.view.recyclerview.RecyclerViewNap;

public final class ViewModeSelectionListener implements SelectionListener {
   public final ScheduleEditorFragment owner;

   public ViewModeSelectionListener(ScheduleEditorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onSelectionChanged(SimpleSpinner parent, long id) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
      // Any id other than the two compared leaves the label as it was.
      int selected = (int) id;
      ScheduleEditorFragment owner = this.owner;
      if (selected == 2131886765) {
         owner.getTimeModeLayout().setText1ResId(2131886763);
      } else if (selected == 2131886767) {
         owner.getTimeModeLayout().setText1ResId(2131886764);
      } else {
         owner.getClass();
      }

      RecyclerViewNap recyclerView = (RecyclerViewNap) owner.getBinding().timeBlockList;
      int visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so the list is shown for one choice only and
      // hidden for every other id.
      if (selected == 2131886767) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      recyclerView.setVisibility(visibility);
   }

   @Override
   public void onSelectionUpdated(SimpleSpinner parent, long id) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
   }

   @Override
   public void onSelectionCleared(SimpleSpinner parent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
   }
}
