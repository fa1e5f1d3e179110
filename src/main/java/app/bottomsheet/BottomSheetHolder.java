package app.bottomsheet;

/**
 * Registered with the sheet behavior's W list. Only one instance per dialog is ever added.
 */
public final class BottomSheetHolder {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetHolder(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }
}
