/*
 * Builds and tints the date page of an accented picker dialog. createView builds the view through
 * the base class, picks the view that takes the accent background and finds the date animator.
 * setAccentColor stores the colour and pushes it into those views and into the animator's month
 * list and DismissJob children. The colour may be set before the views exist, so createView
 * reapplies any stored colour once it has found them.
 */
package app.picker2;

import app.api.call.DialogWrapper;

import app.picker.DismissJob;
import app.picker.MonthAdapter;
import app.picker.MonthListView;
import app.ui.state.ColorStateListHelper;
import app.helpers.AppHelpers;
import androidx.fragment.app.FragmentActivity;
import app.shortcuts.ShortcutHelper;
import cache.AttributeCache;
import app.compat.AppUtilsKt;
import app.component.AppComponent;
import app.component.AppComponentFinder;
import app.dialog.PickerHelper;
import app.accent.AccentColorable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.melnolor.datetimepicker.date.AccessibleDateAnimator;
import io.melnolor.datetimepicker.date.DatePicker;

public final class DatePickerPage
extends PickerHelper
implements AccentColorable {
    /**
     * Last colour passed to setAccentColor, or null if none; kept so that createView can apply it
     * to views built later.
     */
    public Integer accentColor;
    public AccessibleDateAnimator animator;
    /**
     * View whose background takes the accent colour. It is null until createView runs, and stays
     * null in night mode when the first child is not a LinearLayout.
     */
    public View root;

    public DatePickerPage(int n) {
        super(n);
    }

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public DialogWrapper buildDialog(DialogWrapper dialogWrapper, View view) {
        ((DatePicker)this.picker).setMinDate(System.currentTimeMillis());
        super.buildDialog(dialogWrapper, view);
        // Action 0 makes the listener apply the picked date; action 1 makes it cancel.
        dialogWrapper.setPositiveButton(2131886175, new DatePickerClickListener(this, 0));
        dialogWrapper.setNegativeButton(2131886174, new DatePickerClickListener(this, 1));
        return dialogWrapper;
    }

    @Override
    public void setAccentColor(int n) {
        this.accentColor = n;
        View root = this.root;
        if (root != null) {
            root.setBackgroundColor(n);
        }
        AccessibleDateAnimator animator = this.animator;
        if (animator != null) {
            int childCount = animator.getChildCount();
            int index = 0;
            while (index < childCount) {
                View view = animator.getChildAt(index);
                if (view instanceof MonthListView) {
                    Context context = animator.getContext();
                    ColorStateList textColors = AppUtilsKt.getSecondaryTextColor(context);
                    if (textColors != null) {
                        MonthListView listView = (MonthListView) view;
                        // Month list text keeps the theme's secondary text colours, with n used
                        // for the selected state; notifyDataSetChanged redraws the rows with it.
                        ColorStateList selectedColors = ColorStateListHelper.withSelectedColor(textColors, n);
                        MonthAdapter adapter = listView.adapter;
                        adapter.colorStateList = selectedColors;
                        adapter.notifyDataSetChanged();
                    }
                } else if (view instanceof DismissJob) {
                    DismissJob dismissJob = (DismissJob) view;
                    if (n != dismissJob.color) {
                        dismissJob.color = n;
                    }
                    dismissJob.requestLayout();
                }
                ++index;
            }
        }
    }

    @Override
    public View createView(FragmentActivity activity, LayoutInflater layoutInflater, Bundle bundle, Bundle bundle2) {
        View view = super.createView(activity, layoutInflater, bundle, bundle2);
        View header = view.findViewById(2131296437);
        // In night mode the accent goes on a container inside the first child, and the header gets
        // a colour from the theme instead. Otherwise the header itself takes the accent.
        if (activity != null && AppHelpers.isNightModeContext(activity)) {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            View child = group != null ? group.getChildAt(0) : null;
            if (child instanceof LinearLayout) {
                this.root = ShortcutHelper.findOrCreateContainer((ViewGroup) child);
            }
            AttributeCache viewDelegate = ((AppComponent) AppComponentFinder.finder.find(activity)).attributeCache;
            SparseArray colorCache = (SparseArray) viewDelegate.values;
            // Colors are resolved from the theme once per attribute and then cached.
            Object colors;
            // Testing indexOfKey rather than checking get for null lets a null result from the
            // theme stay cached, so a missing colour is resolved only once per component.
            if (colorCache.indexOfKey(2130968905) >= 0) {
                colors = colorCache.get(2130968905);
            } else {
                colors = ShortcutHelper.resolveColorStateList(activity, 2130968905);
                colorCache.put(2130968905, colors);
            }
            ColorStateList borderColors = (ColorStateList) colors;
            if (borderColors != null) {
                header.setBackgroundColor(borderColors.getDefaultColor());
            }
        } else {
            this.root = header;
        }
        this.animator = (AccessibleDateAnimator) view.findViewById(2131296353);
        // Applies a colour that was set before these views existed.
        Integer color = this.accentColor;
        if (color != null) {
            this.setAccentColor(color);
        }
        return view;
    }
}
