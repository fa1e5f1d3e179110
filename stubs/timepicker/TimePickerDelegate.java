// Stand-in for the date/time picker library's clock delegate (not served by any registry): builds
// the views of io.melnolor.datetimepicker.time.TimePicker (a header with hour, minute and AM/PM
// above a RadialTimePickerView), keeps them in step, and runs keyboard entry of a time (keys
// handled by app.ui.KeyEventHandler kind 0, committed on focus loss by app.ui.FocusChangeHandler
// kind 0). The header has id time_header (0x7f090279) and the dial radial_picker (0x7f0901e8);
// taps on its hours, minutes, am_label and pm_label go to app.picker.ActionClickListener kind 1.
package timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.picker.ActionClickListener;
import app.ui.FocusChangeHandler;
import app.ui.KeyEventHandler;

import io.melnolor.datetimepicker.time.RadialTimePickerView;
import io.melnolor.datetimepicker.time.TimePicker;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class TimePickerDelegate implements RadialTimePickerView.OnValueSelectedListener {
    public final TimePicker delegator;
    public final Context context;
    public final RadialTimePickerView radialTimePickerView;
    public final TextView hourView;
    public final TextView minuteView;
    public final TextView amLabel;
    public final TextView pmLabel;
    public final String amText;
    public final String pmText;
    public final String deletedKeyFormat = "%1$s deleted";

    public boolean enabled = true;
    public boolean is24HourView;
    public boolean is24HourOverridden;
    public int initialHourOfDay;
    public int initialMinute;
    public boolean inKbMode;
    /** Keys typed in keyboard mode: KEYCODE_0..9, or the AM/PM key code. */
    public ArrayList<Integer> typedTimes = new ArrayList<>();
    public OnTimeChangedListener onTimeChangedListener;
    public ValidationCallback validationCallback;

    /** Typed key sequences that form a whole time, and every prefix of one (see updateLegalTimes). */
    private final Set<String> legalTimes = new HashSet<>();
    private final Set<String> legalPrefixes = new HashSet<>();

    public TimePickerDelegate(TimePicker delegator, Context context, AttributeSet attrs) {
        this.delegator = delegator;
        this.context = context;
        String[] amPm = new DateFormatSymbols(Locale.getDefault()).getAmPmStrings();
        amText = amPm[0];
        pmText = amPm[1];

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setId(0x7f090279);
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(0xFF009688);
        int pad = dp(16);
        header.setPadding(pad, pad, pad, pad);
        hourView = headerText(header, 44);
        TextView separator = headerText(header, 44);
        separator.setText(":");
        minuteView = headerText(header, 44);
        LinearLayout amPmLayout = new LinearLayout(context);
        amPmLayout.setOrientation(LinearLayout.VERTICAL);
        amPmLayout.setPadding(pad / 2, 0, 0, 0);
        header.addView(amPmLayout);
        amLabel = headerText(amPmLayout, 16);
        amLabel.setText(amText);
        pmLabel = headerText(amPmLayout, 16);
        pmLabel.setText(pmText);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        radialTimePickerView = new RadialTimePickerView(context);
        radialTimePickerView.setId(0x7f0901e8);
        LinearLayout.LayoutParams dialParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialParams.setMargins(pad, pad, pad, pad);
        root.addView(radialTimePickerView, dialParams);
        delegator.addView(root);

        radialTimePickerView.listener = this;
        hourView.setId(0x7f09011d);
        minuteView.setId(0x7f09017f);
        amLabel.setId(0x7f09005c);
        pmLabel.setId(0x7f0901df);
        ActionClickListener headerClickListener = new ActionClickListener(1, this);
        hourView.setOnClickListener(headerClickListener);
        minuteView.setOnClickListener(headerClickListener);
        amLabel.setOnClickListener(headerClickListener);
        pmLabel.setOnClickListener(headerClickListener);
        delegator.setFocusable(true);
        delegator.setFocusableInTouchMode(true);
        delegator.setOnKeyListener(new KeyEventHandler(0, this));
        delegator.setOnFocusChangeListener(new FocusChangeHandler(0, this));

        Calendar now = Calendar.getInstance();
        initialize(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), null, 0);
    }

    private TextView headerText(ViewGroup parent, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        parent.addView(view);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the time and mode (a null is24Hour follows the system setting); keyboard mode stays. */
    public void initialize(int hour, int minute, Boolean is24Hour, int currentItemShowing) {
        initialHourOfDay = hour;
        initialMinute = minute;
        is24HourOverridden = is24Hour != null;
        is24HourView = is24Hour != null ? is24Hour : DateFormat.is24HourFormat(context);
        updateLegalTimes();
        updateUi(currentItemShowing);
    }

    public void updateUi(int currentItemShowing) {
        updateRadialPicker(currentItemShowing);
        updateHeaderAmPm();
        updateHeaderHour(initialHourOfDay, false);
        updateHeaderMinute(initialMinute, false);
        delegator.invalidate();
    }

    public void updateRadialPicker(int currentItemShowing) {
        radialTimePickerView.initialize(initialHourOfDay, initialMinute, is24HourView);
        setCurrentItemShowing(currentItemShowing, false);
    }

    public void setCurrentItemShowing(int index, boolean animate) {
        radialTimePickerView.setCurrentItemShowing(index, animate);
        hourView.setAlpha(index == 0 ? 1f : 0.6f);
        minuteView.setAlpha(index == 1 ? 1f : 0.6f);
    }

    public Integer getCurrentHour() {
        return radialTimePickerView.getCurrentHour();
    }

    public void updateHeaderHour(int hourOfDay, boolean announce) {
        int hour = hourOfDay % 24;
        if (!is24HourView) {
            hour %= 12;
            if (hour == 0) hour = 12;
        }
        String text = is24HourView ? String.format(Locale.getDefault(), "%02d", hour)
                : String.format(Locale.getDefault(), "%d", hour);
        hourView.setText(text);
        if (announce) delegator.announceForAccessibility(text);
    }

    public void updateHeaderMinute(int minute, boolean announce) {
        String text = String.format(Locale.getDefault(), "%02d", minute % 60);
        minuteView.setText(text);
        if (announce) delegator.announceForAccessibility(text);
    }

    public void updateHeaderAmPm() {
        int visibility = is24HourView ? View.GONE : View.VISIBLE;
        amLabel.setVisibility(visibility);
        pmLabel.setVisibility(visibility);
        setPeriod(initialHourOfDay < 12 ? 0 : 1);
    }

    /** Marks AM (0) or PM (1) in the header; the dial's half of the day is set apart. */
    public void setPeriod(int amOrPm) {
        amLabel.setAlpha(amOrPm == 0 ? 1f : 0.6f);
        pmLabel.setAlpha(amOrPm == 0 ? 0.6f : 1f);
    }

    /** Shows hours (0) or minutes (1) on the dial, announcing the switch if asked. */
    public void select(int index, boolean animate, boolean announce) {
        setCurrentItemShowing(index, animate);
        if (announce) {
            delegator.announceForAccessibility(index == 0 ? "Hours" : "Minutes");
        }
    }

    @Override
    public void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance) {
        if (pickerIndex == 0) {
            if (initialHourOfDay != newValue) delegator.performHaptic();
            initialHourOfDay = newValue;
            updateHeaderHour(newValue, false);
            updateHeaderAmPm();
            if (autoAdvance) setCurrentItemShowing(1, true);
        } else {
            if (initialMinute != newValue) delegator.performHaptic();
            initialMinute = newValue;
            updateHeaderMinute(newValue, false);
        }
        delegator.invalidate();
    }

    public void populateAccessibilityEvent(AccessibilityEvent event) {
        String time = hourView.getText() + ":" + minuteView.getText();
        if (!is24HourView) time += " " + (initialHourOfDay < 12 ? amText : pmText);
        event.getText().add(time);
    }

    /** Reports to the validation callback whether the shown time may be accepted. */
    public void setDoneEnabled(boolean enabled) {
        if (validationCallback != null) validationCallback.onValidationChanged(enabled);
    }

    public void updateInputState(boolean valid) {
        setDoneEnabled(valid);
    }

    /**
     * Shows the typed keys in the header, filling HH:MM from the right with '-' for keys still
     * missing; outside keyboard mode (or with nothing typed and allowEmptyDisplay) it shows the
     * dial's time.
     */
    public void updateDisplay(boolean allowEmptyDisplay) {
        if (!inKbMode || (allowEmptyDisplay && typedTimes.isEmpty())) {
            int hour = radialTimePickerView.getCurrentHour();
            initialHourOfDay = hour;
            initialMinute = radialTimePickerView.getCurrentMinute();
            updateHeaderHour(hour, false);
            updateHeaderMinute(initialMinute, false);
            updateHeaderAmPm();
            return;
        }
        char[] slots = {'-', '-', '-', '-'};
        int slot = 3;
        for (int k = typedTimes.size() - 1; k >= 0 && slot >= 0; k--) {
            int value = valueForKeyCode(typedTimes.get(k));
            if (value >= 0) slots[slot--] = (char) ('0' + value);
        }
        hourView.setText(new String(slots, 0, 2));
        minuteView.setText(new String(slots, 2, 2));
        if (!is24HourView) {
            boolean pm = !typedTimes.isEmpty() && typedTimes.get(typedTimes.size() - 1) == getAmPmKeyCode(1);
            setPeriod(pm ? 1 : 0);
        }
    }

    /** Rebuilds the key sequences that are legal times in the current 12/24-hour mode. */
    public void updateLegalTimes() {
        legalTimes.clear();
        legalPrefixes.clear();
        if (is24HourView) {
            for (int h = 0; h < 24; h++) {
                for (int m = 0; m < 60; m++) {
                    addLegal(String.format(Locale.US, "%02d%02d", h, m));
                    if (h < 10) addLegal(String.format(Locale.US, "%d%02d", h, m));
                }
            }
        } else {
            for (int h = 1; h <= 12; h++) {
                for (int m = 0; m < 60; m++) {
                    for (char amPm : new char[]{'a', 'p'}) {
                        addLegal(String.format(Locale.US, "%d%02d%c", h, m, amPm));
                        if (h < 10) addLegal(String.format(Locale.US, "0%d%02d%c", h, m, amPm));
                    }
                }
            }
        }
    }

    private void addLegal(String sequence) {
        legalTimes.add(sequence);
        for (int k = 0; k <= sequence.length(); k++) legalPrefixes.add(sequence.substring(0, k));
    }

    private String typedSequence(ArrayList<Integer> keys) {
        StringBuilder sequence = new StringBuilder();
        for (int key : keys) {
            if (key == getAmPmKeyCode(0)) sequence.append('a');
            else if (key == getAmPmKeyCode(1)) sequence.append('p');
            else sequence.append((char) ('0' + valueForKeyCode(key)));
        }
        return sequence.toString();
    }

    public boolean isTypedTimeLegal() {
        return legalTimes.contains(typedSequence(typedTimes));
    }

    /** Adds the key if the typed keys can still become a legal time; reports validity. */
    public boolean tryAddingKey(int keyCode) {
        ArrayList<Integer> candidate = new ArrayList<>(typedTimes);
        candidate.add(keyCode);
        if (!legalPrefixes.contains(typedSequence(candidate))) return false;
        typedTimes.add(keyCode);
        updateInputState(isTypedTimeLegal());
        return true;
    }

    /** Applies a legal typed time to the dial and leaves keyboard mode. */
    public void commitTypedTime() {
        String sequence = typedSequence(typedTimes);
        boolean pm = sequence.endsWith("p");
        String digits = sequence.replaceAll("[ap]", "");
        int hour = Integer.parseInt(digits.substring(0, digits.length() - 2));
        int minute = Integer.parseInt(digits.substring(digits.length() - 2));
        if (!is24HourView) hour = hour % 12 + (pm ? 12 : 0);
        inKbMode = false;
        typedTimes.clear();
        radialTimePickerView.initialize(hour, minute, is24HourView);
        radialTimePickerView.setInputEnabled(true);
        updateDisplay(false);
        setDoneEnabled(true);
    }

    /** The key that types AM (0) or PM (1): the letter its text starts with, or -1. */
    public int getAmPmKeyCode(int amOrPm) {
        String text = (amOrPm == 0 ? amText : pmText).toLowerCase(Locale.getDefault());
        char first = text.isEmpty() ? 0 : text.charAt(0);
        return first >= 'a' && first <= 'z' ? KeyEvent.KEYCODE_A + (first - 'a') : -1;
    }

    public static int valueForKeyCode(int keyCode) {
        return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 ? keyCode - KeyEvent.KEYCODE_0 : -1;
    }
}
