package app.selection;

import app.ui2.SnoozeDialogFragment;
import app.widget.SelectionListener;
import app.widget.SimpleSpinner;

/**
 * The snooze dialog's preset spinner listener: choosing another preset selects the preset option
 * (the snooze-time radio button), as picking a day or time selects the day-and-time one.
 */
public final class SnoozeTimeSelectionListener implements SelectionListener {
    public final SnoozeDialogFragment owner;

    public SnoozeTimeSelectionListener(SnoozeDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionCleared(SimpleSpinner spinner) {
    }

    @Override
    public void onSelectionChanged(SimpleSpinner spinner, long selectedItemId) {
        owner.getSnoozeTimeRadioButton().setChecked(true);
    }

    @Override
    public void onSelectionUpdated(SimpleSpinner spinner, long selectedItemId) {
    }
}
