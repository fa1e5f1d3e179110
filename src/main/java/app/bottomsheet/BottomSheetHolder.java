package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Registered as the sheet behavior's callback. Only one instance per dialog is ever added; it hands
 * state changes to the dialog.
 */
public final class BottomSheetHolder extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetHolder(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        this.bottomSheet.onStateChanged(bottomSheet, newState);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
