/*
 * Builds a non-persisted, non-selectable settings row whose layout holds three separate click
 * targets, each given a FeedbackClickListener with its own index 0, 1 or 2. On bind, the row's
 * views are looked up by id through a_2.d, the ComponentHelper binding is stored and the listeners
 * are attached. The accent color, when one has been set, is then painted onto each direct child of
 * the row rather than onto the row itself. A missing view aborts the bind with an exception naming
 * that id.
 */
package io.leao.nap.preference;

import app.component.ComponentHelper;
import app.compat.AppUtilsKt;
import ui.drawable.DrawableCache;
import app.ui.feedback.FeedbackClickListener;
import io.leao.nap.preference.accent_color.AccentColorPreference;
import app.layout.ViewDelegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;

import app.view3.a_2;

public final class FeedbackPreference extends AccentColorPreference {
    public ComponentHelper binding;
    public ViewDelegate tintHelper;
    public FeedbackPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
        // Not persisted, so no value is read from or written to SharedPreferences for this
        // preference's key.
        setPersistent(false);
        // notifyChanged is called only after a real change, so a row that is already unselectable
        // is not rebound from the constructor.
        if (isSelectable()) {
            setSelectable(false);
            notifyChanged();
        }
        setLayoutResource(2131493058);
    }

    @Override // io.leao.nap.preference.accent_color.AccentColorPreference
    public void applyItemBackground(Context context, View view, int accentColor) {
        // Replaces the base behavior of painting the row itself. A row that is not a ViewGroup
        // gets nothing. A ViewGroup row gets one createDrawable call per direct child, so
        // grandchildren are untouched and each child receives its own call's result.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            if (childAt != null) {
                childAt.setBackground(((DrawableCache) this.accentDrawableFactory.getValue()).createDrawable(context, accentColor));
            }
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        View view = holder.itemView;
        // missingId is advanced before each lookup, so when a_2.d returns null the exception below
        // names the id that failed; e.g. a null at button3 leaves missingId holding button3.
        int missingId = android.R.id.button1;
        LinearLayout linearLayout = (LinearLayout) a_2.d(view, android.R.id.button1);
        if (linearLayout != null) {
            missingId = android.R.id.button2;
            FrameLayout frameLayout = (FrameLayout) a_2.d(view, android.R.id.button2);
            if (frameLayout != null) {
                missingId = android.R.id.button3;
                FrameLayout frameLayout2 = (FrameLayout) a_2.d(view, android.R.id.button3);
                if (frameLayout2 != null) {
                    missingId = android.R.id.title;
                    if (a_2.d(view, android.R.id.title) != null) {
                        LinearLayout linearLayout2 = (LinearLayout) view;
                        this.binding = new ComponentHelper(linearLayout, frameLayout, frameLayout2, 1);
                        linearLayout.setOnClickListener(new FeedbackClickListener(this, 0));
                        ComponentHelper componentHelper = this.binding;
                        ((FrameLayout) componentHelper.first).setOnClickListener(new FeedbackClickListener(this, 1));
                        ComponentHelper componentHelper2 = this.binding;
                        ((FrameLayout) componentHelper2.second).setOnClickListener(new FeedbackClickListener(this, 2));
                        Context context = getContext();
                        // The accent is applied here only if setAccentColor has stored a color;
                        // with accentColor null the children keep whatever background the layout
                        // gave them.
                        if (context != null && view != null) {
                            Integer color = this.accentColor;
                            if (color != null) {
                                applyItemBackground(context, view, color);
                            }
                        }
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public FeedbackPreference(Context context) {
        this(context, null);
    }

    public FeedbackPreference(Context context, AttributeSet attributeSet) {
        // The default style comes from a theme attribute resolved by AppUtilsKt.resolveThemeAttr,
        // with android.R.attr.preferenceStyle as the fallback. The chain then ends in the
        // four-argument constructor with a default style resource of 0.
        this(context, attributeSet, AppUtilsKt.resolveThemeAttr(context, 2130969601, android.R.attr.preferenceStyle));
    }

    public FeedbackPreference(Context context, AttributeSet attributeSet, int i8) {
        this(context, attributeSet, i8, 0);
    }
}
