/*
 * Handles hardware keys for either a time picker or a seek bar preference, chosen by kind. For the
 * time picker, key-up events edit a list of typed key codes. Delete removes the last code and
 * announces it. Digits, and in 12-hour mode the AM/PM keys, either start keyboard entry or are
 * appended to the list. For the seek bar, key-down events are forwarded to the preference's
 * SeekBar view, except keys the preference rules out.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

import androidx.preference.PreferenceAccess;
import io.melnolor.datetimepicker.time.RadialTimePickerView;
import timepicker.TimePickerDelegate;

import java.util.ArrayList;

/**
 * kind 0 drives a TimePickerDelegate. Any other kind drives a SeekBarPreference.
 */
public final class KeyEventHandler implements View.OnKeyListener {

    public final int kind;
    public final Object target;

    public KeyEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int inputKeyCode, KeyEvent e) {
        boolean kept;
        switch (kind) {
            case 0:
                kept = false;
                // Only ACTION_UP is handled here; other actions return false, and a key-up starts
                // out as consumed.
                if (e.getAction() == KeyEvent.ACTION_UP) {
                    kept = true;
                    TimePickerDelegate clock = (TimePickerDelegate) target;
                    if (inputKeyCode == KeyEvent.KEYCODE_DEL) {
                        if (clock.inKbMode && !clock.typedTimes.isEmpty()) {
                            ArrayList typedTimes = clock.typedTimes;
                            // typedTimes holds key codes as Integers with the newest last, so
                            // removing the final element undoes the last key.
                            final int deleted = (Integer) typedTimes.remove(typedTimes.size() - 1);
                            // If the remaining keys no longer form a legal time, updateInputState
                            // is passed false.
                            if (!clock.isTypedTimeLegal()) {
                                clock.updateInputState(false);
                            }
                            String deletedKeyStr;
                            // The announced text is the AM or PM label for those key codes,
                            // otherwise the digit from valueForKeyCode, filled into
                            // deletedKeyFormat.
                            if (deleted == clock.getAmPmKeyCode(0)) {
                                deletedKeyStr = clock.amText;
                            } else if (deleted == clock.getAmPmKeyCode(1)) {
                                deletedKeyStr = clock.pmText;
                            } else {
                                deletedKeyStr = String.format("%d", TimePickerDelegate.valueForKeyCode(deleted));
                            }
                            final String deletedDescription = String.format(clock.deletedKeyFormat,
                                    deletedKeyStr);
                            clock.delegator.announceForAccessibility(deletedDescription);
                            clock.updateDisplay(true);
                        }
                        // Delete is reported as not consumed even when a key was removed.
                        kept = false;
                    } else if ((inputKeyCode == KeyEvent.KEYCODE_7)
                            || (inputKeyCode == KeyEvent.KEYCODE_8)
                            || (inputKeyCode == KeyEvent.KEYCODE_9)
                            || (inputKeyCode == KeyEvent.KEYCODE_0)
                            || (inputKeyCode == KeyEvent.KEYCODE_1)
                            || (inputKeyCode == KeyEvent.KEYCODE_2)
                            || (inputKeyCode == KeyEvent.KEYCODE_3)
                            || (inputKeyCode == KeyEvent.KEYCODE_4)
                            || (inputKeyCode == KeyEvent.KEYCODE_5)
                            || (inputKeyCode == KeyEvent.KEYCODE_6)
                            || (!clock.is24HourView && (inputKeyCode == clock.getAmPmKeyCode(0)
                                    || inputKeyCode == clock.getAmPmKeyCode(1)))) {
                        // The first accepted key switches to keyboard mode. Typed keys are
                        // cleared, and only if tryAddingKey accepts this key is inKbMode set, the
                        // display refreshed and dial input disabled.
                        if (!clock.inKbMode) {
                            RadialTimePickerView picker = clock.radialTimePickerView;
                            if (picker == null) {
                                Log.e("TimePickerClockDelegate", "Unable to initiate keyboard mode," +
                                        " TimePicker was null.");
                            } else {
                                clock.typedTimes.clear();
                                if (inputKeyCode == -1 || clock.tryAddingKey(inputKeyCode)) {
                                    clock.inKbMode = true;
                                    clock.updateInputState(false);
                                    clock.updateDisplay(false);
                                    picker.setInputEnabled(false);
                                }
                            }
                        } else {
                            // In keyboard mode the display refreshes only when the key is
                            // accepted; a rejected key is still reported as consumed.
                            if (clock.tryAddingKey(inputKeyCode)) {
                                clock.updateDisplay(false);
                            }
                        }
                    } else {
                        // Any other key is left unconsumed.
                        kept = false;
                    }
                }
                return kept;
            default:
                kept = false;
                // The seek bar branch acts on ACTION_DOWN only.
                if (e.getAction() == KeyEvent.ACTION_DOWN) {
                    SeekBarPreference seekBarPreference = (SeekBarPreference) target;
                    // Left and right are refused while the preference is not adjustable, so they
                    // never reach the seek bar.
                    if (!seekBarPreference.isAdjustable() && (inputKeyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            || inputKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                        return false;
                    }
                    // Center and Enter are never forwarded and return false.
                    if (inputKeyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || inputKeyCode == KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                    View seekBar = PreferenceAccess.seekBarOf(seekBarPreference);
                    if (seekBar == null) {
                        Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                    } else {
                        // The result is whatever the SeekBar's own onKeyDown reports; a missing
                        // SeekBar is logged and yields false.
                        kept = seekBar.onKeyDown(inputKeyCode, e);
                    }
                }
                return kept;
        }
    }
}
