package datepicker;

/**
 * Listener that the date picker (io.melnolor.datetimepicker.date.DatePicker) takes in init and
 * setOnDateChangedListener; PickerHelper is the one implementation and reads the picker's date
 * itself on the positive click, so no callback is declared.
 */
public interface DateChangedListener {
}
