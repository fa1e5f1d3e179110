/*
 * A preference row that shows an image button in its widget frame, tinted with an accent color.
 * The constructor reads the image, the enabled flag and the tint switch from XML attributes.
 * onBindViewHolder lays out the frame, wires its click handler and sets the image.
 * applyItemBackground paints the frame with a drawable from a lazily built cache and tints the
 * button with the same color value. The enabled flag is carried through instance-state save and
 * restore in a FlagSavedState.
 */
package io.leao.nap.preference.accent_color;

import app.di.StyleableIds;

import app.helpers2.AppUtils;

import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;

import app.home2.SettingsPreferenceListener;

import app.ui.widget.ClickHandler;
import app.ui.widget.FactoryKind;
import app.ui.widget.FlagSavedState;

import kotlin.Lazy;

import androidx.annotation.DrawableRes;
import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ui.drawable.DrawableCache;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.ImageView;

import io.leao.nap.view.accent_color.AccentColorImageView;

public class ButtonAccentColorPreference extends AccentColorPreference {

    /**
     * Drawable shown in the button; stays 0 when no attributes are given or the attribute is
     * absent.
     */
    @DrawableRes
    public int imageResId;
    /**
     * Decides whether the widget frame is enabled at each bind, and is the one value kept across
     * state save and restore.
     */
    public boolean buttonEnabled = true;

    /**
     * Resolved on first use in applyItemBackground and cast to DrawableCache there.
     */
    public final Lazy backgroundProvider;
    public SettingsPreferenceListener colorSource;
    public boolean showAccentColor = true;

    public ButtonAccentColorPreference(Context context, AttributeSet attrs) {
        // Passes the theme's preferenceStyle, resolved through resolveThemeAttr, as the default
        // style attribute, with no default style resource.
        this(context, attrs, AppUtilsKt.resolveThemeAttr(context, android.R.attr.preferenceStyle, android.R.attr.preferenceStyle), 0);
    }

    public ButtonAccentColorPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Gives the row the widget layout whose widget_frame and button1 views the bind and
        // background code look up.
        setWidgetLayoutResource(2131493067);
        // Without attributes the field defaults stay: no image, button enabled, accent tint on.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, StyleableIds.styleableB, defStyleAttr, defStyleRes);
            try {
                // Resource identifier
                imageResId = a.getResourceId(2, 0);
                // First boolean value
                buttonEnabled = a.getBoolean(0, true);
                // Show accent color boolean
                showAccentColor = a.getBoolean(1, true);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                a.recycle();
            }
        }

        backgroundProvider = AppUtils.synchronizedLazy(FactoryKind.DRAWABLE_CACHE);
    }

    @Override
    public final void applyItemBackground(Context context, View view, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "itemView");
        super.applyItemBackground(context, view, i);
        View frame = view.findViewById(android.R.id.widget_frame);
        // The frame background is fetched from the cache by the same color value that the
        // superclass received and that tints the button.
        Drawable drawable = ((DrawableCache) backgroundProvider.getValue())
                .getDrawable(context, i);
        // Reassigns only when the cache hands back a different object, so repeated calls with the
        // same color leave the frame untouched.
        if (frame.getBackground() != drawable) {
            frame.setBackground(drawable);
        }
        // With the tint off the button keeps its own colors, while the frame still gets the
        // background.
        if (showAccentColor) {
            ((AccentColorImageView) view.findViewById(android.R.id.button1))
                    .setAccentColor(i);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View itemView = holder.itemView;

        final View frame = itemView.findViewById(android.R.id.widget_frame);
        // Moves the item's right padding onto the frame so that the frame reaches the row's right
        // edge; for example, item right padding 16 and frame right padding 4 become 0 and 20.
        int paddingWidth = itemView.getPaddingRight();
        if (paddingWidth != 0) {
            TextUtilsKt.setPaddingRight(itemView, 0);
            Intrinsics.checkNotNull(frame);
            TextUtilsKt.setPaddingRight(frame, frame.getPaddingRight() + paddingWidth);
        }
        Intrinsics.checkNotNull(frame);
        // Clears only the frame's left padding and keeps the other three sides.
        frame.setPadding(0, frame.getPaddingTop(),
                frame.getPaddingRight(), frame.getPaddingBottom());
        // The enabled state follows buttonEnabled, while clickable and focusable are forced on at
        // every bind.
        frame.setEnabled(buttonEnabled);
        frame.setClickable(true);
        frame.setFocusable(true);
        frame.setOnClickListener(new ClickHandler(1, this));
        ((ImageView) itemView.findViewById(android.R.id.button1)).setImageResource(imageResId);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // States not written by onSaveInstanceState go straight to the superclass and leave
        // buttonEnabled as it is.
        if (!(state instanceof FlagSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        FlagSavedState savedState = (FlagSavedState) state;
        super.onRestoreInstanceState(savedState.parentState);
        buttonEnabled = savedState.flag;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        AbsSavedState absSavedState = AbsSavedState.EMPTY_STATE;
        if (absSavedState == null) {
            return null;
        }
        // The returned state wraps AbsSavedState.EMPTY_STATE and carries buttonEnabled in its
        // flag, which onRestoreInstanceState reads back.
        FlagSavedState fs = new FlagSavedState(absSavedState);
        fs.flag = buttonEnabled;
        return fs;
    }
}
