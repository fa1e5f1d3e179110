package timepicker;

/**
 * Callback the pickers (TimePicker.setValidationCallback, DatePicker.setValidationCallback) hand
 * their validity to: valid is false while the entered value can't be accepted.
 */
public interface ValidationCallback {
    void onValidationChanged(boolean valid);
}
