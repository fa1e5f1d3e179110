/*
 * Shows a preference dialog with one row per DateFormatStyle entry, each row holding two check
 * buttons whose states come from a single packed Integer preference. configureBuilder first sets
 * up the dialog from the parent DialogPreference. onViewCreated then inflates a row per style. In
 * each row it checks the first-column button whose style value equals the stored value's high
 * bits, and the second-column button whose value equals its low bits. Every row is wired to the
 * same click and check listeners, and the row container is kept so that findCheckedButton and
 * setAccentColor can walk the same rows later.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.preference.DialogPreference;

import app.compat.AppUtilsKt;
import app.dialog.AccentDialogFragment;
import androidx.appcompat.app.AlertDialog;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.picker.ActionClickListener;
import app.ui.settings.PreferenceHost;
import app.widget.TitleBarLayout;
import dialog.DialogBuilder;
import swipe.DateFormatStyle;
import swipe.IntResolver;

public final class AccentColorPreferenceDialog extends AccentDialogFragment implements PreferenceHost, IntResolver {
    /**
     * Holds the container filled in onViewCreated and stays null until then, so before the view
     * exists findCheckedButton returns null and setAccentColor only reaches the superclass.
     */
    public ViewGroup radioGroupContainer;

    /**
     * Packs two parts into one int through AppUtils.packTagBits; toIntValue and sizeOf read packed
     * values back as low and high bits.
     */
    @Override
    public final int combine(int index, int flag) {
        return AppUtils.packTagBits(index, flag);
    }

    @Override
    public final void configureBuilder(DialogBuilder builder) {
        builder.inflateLayout(2131492977);
        alert.DialogParams params = builder.params;
        // The custom view and title are cleared, so the inflated rows of check buttons show.
        params.customView = null;
        params.customTitle = null;
        // When no parent preference is found, the builder keeps whatever message and positive
        // button text it already had.
        DialogPreference pref = AppHelpers.findParentDialogPreference(this);
        if (pref != null) {
            // The preference's dialog message and positive button text replace the builder's values
            // only when they are non-null.
            CharSequence dialogMessage = pref.getDialogMessage();
            if (dialogMessage != null) {
                params.message = dialogMessage;
            }
            CharSequence positiveButtonText = pref.getPositiveButtonText();
            if (positiveButtonText != null) {
                params.positiveText = positiveButtonText;
                // With no listener the positive button only closes the dialog.
                params.positiveListener = null;
            }
        }
    }

    @Override
    public final void onViewCreated(AlertDialog dialog, View view, Bundle savedInstanceState) {
        super.onViewCreated(dialog, view, savedInstanceState);
        // Keeps the parent's state save from covering these dynamically added rows; their checked
        // state is instead rebuilt below from the stored preference each time the view is created.
        view.setSaveFromParentEnabled(false);
        ScrollView scrollView = (ScrollView) view.findViewById(2131296769);
        if (scrollView != null) {
            AppUtilsKt.addLayoutListener(scrollView, dialog);
        }
        ViewGroup container = (ViewGroup) view.findViewById(2131296408);
        if (container != null) {
            this.radioGroupContainer = container;
            Integer pref = AppHelpers.getPreferenceValueOrDefault(this, null);
            // The high bits select the first column and the low bits the second; a row whose style
            // value equals the high bits starts with its first button checked.
            int primaryVal = AppUtils.getHighBits(pref);
            int secondaryVal = AppUtils.getLowBits(pref);
            // One row is inflated and appended per entry, in the order of STYLES.
            for (DateFormatStyle item : DateFormatStyle.STYLES) {
                TitleBarLayout layout = (TitleBarLayout) AppUtilsKt.inflateView(container, 2131492926, false);
                View btn1 = layout.getButton1View();
                // A side whose view is not a FrameLayout is skipped, so it gets neither the click
                // listener nor a tagged button.
                FrameLayout btn1FrameLayout = btn1 instanceof FrameLayout ? (FrameLayout) btn1 : null;
                if (btn1FrameLayout != null) {
                    btn1FrameLayout.setOnClickListener(this.onClickListener);
                    CompoundButton btnView = findButton(btn1FrameLayout);
                    if (btnView != null) {
                        // The tag carries the style entry, so getItemTag and the listeners can map
                        // a button back to the style it stands for.
                        btnView.setTag(item);
                        btnView.setChecked(item.value == primaryVal);
                        // Check changes on the first column go to positiveCheckListener, and those
                        // on the second column go to negativeCheckListener below.
                        btnView.setOnCheckedChangeListener(this.positiveCheckListener);
                    }
                }
                View btn2 = layout.getButton2View();
                FrameLayout btn2FrameLayout = btn2 instanceof FrameLayout ? (FrameLayout) btn2 : null;
                if (btn2FrameLayout != null) {
                    btn2FrameLayout.setOnClickListener(this.onClickListener);
                    CompoundButton btnView2 = findButton(btn2FrameLayout);
                    if (btnView2 != null) {
                        btnView2.setTag(item);
                        btnView2.setChecked(item.value == secondaryVal);
                        btnView2.setOnCheckedChangeListener(this.negativeCheckListener);
                    }
                }
                layout.getTitleTextView().setText(item.label);
                container.addView(layout);
            }
        }
    }

    // Returns the first child of the given view if it is a CompoundButton.
    public static CompoundButton findButton(View view) {
        // Yields null for a view that is not a ViewGroup, for an empty group, and for a first
        // child that is not a CompoundButton.
        ViewGroup vg = view instanceof ViewGroup ? (ViewGroup) view : null;
        View firstChild = vg != null ? vg.getChildAt(0) : null;
        return firstChild instanceof CompoundButton ? (CompoundButton) firstChild : null;
    }


    /**
     * A single click listener shared by both button frames of every row, built with this dialog as
     * its target.
     */
    public final ActionClickListener onClickListener = new ActionClickListener(11, this);

    @Override
    public final SharedPreferences getSharedPreferences() {
        // Returns null when the fragment has no context, has no arguments, or its arguments lack
        // the name; otherwise opens the named file with mode 0, which is Context.MODE_PRIVATE.
        Context ctx = getContext();
        SharedPreferences prefs = null;
        if (ctx != null) {
            String key = null;
            Bundle args = getArguments();
            if (args != null) {
                key = args.getString("17___key");
            }
            if (key != null) {
                prefs = ctx.getSharedPreferences(key, 0);
            }
        }
        return prefs;
    }

    @Override
    public final DialogPreference getDialogPreference() {
        return AppHelpers.findParentDialogPreference(this);
    }

    /**
     * The Integer is unboxed, so a null value throws NullPointerException before AppHelpers is
     * reached.
     */
    public final boolean checkPreferenceValue(DialogPreference preference, Integer value) {
        return AppHelpers.persistPreferenceValue(this, preference, value.intValue());
    }

    @Override
    public final String getPreferenceKey() {
        // Null when there are no arguments or the key entry is absent.
        String key = null;
        Bundle args = getArguments();
        if (args != null) {
            key = args.getString("18___key");
        }
        return key;
    }

    @Override
    public final int toIntValue(Integer value) {
        // Low bits are the part onViewCreated matches against the second-column buttons.
        return AppUtils.getLowBits(value);
    }

    @Override
    public final int sizeOf(Integer value) {
        // High bits are the part onViewCreated matches against the first-column buttons.
        return AppUtils.getHighBits(value);
    }

    public static final int NO_INDEX = 0;

    // Returns the checked button of the first (true) or second (false) column, if any.
    public static final CompoundButton findCheckedButton(AccentColorPreferenceDialog parent, boolean isPositiveButton) {
        ViewGroup container = parent.radioGroupContainer;

        if (container == null) {
            return null;
        } else {
            // Scans rows top to bottom and returns the first checked button in the chosen column,
            // so if several are checked only the topmost counts; children that are not
            // TitleBarLayout rows are skipped.
            int count = container.getChildCount();

            for (int i = 0; i < count; i++) {
                View childView = container.getChildAt(i);
                TitleBarLayout layout = childView instanceof TitleBarLayout ? (TitleBarLayout) childView : null;
                if (layout != null) {
                    View controlView = isPositiveButton ? layout.getButton1View() : layout.getButton2View();
                    CompoundButton button = findButton(controlView);
                    if (button != null) {
                        if (button.isChecked()) {
                            return button;
                        }
                    }
                }
            }

            return null;
        }
    }

    public static final DateFormatStyle getItemTag(AccentColorPreferenceDialog parent, CompoundButton button) {
        // Yields null for a null button or for a tag that is not a DateFormatStyle.
        Object tag = button != null ? button.getTag() : null;

        DateFormatStyle res = null;
        if (tag instanceof DateFormatStyle) {
            res = (DateFormatStyle) tag;
        }
        return res;
    }

    /**
     * Constructed with true to serve the first column; the listener below is constructed with
     * false for the second.
     */
    public final PreferenceCheckListener positiveCheckListener = new PreferenceCheckListener(this, true);

    public final PreferenceCheckListener negativeCheckListener = new PreferenceCheckListener(this, false);

    @Override
    public final void setAccentColor(int accentColor) {
        super.setAccentColor(accentColor);
        // The rows are walked only after the superclass has applied the color, so both the tint of
        // both buttons in each row and the row itself follow the new color.
        ViewGroup container = this.radioGroupContainer;

        if (container == null) {
            return;
        }
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = container.getChildAt(i);
            TitleBarLayout layout = childView instanceof TitleBarLayout ? (TitleBarLayout) childView : null;
            if (layout != null) {
                CompoundButton cb1 = findButton(layout.getButton1View());
                if (cb1 != null) {
                    applyRadioTint(cb1, accentColor);
                }
                CompoundButton cb2 = findButton(layout.getButton2View());
                if (cb2 != null) {
                    applyRadioTint(cb2, accentColor);
                }
                layout.setAccentColor(accentColor);
            }
        }
    }
}
