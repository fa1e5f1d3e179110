/*
 * Makes the listed RadioButtons act as one group for SnoozeDialogFragment and highlights the input
 * views of whichever mode is checked: the snooze-time spinner, or the day and time texts.
 */
package app.ui2;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SnoozeDialogFragment owner;

    public final ArrayList<RadioButton> buttons;
    /**
     * True while updateButtonStates is setting the buttons, so checks caused by its own setChecked
     * calls return at once.
     */
    public boolean updating;

    public RadioGroupCheckListener(SnoozeDialogFragment owner) {
        this.owner = owner;
        this.buttons = new ArrayList<>();
    }

    public final void updateButtonStates(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");

        if (updating) {
            return;
        }

        updating = true;

        Iterator buttons = this.buttons.iterator();

        while (buttons.hasNext()) {
            RadioButton button = (RadioButton) buttons.next();
            if (Intrinsics.areEqual(button, buttonView)) {
                button.setChecked(isChecked);
            } else {
                // The other buttons get the opposite state; with two buttons, unchecking one
                // checks the other.
                button.setChecked(!isChecked);
            }
        }

        updating = false;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");

        boolean snoozeTimeMode = isChecked;

        updateButtonStates(buttonView, snoozeTimeMode);

        // Read after the update, so the highlight follows the final group state.
        boolean snoozeTimeSpinnerSelect = owner.getSnoozeTimeRadioButton().isChecked();

        // With neither mode radio checked, the selection highlights stay as they were.
        if (snoozeTimeSpinnerSelect) {
            owner.getSnoozeTimeSpinner().setSelected(true);
            owner.getDayTextView().setSelected(false);
            owner.getTimeTextView().setSelected(false);
        } else {
            boolean dayTimeModeSelected = owner.getDayTimeRadioButton().isChecked();
            if (dayTimeModeSelected) {
                owner.getSnoozeTimeSpinner().setSelected(false);
                owner.getDayTextView().setSelected(true);
                owner.getTimeTextView().setSelected(true);
            }
        }
    }
}
