package app.adapter;

import io.leao.nap.view.accent_color.AccentColorSelectableLinearLayout;

import app.tasks.DelayedAction;

/**
 * Day cell. Click toggling comes from SelectableViewHolder; binding keeps the text views found at
 * inflate time.
 */
public final class DayViewHolder extends SelectableViewHolder {
    public final DelayedAction binding;

    public DayViewHolder(DayGridAdapter owner, DelayedAction delayedAction) {
        super(owner, (AccentColorSelectableLinearLayout) delayedAction.root);
        this.binding = delayedAction;
    }
}
