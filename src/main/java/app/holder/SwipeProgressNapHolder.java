/*
 * Defines a nap row variant of AbstractSwipeHolder whose ProgressBinding payload wraps the nap
 * views in content and adds a progress bar. It implements ProgressUpdatable and tints the bar with
 * the accent color.
 */
package app.holder;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.component.ProgressBinding;
import app.helpers2.AppUtils;
import app.settings.HomeSettings;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.accent_color.AccentColorItemNapLayout;
import io.leao.nap.view.item.ItemBaseLayout;

public final class SwipeProgressNapHolder extends AbstractSwipeHolder implements ProgressUpdatable {

    public SwipeProgressNapHolder(Object payload, ViewGroup itemView, HomeSettings homeSettings, int variant) {
        super(payload, itemView, homeSettings, variant);
    }

    @Override
    public final void setProgress(float progress) {
        ProgressBar progressBar = getProgressBar();
        // The fraction is scaled by the bar's max and rounded: with max 1000, 0.5 becomes 500.
        // ProgressBar clamps out-of-range results to its range.
        progressBar.setProgress(AppUtils.roundFloatToInt(progress * progressBar.getMax()));
    }

    public final ProgressBar getProgressBar() {
        return ((ProgressBinding) payload).progressBar;
    }

    @Override
    public final ItemBaseLayout getItemLayout() {
        // The base constructor calls this, so payload must already be a ProgressBinding, or the
        // cast throws ClassCastException.
        AccentColorItemNapLayout item = ((ProgressBinding) payload).content.itemNap;
        Intrinsics.checkNotNullExpressionValue(item, "item");

        return item;
    }

    @Override
    public final SwipeLayout getSwipeLayout() {
        SwipeLayout swipeLayout = ((ProgressBinding) payload).content.swipeLayout;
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
