/*
 * A footer holding up to two buttons, inflated from one of two button-pair layouts chosen by the
 * view's horizontal gravity. Button labels come from styled attributes, and a button without a
 * label gets visibility 8. Accent coloring tints both buttons' text. The footer also hosts the
 * tint colors that TintHelper uses when tinting edit texts.
 */
package io.leao.nap.view;

import tint.TintHelper;
import tint.TintManagerColors;
import tint.TintManagerHost;

import app.accent.AccentColorable;

import app.compat.AppUtilsKt;

import app.di.StyleableIds;

import io.leao.nap.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class FooterLayout extends RelativeLayout implements AccentColorable, TintManagerHost {
    public Integer accentColor;
    public final Button button1;
    public final Button button2;
    public TintManagerColors tintManagerColors;

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Gravity is resolved against the layout direction and then masked, so relative and
        // absolute gravities compare alike.
        int arrangement = Gravity.getAbsoluteGravity(getGravity(), getLayoutDirection()) & 8388615;
        int startPadding = getResources().getDimensionPixelSize(R.dimen.digit_margin_vertical);
        // A masked gravity of 3 picks the start layout and raises the left padding to at least the
        // dimension; any other value picks the end layout and raises the right padding instead.
        if (arrangement == 3) {
            AppUtilsKt.inflateAndAdd(this, R.layout.button_pair_vertical_start_alt);
            setPadding(Math.max(getPaddingLeft(), startPadding), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } else {
            AppUtilsKt.inflateAndAdd(this, R.layout.button_pair_vertical_end_alt);
            setPadding(getPaddingLeft(), getPaddingTop(), Math.max(getPaddingRight(), startPadding), getPaddingBottom());
        }
        // Both buttons are fetched by index and cast, so the inflated layout must put them as the
        // first two children.
        this.button1 = (Button) getChildAt(0);
        this.button2 = (Button) getChildAt(1);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FooterLayout, 0, 0);
            String button1Text;
            String button2Text;
            // Attribute indices 1 and 2 hold the two labels; both are read before the typed array
            // is recycled in finally.
            try {
                button1Text = a.getString(1);
                button2Text = a.getString(2);
            } finally {
                a.recycle();
            }
            // A null or empty label gives its button visibility 8; without attrs both buttons get
            // it.
            if (button1Text != null && button1Text.length() != 0) {
                button1.setText(button1Text);
            } else {
                button1.setVisibility(8);
            }
            if (button2Text != null && button2Text.length() != 0) {
                button2.setText(button2Text);
            } else {
                button2.setVisibility(8);
            }
        } else {
            button1.setVisibility(8);
            button2.setVisibility(8);
        }
    }

    @Override
    public final void setEditTextTint(EditText editText, int editTextStyle) {
        TintHelper.setBackgroundTint(this, editText, editTextStyle);
    }

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    public final Button getButton1() {
        return this.button1;
    }

    public final Button getButton2() {
        return this.button2;
    }

    @Override
    public TintManagerColors getTintManagerColors() {
        return this.tintManagerColors;
    }

    @Override
    public void setAccentColor(int accentColor) {
        // Stored so getAccentColor returns the last color; both buttons' text is tinted with it
        // through TintHelper, with this view as host.
        this.accentColor = accentColor;
        TintHelper.setTextTint(this, this.button1, accentColor);
        TintHelper.setTextTint(this, this.button2, accentColor);
    }

    @Override
    public void setTintManagerColors(TintManagerColors tintManagerColors) {
        this.tintManagerColors = tintManagerColors;
    }
}
