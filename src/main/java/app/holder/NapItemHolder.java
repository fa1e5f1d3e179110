/*
 * Defines a swipeable nap row whose views come from an AccentColorNapBinding held in payload. All
 * swipe and click behavior is inherited from AbstractSwipeHolder.
 */
package app.holder;

import android.view.ViewGroup;

import app.component.AccentColorNapBinding;
import app.settings.HomeSettings;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.accent_color.AccentColorItemNapLayout;
import io.leao.nap.view.item.ItemBaseLayout;

public final class NapItemHolder extends AbstractSwipeHolder {

    public NapItemHolder(Object payload, ViewGroup itemView, HomeSettings homeSettings, int variant) {
        super(payload, itemView, homeSettings, variant);
    }

    @Override
    public final ItemBaseLayout getItemLayout() {
        // The base constructor calls this, so payload must already be an AccentColorNapBinding, or
        // the cast throws ClassCastException. The view is read from the binding on each call.
        AccentColorItemNapLayout item = ((AccentColorNapBinding) payload).itemNap;
        Intrinsics.checkNotNullExpressionValue(item, "item");

        return item;
    }

    @Override
    public final SwipeLayout getSwipeLayout() {
        SwipeLayout swipeLayout = ((AccentColorNapBinding) payload).swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "swipeLayout");

        return swipeLayout;
    }
}
