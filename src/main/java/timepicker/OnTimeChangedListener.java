package timepicker;

/**
 * Listener that the time picker (io.melnolor.datetimepicker.time.TimePicker) takes in
 * setOnTimeChangedListener; PickerHelper is the one implementation and reads the picker's time
 * itself on the positive click, so no callback is declared.
 */
public interface OnTimeChangedListener {
}
