/*
 * Day-grid holder: the binding's root layout becomes the clickable item view, and the binding is
 * kept so DayGridAdapter can fill its text views.
 */
package app.adapter;

import io.leao.nap.view.accent_color.AccentColorSelectableLinearLayout;


public final class DayViewHolder extends SelectableViewHolder {
    public final ItemDayGridBinding binding;

    public DayViewHolder(DayGridAdapter owner, ItemDayGridBinding delayedAction) {
        super(owner, (AccentColorSelectableLinearLayout) delayedAction.root);
        this.binding = delayedAction;
    }
}
