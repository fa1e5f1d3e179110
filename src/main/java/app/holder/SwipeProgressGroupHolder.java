/*
 * Defines a group row variant of AbstractSwipeHolder whose ProgressItemBinding payload wraps the
 * group views in content and adds a progress bar. It implements ProgressUpdatable and tints the
 * bar with the accent color.
 */
package app.holder;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.component.ProgressItemBinding;
import app.helpers2.AppUtils;
import app.settings.HomeSettings;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.accent_color.AccentColorItemGroupLayout;
import io.leao.nap.view.item.ItemBaseLayout;

public final class SwipeProgressGroupHolder extends AbstractSwipeHolder implements ProgressUpdatable {

    public SwipeProgressGroupHolder(Object payload, ViewGroup itemView, HomeSettings homeSettings, int variant) {
        super(payload, itemView, homeSettings, variant);
    }

    @Override
    public final void setProgress(float progress) {
        ProgressBar progressBar = getProgressBar();
        // The fraction is scaled by the bar's max and rounded: with max 100, 0.256 becomes 25.6
        // and then 26. ProgressBar clamps out-of-range results to its range.
        progressBar.setProgress(AppUtils.roundFloatToInt(progress * progressBar.getMax()));
    }

    public final ProgressBar getProgressBar() {
        return ((ProgressItemBinding) payload).progressBar;
    }

    @Override
    public final ItemBaseLayout getItemLayout() {
        // The base constructor calls this, so payload must already be a ProgressItemBinding, or
        // the cast throws ClassCastException.
        AccentColorItemGroupLayout item = ((ProgressItemBinding) payload).content.itemGroup;
        Intrinsics.checkNotNullExpressionValue(item, "item");

        return item;
    }

    @Override
    public final SwipeLayout getSwipeLayout() {
        SwipeLayout swipeLayout = ((ProgressItemBinding) payload).content.swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "swipeLayout");

        return swipeLayout;
    }

    @Override
    public final void setAccentColor(int i) {
        // super stores the color and tints the item layout first, then the bar gets the same color
        // as a single-color tint list.
        super.setAccentColor(i);

        getProgressBar().setProgressTintList(ColorStateList.valueOf(i));
    }
}
