package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.accent.ActivityFragmentHost;
import app.accent.FragmentLike;
import app.accent.ThemeColorSpec;
import app.helpers.AppHelpers;
import tint.TintHelper;
import tint.TintManagerColors;
import tint.TintManagerHost;

/**
 * A builder dialog that takes the accent colour as the accented pickers do (AccentDatePickerDialog):
 * from the colour spec in its arguments or from its host activity, and tints its buttons with it.
 * The feed editor, search and snooze dialogs extend it.
 */
public abstract class AccentDialogFragment extends dialog.BaseDialogFragment implements FragmentLike, TintManagerHost {

    public TintManagerColors tintManagerColors;
    public Integer accentColor;

    @Override
    public boolean isAccentEnabled() {
        return AppHelpers.isAccentEnabled(this);
    }

    @Override
    public ThemeColorSpec getFragmentHelper() {
        return AppHelpers.<ThemeColorSpec>getStoredParcelable(this);
    }

    @Override
    public Bundle getSavedArguments() {
        return AppHelpers.getArguments(this);
    }

    @Override
    public ActivityFragmentHost getThemeDelegate() {
        return AppHelpers.asActivityHost(this);
    }

    @Override
    public boolean setOverlay(boolean nightMode) {
        return AppHelpers.applyAccentColor(this, nightMode);
    }

    /** Takes the accent once the dialog and its views exist: subclasses tint their own views with it (CheckboxFragment's box). */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        AppHelpers.attachFragmentToHost(this);
        return inflater;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // A colour set before the dialog was showing could not reach the buttons.
        if (accentColor != null) {
            tintButtons(accentColor);
        }
    }

    @Override
    public Integer getAccentColor() {
        return accentColor;
    }

    @Override
    public void setAccentColor(int color) {
        accentColor = color;
        tintButtons(color);
    }

    /** Tints the positive, negative and neutral buttons while the dialog is showing. */
    public final void tintButtons(int color) {
        Dialog dialog = getDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return;
        }
        AlertDialog alertDialog = (AlertDialog) dialog;
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int w : which) {
            Button button = alertDialog.getButton(w);
            if (button != null) {
                TintHelper.setTextTint(this, button, color);
            }
        }
    }

    public final void applyRadioTint(CompoundButton button, int color) {
        TintHelper.setButtonTint(this, button, color);
    }

    @Override
    public TintManagerColors getTintManagerColors() {
        return tintManagerColors;
    }

    @Override
    public void setTintManagerColors(TintManagerColors colors) {
        tintManagerColors = colors;
    }

    @Override
    public void setEditTextTint(EditText editText, int color) {
        TintHelper.setBackgroundTint(this, editText, color);
    }
}
