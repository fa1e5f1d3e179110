/*
 * A ScrollView that inflates an EmptyProgressLayout as its single child and drives its title,
 * text1 and progress bar. The constructor reads title and text1 resource ids from XML attributes
 * through the same setters used at runtime. Each setter does nothing when the value is unchanged.
 * Visibility is recomputed in one place, and the progress bar, when shown, always hides text1.
 */
package app.widget2;

import app.di.StyleableIds;

import app.helpers2.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.view.empty.EmptyProgressLayout;

import app.compat.AppUtilsKt;

public abstract class EmptyProgressScrollView extends ScrollView {
    public final EmptyProgressLayout emptyProgressLayout;
    public float loadPercentage;
    public boolean progressBarVisible;
    public boolean text1Visible;
    public int text1ResId = -1;
    public int titleResId = -1;

    public EmptyProgressScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.scrollViewStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        // The inflated layout must be the first child, because getChildAt(0) is cast to
        // EmptyProgressLayout.
        AppUtilsKt.inflateAndAdd(this, 2131492954);
        this.emptyProgressLayout = (EmptyProgressLayout) getChildAt(0);

        // Stretches the content to the viewport height so the empty or progress layout fills the
        // view even when it is short.
        setFillViewport(true);

        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.EmptyProgressScrollView, android.R.attr.scrollViewStyle, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            try {
                // Index 1 holds the title and index 0 holds text1. A missing attribute gives -1,
                // which matches the initial field value, so that setter call changes nothing.
                setTitleResId(obtainStyledAttributes.getResourceId(1, -1));
                setText1ResId(obtainStyledAttributes.getResourceId(0, -1));
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    private final void setText1Visible(boolean value) {
        if (text1Visible != value) {
            text1Visible = value;
            updateVisibility();
        }
    }

    public final void updateVisibility() {
        int visibility;
        EmptyProgressLayout layout = emptyProgressLayout;
        View textView = layout.getText1TextView();
        View progressBar = layout.getProgressBar();

        // 0 is VISIBLE and 8 is GONE. While progress shows, text1 is hidden even if it has text.
        if (progressBarVisible) {
            textView.setVisibility(8);
            progressBar.setVisibility(0);
        } else {
            visibility = text1Visible ? 0 : 8;
            textView.setVisibility(visibility);
            progressBar.setVisibility(8);
        }
    }

    public final EmptyProgressLayout getEmptyProgressLayout() {
        return emptyProgressLayout;
    }

    public final float getLoadPercentage() {
        return loadPercentage;
    }

    public final int getText1ResId() {
        return text1ResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final void setLoadPercentage(float value) {
        ProgressBar progressBar;
        if (loadPercentage != value) {
            loadPercentage = value;
            progressBar = emptyProgressLayout.getProgressBar();
            // value is a fraction of the bar's max; for example, max 100 and 0.25 give progress
            // 25. Because loadPercentage starts at 0, setting 0 first leaves the bar as inflated.
            progressBar.setProgress(AppUtils.roundToInt(progressBar.getMax() * value));
        }
    }

    public final void setProgressBarVisible(boolean value) {
        if (progressBarVisible != value) {
            progressBarVisible = value;
            updateVisibility();
        }
    }

    public final void setText1ResId(int value) {
        CharSequence text;
        if (text1ResId != value) {
            text1ResId = value;
            text = AppUtilsKt.getStringOrNull(getContext(), value);
            emptyProgressLayout.getText1TextView().setText(text);

            // Null or empty text hides text1 and any other text shows it, subject to the progress
            // bar taking precedence.
            boolean noText = text == null || text.length() == 0;
            setText1Visible(!noText);
        }
    }

    public final void setTitleResId(int value) {
        if (titleResId != value) {
            titleResId = value;
            emptyProgressLayout.getTitleTextView().setText(AppUtilsKt.getStringOrNull(getContext(), value));
        }
    }
}
