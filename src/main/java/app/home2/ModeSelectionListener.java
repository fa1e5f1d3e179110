/*
 * Reacts to a spinner choice in the owning ScheduleEditorFragment. It compares the selected id
 * against fixed resource ids to set the day mode layout's label and to choose whether the
 * day-of-week list, the day list or neither is shown. Update and clear events do nothing beyond
 * null checks.
 */
package app.home2;

import app.widget.SelectionListener;
import app.widget.SimpleSpinner;

public final class ModeSelectionListener implements SelectionListener {
   public final ScheduleEditorFragment owner;

   public ModeSelectionListener(ScheduleEditorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onSelectionChanged(SimpleSpinner parent, long id) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
      // The long id is narrowed to int before comparison; an id matching none of the three leaves
      // the label unchanged and hides both lists.
      int selected = (int) id;
      ScheduleEditorFragment owner = this.owner;
      if (selected == 2131886182) {
         owner.getDayModeLayout().setText1ResId(2131886179);
      } else if (selected == 2131886187) {
         owner.getDayModeLayout().setText1ResId(2131886181);
      } else if (selected == 2131886185) {
         owner.getDayModeLayout().setText1ResId(2131886180);
      } else {
         owner.getClass();
      }

      // Each branch leaves at most one list showing and calls updateDaySummaryVisibility, so the
      // summary is refreshed on every selection.
      if (selected == 2131886187) {
         // 0 and 8 are View.VISIBLE and View.GONE.
         owner.getDayOfWeekList().setVisibility(0);
         owner.getDayList().setVisibility(8);
         owner.updateDaySummaryVisibility();
      } else if (selected == 2131886185) {
         owner.getDayList().setVisibility(0);
         owner.updateDaySummaryVisibility();
         owner.getDayOfWeekList().setVisibility(8);
      } else {
         owner.getDayOfWeekList().setVisibility(8);
         owner.getDayList().setVisibility(8);
         owner.updateDaySummaryVisibility();
      }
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
