package app.dialog;

/**
 * Marker type of the dialog fragments that host their own dialog (BottomSheetDialogFragment).
 * Nothing calls members through it.
 */
public interface DialogHolder {
}
