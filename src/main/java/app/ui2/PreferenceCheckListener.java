/*
 * Keeps the buttons of one column inside a dialog's TitleBarLayout rows mutually exclusive and
 * saves the chosen pair as one packed preference value. Each listener knows whether its button is
 * the first or second button of a row. When its button is checked, it unchecks the other buttons
 * of that column. It then combines its tag value with the tag of the button findCheckedButton
 * returns for the opposite flag, and commits the result if the preference's change listener
 * accepts it.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.preference.DialogPreference;

import app.helpers2.AppUtils;
import app.widget.TitleBarLayout;
import swipe.DateFormatStyle;

public final class PreferenceCheckListener
   implements CompoundButton.OnCheckedChangeListener {

   public final AccentColorPreferenceDialog owner;
   public final boolean isFirstButton;

   public PreferenceCheckListener(AccentColorPreferenceDialog owner, boolean isFirstButton) {
      this.isFirstButton = isFirstButton;
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Unchecks do nothing; only a newly checked button drives the update.
      if (!isChecked) return;

      final AccentColorPreferenceDialog dialog = owner;
      ViewGroup radioGroupContainer = dialog.radioGroupContainer;
      boolean isFirstDisplay = isFirstButton;

      if (radioGroupContainer != null) {
         int childCount = radioGroupContainer.getChildCount();
         for (int i = 0; i < childCount; i++) {
            View childView = radioGroupContainer.getChildAt(i);
            TitleBarLayout barLayout = null;
            // Children that are not TitleBarLayout rows are skipped.
            if (childView instanceof TitleBarLayout) {
               barLayout = (TitleBarLayout) childView;
            }
            if (barLayout != null) {
               View targetView = null;
               if (isFirstDisplay) {
                  targetView = barLayout.getButton1View();
               } else {
                  targetView = barLayout.getButton2View();
               }
               CompoundButton button = AccentColorPreferenceDialog.findButton(targetView);
               if (button != null) {
                  // Only the clicked button stays checked in this column; for example, clicking
                  // the button in row 2 unchecks the ones in rows 1 and 3.
                  boolean shouldCheck = (button == buttonView);
                  button.setChecked(shouldCheck);
               }
            }
         }
      }

      DateFormatStyle itemTag = AccentColorPreferenceDialog.getItemTag(dialog, buttonView);
      // When getItemTag yields null, nothing is saved.
      if (itemTag != null) {
         int tagValue = itemTag.value;
         if (isFirstDisplay) {
            CompoundButton checkedBtn = AccentColorPreferenceDialog.findCheckedButton(dialog, false);
            DateFormatStyle checkedTag = AccentColorPreferenceDialog.getItemTag(dialog, checkedBtn);
            if (checkedTag != null) {
               // The first-column tag is the first argument: tag 3 here with 5 checked opposite
               // gives packTagBits(3, 5).
               Integer packed = AppUtils.packTagBits(tagValue, checkedTag.value);
               DialogPreference preference = dialog.getDialogPreference();
               // callChangeListener lets the preference's listener veto the change; only an
               // accepted value reaches checkPreferenceValue.
               if (preference != null && preference.callChangeListener(packed)) {
                  dialog.checkPreferenceValue(preference, packed);
               }
            }
         } else {
            CompoundButton checkedBtn = AccentColorPreferenceDialog.findCheckedButton(dialog, true);
            DateFormatStyle checkedTag = AccentColorPreferenceDialog.getItemTag(dialog, checkedBtn);
            if (checkedTag != null) {
               // The argument order is kept for second-column changes: opposite tag 3 and this tag
               // 5 also give packTagBits(3, 5).
               Integer packed = AppUtils.packTagBits(checkedTag.value, tagValue);
               DialogPreference preference = dialog.getDialogPreference();
               if (preference != null && preference.callChangeListener(packed)) {
                  dialog.checkPreferenceValue(preference, packed);
               }
            }
         }
      }
   }
}
