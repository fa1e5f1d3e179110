/*
 * Dialog preference whose row carries a clickable widget frame with an icon button. XML attributes
 * set the icon, whether the frame starts enabled and whether the icon takes the accent color. On
 * bind, the base class first paints the row through applyItemBackground, which here also borders
 * the widget frame and tints the image. Then the end padding moves from the row to the frame, the
 * frame gets a ClickHandler and the icon resource is set. The enabled flag is the only value
 * carried through saved instance state.
 */
package io.leao.nap.preference.accent_color;

import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import ui.drawable.DrawableCache;
import app.helpers2.AppUtils;
import app.home2.SettingsPreferenceListener;
import io.leao.nap.view.accent_color.AccentColorImageView;
import app.di.StyleableIds;
import app.ui.widget.BooleanSavedState;
import app.ui.widget.ClickHandler;
import app.ui.widget.FactoryKind;
import kotlin.Lazy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;

public final class ButtonAccentColorDialogPreference extends AccentColorDialogPreference {
    public SettingsPreferenceListener dialogBinding;
    /**
     * Applied to the widget frame on every bind and round-tripped through BooleanSavedState;
     * defaults to true.
     */
    public boolean enabled = true;
    public boolean showAccentImage;
    public int iconResId;
    public final Lazy borderDrawableFactory;
    public ButtonAccentColorDialogPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
        // Set to true before the attributes are read; getBoolean also falls back to true when the
        // attribute is absent.
        this.showAccentImage = true;
        setWidgetLayoutResource(2131493067);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.styleableC, i8, i9);
            try {
                // Styleable indices: 2 is the icon resource, 0 the enabled flag and 1
                // showAccentImage; an absent icon keeps 0.
                this.iconResId = obtainStyledAttributes.getResourceId(2, this.iconResId);
                this.enabled = obtainStyledAttributes.getBoolean(0, this.enabled);
                this.showAccentImage = obtainStyledAttributes.getBoolean(1, true);
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        // Created after the attributes are read; it is first used only when a bind applies an
        // accent.
        this.borderDrawableFactory = AppUtils.synchronizedLazy(FactoryKind.WIDGET_FRAME);
    }

    @Override // io.leao.nap.preference.accent_color.AccentColorDialogPreference
    public void applyItemBackground(Context context, View view, int accentColor) {
        super.applyItemBackground(context, view, accentColor);
        // widget_frame must exist in the bound layout, and button1 too when showAccentImage is
        // true; a null from findViewById would throw here.
        View findViewById = view.findViewById(android.R.id.widget_frame);
        Drawable drawable = ((DrawableCache) this.borderDrawableFactory.getValue()).getDrawable(context, accentColor);
        if (findViewById.getBackground() != drawable) {
            findViewById.setBackground(drawable);
        }
        // With showAccentImage false, the icon keeps its own colors while the row and frame are
        // still painted.
        if (this.showAccentImage) {
            ((AccentColorImageView) view.findViewById(android.R.id.button1)).setAccentColor(accentColor);
        }
    }

    @Override // io.leao.nap.preference.accent_color.AccentColorDialogPreference
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        View findViewById = view.findViewById(android.R.id.widget_frame);
        int paddingRight = view.getPaddingRight();
        // E.g. a row end padding of 16 and a frame end padding of 8 become 0 and 24. On a later
        // bind of the same view, the row padding is already 0, so the frame is not padded twice.
        if (paddingRight != 0) {
            // Move the item's end padding onto the widget frame.
            TextUtilsKt.setPaddingRight(view, 0);
            TextUtilsKt.setPaddingRight(findViewById, findViewById.getPaddingRight() + paddingRight);
        }
        // Clears only the frame's left padding and keeps its top, right and bottom values.
        findViewById.setPadding(0, findViewById.getPaddingTop(), findViewById.getPaddingRight(), findViewById.getPaddingBottom());
        findViewById.setEnabled(this.enabled);
        findViewById.setClickable(true);
        findViewById.setFocusable(true);
        // The frame gets its own click handler, separate from the row's own click handling.
        findViewById.setOnClickListener(new ClickHandler(0, this));
        ((ImageView) view.findViewById(android.R.id.button1)).setImageResource(this.iconResId);
    }

    @Override // androidx.preference.Preference
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type passes straight to super and leaves enabled unchanged. A restored
        // flag reaches the view only at the next bind.
        if (!(state instanceof BooleanSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        BooleanSavedState booleanSavedState = (BooleanSavedState) state;
        super.onRestoreInstanceState(booleanSavedState.parentState);
        this.enabled = booleanSavedState.flag;
    }

    @Override // androidx.preference.Preference
    public Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        // The returned state has AbsSavedState.EMPTY_STATE as its parent and carries the enabled
        // flag.
        AbsSavedState baseSavedState = AbsSavedState.EMPTY_STATE;
        if (baseSavedState == null) {
            return null;
        }
        BooleanSavedState booleanSavedState = new BooleanSavedState(baseSavedState);
        booleanSavedState.flag = this.enabled;
        return booleanSavedState;
    }

    public ButtonAccentColorDialogPreference(Context context) {
        this(context, null);
    }

    public ButtonAccentColorDialogPreference(Context context, AttributeSet attributeSet) {
        // The default style is the theme attribute resolved by resolveThemeAttr, falling back to
        // android.R.attr.dialogPreferenceStyle.
        this(context, attributeSet, AppUtilsKt.resolveThemeAttr(context, 2130968997, android.R.attr.dialogPreferenceStyle));
    }

    public ButtonAccentColorDialogPreference(Context context, AttributeSet attributeSet, int i8) {
        this(context, attributeSet, i8, 0);
    }
}
