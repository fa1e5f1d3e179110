/*
 * Picker dialog helper that paints an accent colour on a header view and on the radial time
 * picker's selector. createView builds the content through PickerHelper and then chooses the
 * header. In night mode it is a container found or created inside the first LinearLayout child,
 * and the view 2131296889 is tinted with a theme colour cached in the component's AttributeCache;
 * otherwise the header is that view itself. setAccentColor stores the colour and paints whichever
 * views exist. A colour set before createView is reapplied once the views are found.
 */
package app.dialog;

import app.shortcuts.ShortcutHelper;

import app.accent.AccentColorable;

import app.helpers.AppHelpers;

import androidx.fragment.app.FragmentActivity;

import cache.AttributeCache;

import app.component.AppComponent;
import app.component.AppComponentFinder;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.melnolor.datetimepicker.time.RadialTimePickerView;

public abstract class AccentedPickerBase extends PickerHelper implements AccentColorable {
    public Integer accentColor;
    public View headerView;
    public RadialTimePickerView radialPicker;

    @Override
    public final Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public final View createView(FragmentActivity dismissJob, LayoutInflater layoutInflater, Bundle bundle, Bundle bundle2) {
        View createView = super.createView(dismissJob, layoutInflater, bundle, bundle2);
        View findViewById = createView.findViewById(2131296889);
        // A null activity skips the night-mode branch, so the found view becomes the header.
        if (dismissJob != null && AppHelpers.isNightModeContext(dismissJob)) {
            ViewGroup viewGroup = createView instanceof ViewGroup ? (ViewGroup) createView : null;
            View firstChild = viewGroup != null ? viewGroup.getChildAt(0) : null;
            // If the root is not a ViewGroup or its first child is not a LinearLayout, headerView
            // keeps its earlier value, which is null on first creation, and no header gets the
            // accent.
            if (firstChild instanceof LinearLayout) {
                this.headerView = ShortcutHelper.findOrCreateContainer((ViewGroup) firstChild);
            }
            AttributeCache attributeCache = ((AppComponent) AppComponentFinder.instance.find(dismissJob)).attributeCache;
            // Resolved values are cached per attribute id
            SparseArray values = (SparseArray) attributeCache.values;
            Object colorValue;
            // The check uses indexOfKey rather than a null test from get. This lets a cached null
            // result be reused instead of resolving the attribute again.
            if (values.indexOfKey(2130968905) >= 0) {
                colorValue = values.get(2130968905);
            } else {
                colorValue = ShortcutHelper.resolveColorStateList(dismissJob, 2130968905);
                values.put(2130968905, colorValue);
            }
            ColorStateList colorStateList = (ColorStateList) colorValue;
            // A null result means the attribute gave no colour, so the background is left as
            // inflated.
            if (colorStateList != null) {
                findViewById.setBackgroundColor(colorStateList.getDefaultColor());
            }
        } else {
            this.headerView = findViewById;
        }
        RadialTimePickerView radialTimePickerView = (RadialTimePickerView) createView.findViewById(2131296744);
        this.radialPicker = radialTimePickerView;
        // An accent stored before the views existed was only remembered; this paints it now.
        Integer num = this.accentColor;
        if (num != null) {
            setAccentColor(num);
        }
        return createView;
    }

    @Override
    public final void setAccentColor(int i5) {
        // The colour is kept even when no view exists yet, so createView can apply it later.
        this.accentColor = Integer.valueOf(i5);
        View view = this.headerView;
        if (view != null) {
            view.setBackgroundColor(i5);
        }
        RadialTimePickerView radialTimePickerView = this.radialPicker;
        if (radialTimePickerView != null) {
            radialTimePickerView.setSelectorColor(i5);
        }
    }

    public AccentedPickerBase(int i5) {
        super(i5);
    }
}
