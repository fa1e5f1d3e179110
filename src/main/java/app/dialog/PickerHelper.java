/*
 * Builds the content of the date picker dialog (kind 0) or time picker dialog (any other kind) for
 * DialogHelperBase.createDialog. The constructor picks the theme attribute from kind. createView
 * inflates the layout and keeps the picker in picker. It seeds the picker from the arguments
 * bundle only on first creation and registers this helper as change listener and validation
 * target. buildDialog places the view on the builder and attaches a PickerClickListener of the
 * same kind. At click time, that listener reads picker and cancelListener from this helper, so the
 * positive button acts only if cancelListener has been set.
 */
package app.dialog;

import app.api.call.DialogWrapper;

import app.handler.DialogBuilder;
import androidx.fragment.app.FragmentActivity;

import haptic.HapticFrameLayout;

import datepicker.DateChangedListener;

import timepicker.OnTimeChangedListener;

import callback.IndexedCallback;

import dispatch.DispatchingCallback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import io.melnolor.datetimepicker.date.DatePicker;
import io.melnolor.datetimepicker.time.TimePicker;

public class PickerHelper extends DialogHelperBase implements DateChangedListener, OnTimeChangedListener {
    public final int kind;
    public DialogInterface.OnCancelListener cancelListener;
    public HapticFrameLayout picker;

    @Override
    public DialogWrapper buildDialog(DialogWrapper dialogWrapper, View view) {
        // Any kind other than 0 gets the time behaviour.
        switch (this.kind) {
            case 0:
                ((DialogBuilder) dialogWrapper.wrapped).view = view;
                // The listener holds this helper rather than copied values, so it reads the picker
                // as it stands when clicked.
                dialogWrapper.setPositiveButton(2131886217, new PickerClickListener(0, this));
                return dialogWrapper;
            default:
                ((DialogBuilder) dialogWrapper.wrapped).view = view;
                dialogWrapper.setPositiveButton(2131886217, new PickerClickListener(1, this));
                return dialogWrapper;
        }
    }

    @Override
    public View createView(FragmentActivity dismissJob, LayoutInflater layoutInflater, Bundle bundle, Bundle bundle2) {
        switch (this.kind) {
            case 0:
                View inflate = layoutInflater.inflate(2131492930, null);
                DatePicker datePicker = (DatePicker) inflate.findViewById(2131296424);
                this.picker = datePicker;
                // A null saved state means first creation, so the arguments must supply year,
                // month and day; getInt gives 0 for a missing key. On restore, only the listener
                // is attached.
                if (bundle == null) {
                    int i6 = bundle2.getInt("year");
                    int i7 = bundle2.getInt("month");
                    int i8 = bundle2.getInt("day");
                    datePicker.d(i6, i7, i8, this);
                } else {
                    datePicker.setOnDateChangedListener(this);
                }
                ((DatePicker) this.picker).setValidationCallback(new IndexedCallback(2));
                return inflate;
            default:
                final View inflate2 = layoutInflater.inflate(2131493077, null);
                TimePicker timePicker = (TimePicker) inflate2.findViewById(2131296887);
                this.picker = timePicker;
                // As with the date, the arguments seed the time only on first creation.
                if (bundle == null) {
                    int i9 = bundle2.getInt("hour");
                    int i10 = bundle2.getInt("minute");
                    // A missing is24Hour key yields null, which is passed to the picker as is.
                    Boolean bool = (Boolean) bundle2.getSerializable("is24Hour");
                    TimePicker timePicker2 = (TimePicker) inflate2.findViewById(2131296887);
                    this.picker = timePicker2;
                    timePicker2.setCurrentHour(i9);
                    ((TimePicker) this.picker).setCurrentMinute(i10);
                    ((TimePicker) this.picker).setIs24Hour(bool);
                }
                ((TimePicker) this.picker).setOnTimeChangedListener(this);
                ((TimePicker) this.picker).setValidationCallback(new DispatchingCallback(8, this));
                return inflate2;
        }
    }

    // The measuring members belong to the orientation kind of DialogHelperBase
    // (recycler.AxisOrientationHelper); a picker measures nothing.
    @Override public int getDecoratedEnd(View view) { return 0; }
    @Override public int getDecoratedEndInOther(View view) { return 0; }
    @Override public int getDecoratedMeasurement(View view) { return 0; }
    @Override public int getDecoratedMeasurementInOther(View view) { return 0; }
    @Override public int getDecoratedStart(View view) { return 0; }
    @Override public int getDecoratedStartInOther(View view) { return 0; }
    @Override public int getEndAfterPadding() { return 0; }
    @Override public int getEndPadding() { return 0; }
    @Override public int getSize() { return 0; }
    @Override public int getStartAfterPadding() { return 0; }
    @Override public int getStartPadding() { return 0; }
    @Override public int getTotalSpace() { return 0; }
    @Override public int getTotalSpaceInOther() { return 0; }
    @Override public void offsetChildren(int i5) { }

    /**
     * Kind 1 resolves theme attribute 2130969905; any other kind, such as 0, resolves 2130968974.
     */
    public PickerHelper(int i5) {
        super(i5 == 1 ? 2130969905 : 2130968974);
        this.kind = i5;
    }
}
