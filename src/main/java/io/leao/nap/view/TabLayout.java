/*
 * Tab view with an icon, a badge and a title that moves between an unselected and a selected
 * TabStyle. bindTab applies per-tab data and compares each value with the cached TabItemState, so
 * only changed parts touch the views. updateSelected picks the target style, then either starts
 * the 200 ms animator or jumps to the end through applyProgress(1.0). applyProgress interpolates
 * the tint, icon alpha, translation and title size from the shared animState, which also caches
 * the last values applied.
 */
package io.leao.nap.view;

import app.tabs2.ValueUpdateListener;

import app.helpers2.AppUtils;

import kotlin.Lazy;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.transition.Fade;

import app.component.Navigator;

import kotlin.jvm.internal.Intrinsics;

import widget.TabStyle;
import app.widget.TabItemState;
import app.widget.TabTintState;
import app.widget.BadgedIconTitleView;

import app.component.AppComponent;
import app.component.AppComponentFinder;

import app.helpers.AppHelpers;
import app.widget.ResourceProvider;
import app.resources.StringResources;

public final class TabLayout extends BadgedIconTitleView {
    public static Float defaultIconScale;
    /**
     * Shared by all instances; it gives start plus fraction times (end minus start).
     */
    public static final FloatEvaluator floatEvaluator;
    public static Integer iconPadding;
    public static Float selectedIconScale;
    /**
     * Holds the current range and fraction, plus the last applied tint list, alpha (startOffset),
     * translation (endOffset) and text size (thickness).
     */
    public final TabTintState animState;
    public final ValueAnimator animator;
    public static Float badgeScale;
    public final Lazy badgeHomeDrawable;
    public final Lazy badgePinDrawable;
    public final TabStyle selectedStyle;
    public final TabItemState tabState;
    public final TabStyle unselectedStyle;
    /**
     * Null until the first updateSelected call, so that first call always applies a style.
     */
    public Boolean lastSelected;
    public static final Fade transition;

    static {
        transition = new Fade(1);
        floatEvaluator = new FloatEvaluator();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        final AppComponent appComponent = (AppComponent) AppComponentFinder.instance.find(context);
        this.tabState = new TabItemState();
        final Navigator navigator = appComponent.navigator;
        this.unselectedStyle = new TabStyle(AppHelpers.getThemeColor(context), navigator.getColor(context), 1.0f, 0.3f, 0.0f, AppUtils.getTabMaxWidth(context), AppUtils.getTabMinWidth(context), AppUtils.getTabPadding(context));
        // Takes the same values as the unselected style, with each adjacent pair of arguments
        // swapped.
        this.selectedStyle = new TabStyle(navigator.getColor(context), AppHelpers.getThemeColor(context), 0.3f, 1.0f, AppUtils.getTabMaxWidth(context), 0.0f, AppUtils.getTabPadding(context), AppUtils.getTabMinWidth(context));
        final TabTintState state = new TabTintState();
        // Starts at the end of the unselected range with full icon alpha, matching a tab that has
        // not been selected yet.
        state.range = this.unselectedStyle;
        state.fraction = 1.0f;
        state.startOffset = 1.0f;
        this.animState = state;
        final ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(new float[]{0.0f, 1.0f});
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueUpdateListener(1, this));
        this.animator = animator;
        this.badgeHomeDrawable = AppUtils.synchronizedLazy(new ResourceProvider(context, 0));
        this.badgePinDrawable = AppUtils.synchronizedLazy(new ResourceProvider(context, 1));
    }

    private final Drawable getBadgeHomeDrawable() {
        return (Drawable)this.badgeHomeDrawable.getValue();
    }

    private final Drawable getBadgePinDrawable() {
        return (Drawable)this.badgePinDrawable.getValue();
    }

    public final void bindTab(final int color, final boolean tintIcon, final boolean fadeIcon, final boolean padIcon, final int badgeType) {
        Drawable badge;
        // Badge type 2 picks the home drawable and 1 the pin drawable; any other value hides the
        // badge. Both drawables are created on first use.
        switch (badgeType) {
            case 2: {
                badge = this.getBadgeHomeDrawable();
                break;
            }
            case 1: {
                badge = this.getBadgePinDrawable();
                break;
            }
            default: {
                badge = null;
                break;
            }
        }
        final TabItemState tabState = this.tabState;
        final Integer currentColor = tabState.color;
        final TabTintState animState = this.animState;
        // Set when the icon tint was already refreshed together with the new color.
        boolean iconTintApplied;
        // A new color updates the unselected start color and the selected end color before
        // updateTintColor runs; when that returns true, the new tint list goes to the badge, the
        // title and, if tinting is on, the icon.
        if (currentColor == null || currentColor.intValue() != color) {
            tabState.color = color;
            this.unselectedStyle.fromColor = color;
            this.selectedStyle.toColor = color;
            if (animState.updateTintColor()) {
                final ColorStateList tintList = animState.tintList;
                AppHelpers.setImageTintListCompat(this.getBadgeImageView(), tintList);
                if (tintIcon) {
                    AppHelpers.setImageTintListCompat(this.getIconImageView(), tintList);
                }
                this.getTitleTextView().setTextColor(tintList);
                // Recorded so the step below does not tint the icon twice. For example, a first
                // bind with tintIcon true tints the icon here, and the later step skips it.
                iconTintApplied = tintIcon;
            }
            else {
                iconTintApplied = false;
            }
        }
        else {
            iconTintApplied = false;
        }
        if (tabState.iconTinted != tintIcon) {
            tabState.iconTinted = tintIcon;
            if (!iconTintApplied) {
                // Turning tinting off passes a null tint list; turning it on uses the current
                // animState tint.
                AppHelpers.setImageTintListCompat(this.getIconImageView(), tintIcon ? animState.tintList : null);
            }
        }
        if (tabState.iconFaded != fadeIcon) {
            tabState.iconFaded = fadeIcon;
            final float startOffset = animState.startOffset;
            // A faded icon takes the current interpolated alpha, so it matches the animation
            // position; an icon that is not faded stays fully opaque.
            this.getIconImageView().setAlpha(!fadeIcon ? 1.0f : startOffset);
        }
        if (tabState.iconPadded != padIcon) {
            tabState.iconPadded = padIcon;
            int padding;
            if (padIcon) {
                final Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue((Object)context, "getContext(...)");
                // Read once from resources and shared by every instance; the padding goes equally
                // on all four sides.
                if (TabLayout.iconPadding == null) {
                    TabLayout.iconPadding = StringResources.getDimensionPixelSize(context, 2131166081);
                }
                final Integer iconPadding = TabLayout.iconPadding;
                Intrinsics.checkNotNull((Object)iconPadding);
                padding = iconPadding;
            }
            else {
                padding = 0;
            }
            this.getIconImageView().setPadding(padding, padding, padding, padding);
        }
        // Compared with equals, so rebinding the same drawable does nothing. A null badge hides
        // the view with GONE (8); otherwise the view is made VISIBLE (0) and given the drawable.
        if (!Intrinsics.areEqual((Object)tabState.badge, (Object)badge)) {
            tabState.badge = badge;
            if (badge == null) {
                this.getBadgeImageView().setVisibility(8);
            }
            else {
                this.getBadgeImageView().setVisibility(0);
                this.getBadgeImageView().setImageDrawable(badge);
            }
        }
    }

    /**
     * Applies the state at the given fraction of animState.range; a fraction of 1.0 puts every
     * property at the range's end values.
     */
    public final void applyProgress(final float fraction) {
        final TabTintState animState = this.animState;
        animState.fraction = fraction;
        // A true result means the tint list changed; the icon follows it only while
        // tabState.iconTinted is set.
        final boolean tintChanged = animState.updateTintColor();
        final TabItemState tabState = this.tabState;
        if (tintChanged) {
            final ColorStateList tintList = animState.tintList;
            final boolean tinted = tabState.iconTinted;
            AppHelpers.setImageTintListCompat(this.getBadgeImageView(), tintList);
            if (tinted) {
                AppHelpers.setImageTintListCompat(this.getIconImageView(), tintList);
            }
            this.getTitleTextView().setTextColor(tintList);
        }
        final FloatEvaluator floatEvaluator = TabLayout.floatEvaluator;
        // For example, fromAlpha 1.0, toAlpha 0.3 and fraction 0.5 give 0.65. The result is cached
        // in startOffset, which bindTab also reads when fading the icon.
        final Float evaluate = floatEvaluator.evaluate(animState.fraction, (Number)Float.valueOf(animState.range.fromAlpha), (Number)Float.valueOf(animState.range.toAlpha));
        final float startOffset = animState.startOffset;
        // Each property is written to its view only when the new value differs from the cached
        // one.
        if (evaluate == null || startOffset != (float)evaluate) {
            Intrinsics.checkNotNull((Object)evaluate);
            final float floatValue = evaluate;
            animState.startOffset = floatValue;
            final boolean faded = tabState.iconFaded;
            this.getIconImageView().setAlpha(!faded ? 1.0f : floatValue);
        }
        final Float evaluate2 = floatEvaluator.evaluate(animState.fraction, (Number)Float.valueOf(animState.range.fromTranslationY), (Number)Float.valueOf(animState.range.toTranslationY));
        final float endOffset = animState.endOffset;
        if (evaluate2 == null || endOffset != (float)evaluate2) {
            Intrinsics.checkNotNull((Object)evaluate2);
            final float floatValue2 = evaluate2;
            animState.endOffset = floatValue2;
            this.getBadgeImageView().setTranslationY(floatValue2);
            this.getIconImageView().setTranslationY(floatValue2);
        }
        final Float evaluate3 = floatEvaluator.evaluate(animState.fraction, (Number)Float.valueOf(animState.range.fromTextSize), (Number)Float.valueOf(animState.range.toTextSize));
        final float thickness = animState.thickness;
        if (evaluate3 == null || thickness != (float)evaluate3) {
            Intrinsics.checkNotNull((Object)evaluate3);
            animState.thickness = evaluate3;
            // Unit 0 is pixels, so the text sizes in the range are used as pixel sizes.
            this.getTitleTextView().setTextSize(0, animState.thickness);
        }
    }

    public final void updateSelected(final boolean selected, final boolean animate) {
        if (!Intrinsics.areEqual((Object)this.lastSelected, (Object)selected)) {
            this.lastSelected = selected;
            final ValueAnimator animator = this.animator;
            // Cancelling leaves the animated values where they stopped before the new range is
            // set.
            if (animator.isRunning()) {
                animator.cancel();
            }
            // Calls the base setSelected directly. Going through this.setSelected would find
            // lastSelected already equal and return without setting the view's flag.
            super.setSelected(selected);
            TabStyle selectedStyle;
            if (selected) {
                selectedStyle = this.selectedStyle;
            }
            else {
                selectedStyle = this.unselectedStyle;
            }
            final TabTintState animState = this.animState;
            animState.getClass();
            Intrinsics.checkNotNullParameter(selectedStyle, "<set-?>");
            animState.range = selectedStyle;
            // A detached view, or a call that does not animate, jumps to the end of the new range
            // at once.
            if (animate && this.isAttachedToWindow()) {
                animator.start();
            }
            else {
                this.applyProgress(1.0f);
            }
        }
        else if (!animate) {
            // Same state without animation: a running animator is ended, which moves it to its
            // final value.
            final ValueAnimator animator2 = this.animator;
            if (animator2.isRunning()) {
                animator2.end();
            }
        }
    }

    @Override
    public void setSelected(final boolean selected) {
        // Every plain setSelected call, including calls from the framework, takes the path that
        // does not animate.
        this.updateSelected(selected, false);
    }
}
