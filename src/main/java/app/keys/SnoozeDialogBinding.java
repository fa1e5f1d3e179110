/*
 * Holds the snooze dialog's views as final fields. The constructor's ten arguments are stored in
 * order and are never reassigned.
 */
package app.keys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import io.leao.nap.view.CheckableFrameLayout;
import io.leao.nap.view.DayTextView;
import io.leao.nap.view.DynamicWidthSpinner;
import io.leao.nap.view.TimeTextView;

/**
 * View binding of layout/snooze_dialog (SnoozeDialogFragment.createView builds it).
 */
public final class SnoozeDialogBinding {

    public final LinearLayout root;
    public final DayTextView dayTextView;
    public final RadioButton dayTimeRadioButton;
    public final CheckBox notificationsDismissCheckBox;
    public final CheckableFrameLayout notificationsDismissLayout;
    /**
     * Typed as plain View, so any kind of view is accepted here.
     */
    public final View dismissDivider;
    public final TextView snoozeSummary;
    public final RadioButton snoozeTimeRadioButton;
    public final DynamicWidthSpinner snoozeTimeSpinner;
    public final TimeTextView timeTextView;

    /**
     * dayTimeRadioButton and snoozeTimeRadioButton are both RadioButton. Swapping those two
     * arguments still compiles, but each radio button would then be read under the other's name.
     */
    public SnoozeDialogBinding(LinearLayout root, DayTextView dayTextView, RadioButton dayTimeRadioButton,
            CheckBox notificationsDismissCheckBox, CheckableFrameLayout notificationsDismissLayout,
            View dismissDivider, TextView snoozeSummary, RadioButton snoozeTimeRadioButton,
            DynamicWidthSpinner snoozeTimeSpinner, TimeTextView timeTextView) {
        this.root = root;
        // Each field takes its argument unchanged, with no null check; a null here shows up only
        // when the field is read.
        this.dayTextView = dayTextView;
        this.dayTimeRadioButton = dayTimeRadioButton;
        this.notificationsDismissCheckBox = notificationsDismissCheckBox;
        this.notificationsDismissLayout = notificationsDismissLayout;
        this.dismissDivider = dismissDivider;
        this.snoozeSummary = snoozeSummary;
        this.snoozeTimeRadioButton = snoozeTimeRadioButton;
        this.snoozeTimeSpinner = snoozeTimeSpinner;
        this.timeTextView = timeTextView;
    }
}
