/*
 * A toolbar that stores an accent color and tints its navigationIconTinted and overflowIconTinted
 * drawables with it. setNavigationIcon skips the superclass when the same icon instance is already
 * set.
 */
package io.leao.nap.view;

import app.accent.AccentColorable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.widget.DividerToolbar;

public final class SearchToolbar extends DividerToolbar implements AccentColorable {
    public Integer accentColor;
    public Drawable navigationIconTinted;
    public Drawable overflowIconTinted;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        Drawable navigationIconTinted = this.navigationIconTinted;
        Drawable overflowIconTinted = this.overflowIconTinted;
        // The single-color list is built only when at least one drawable exists, and each non-null
        // drawable is tinted with it.
        if (navigationIconTinted != null || overflowIconTinted != null) {
            ColorStateList colorStateList = ColorStateList.valueOf(accentColor);
            if (navigationIconTinted != null) {
                navigationIconTinted.setTintList(colorStateList);
            }
            if (overflowIconTinted != null) {
                overflowIconTinted.setTintList(colorStateList);
            }
        }
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        // The check compares references: passing the current icon object again does nothing, while
        // a different but equal drawable is still applied.
        if (getNavigationIcon() == icon) {
            return;
        }
        super.setNavigationIcon(icon);
    }
}
