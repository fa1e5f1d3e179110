package app.adapter;

import android.widget.TextView;

import io.leao.nap.view.accent_color.AccentColorSelectableLinearLayout;

/**
 * The views of layout item_day_grid that a day cell binds: its root and three text views.
 */
public final class ItemDayGridBinding {
    public final AccentColorSelectableLinearLayout root;
    public final TextView dayOfMonthView;
    public final TextView dayOfWeekView;
    public final TextView dateView;

    public ItemDayGridBinding(AccentColorSelectableLinearLayout root, TextView dayOfMonthView, TextView dayOfWeekView, TextView dateView) {
        this.root = root;
        this.dayOfMonthView = dayOfMonthView;
        this.dayOfWeekView = dayOfWeekView;
        this.dateView = dateView;
    }
}
