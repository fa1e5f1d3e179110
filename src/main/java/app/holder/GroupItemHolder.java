/*
 * Defines a swipeable group row whose views come from an AccentColorGroupBinding held in payload.
 * All swipe and click behavior is inherited from AbstractSwipeHolder.
 */
package app.holder;

import android.view.ViewGroup;

import app.component.AccentColorGroupBinding;
import app.settings.HomeSettings;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.accent_color.AccentColorItemGroupLayout;
import io.leao.nap.view.item.ItemBaseLayout;

public final class GroupItemHolder extends AbstractSwipeHolder {

    public GroupItemHolder(Object payload, ViewGroup itemView, HomeSettings homeSettings, int variant) {
        super(payload, itemView, homeSettings, variant);
    }

    @Override
    public final ItemBaseLayout getItemLayout() {
        // The base constructor calls this, so payload must already be an AccentColorGroupBinding,
        // or the cast throws ClassCastException. The view is read from the binding on each call.
        AccentColorItemGroupLayout item = ((AccentColorGroupBinding) payload).itemGroup;
        Intrinsics.checkNotNullExpressionValue(item, "item");

        return item;
    }

    @Override
    public final SwipeLayout getSwipeLayout() {
        SwipeLayout swipeLayout = ((AccentColorGroupBinding) payload).swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "swipeLayout");

        return swipeLayout;
    }
}
