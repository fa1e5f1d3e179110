/*
 * Supplies a selectable grid of consecutive days, starting on the day the adapter is created and
 * covering one month plus two extra cells. A cell's position serves both as its stable id and as
 * its day offset from startDate. Selection lives in the inherited selectedIds and is toggled by
 * SelectableViewHolder; bindItem only reflects it through setSelected. Each cell shows the month
 * abbreviation, the weekday name and the two-digit day of month.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.compat.AppUtilsKt;
import app.datetime.DateTextFormatter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import app.view3.ViewHelper;
import io.leao.nap.R;
import io.leao.nap.view.accent_color.AccentColorSelectableLinearLayout;

import org.jetbrains.annotations.NotNull;

public final class DayGridAdapter extends SelectableAdapter {
    /**
     * Captured once at construction and positions count days from it, so the grid does not shift
     * if the date changes while the adapter lives.
     */
    public final LocalDate startDate;
    public final int dayCount;
    public final DateTextFormatter dateTimePrinter;

    public DayGridAdapter(@NotNull DateTextFormatter dateTimePrinter) {
        this.dateTimePrinter = dateTimePrinter;
        this.startDate = LocalDate.now();
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        LocalDate date2 = this.startDate.plusMonths(1L);
        chronoUnit.getClass();
        // Days from startDate to the same day next month, plus two. From 15 January to 15 February
        // is 31 days, giving 33 cells. From 31 January, plusMonths clamps to 28 February, giving
        // 30.
        this.dayCount = (int) this.startDate.until(date2, chronoUnit) + 2;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.dayCount;
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position, which SelectableViewHolder puts into selectedIds, so each
        // selection stays tied to one day offset.
        return (long) i;
    }

    @Override
    public final void bindItem(@NotNull ViewHolder viewHolder, int i) {
        SelectableViewHolder viewHolder2 = (SelectableViewHolder) viewHolder;
        LocalDate localDate = this.startDate.plusDays(i);
        DayViewHolder dayViewHolder = (DayViewHolder) viewHolder2;
        DateTextFormatter dateTimeFormatter = this.dateTimePrinter;
        String formatMonthShort = dateTimeFormatter.formatMonthShort(localDate);
        DayOfWeek dayOfWeek = localDate.getDayOfWeek();
        String formatDayOfWeek = dateTimeFormatter.formatDayOfWeek(dayOfWeek);
        // Selection is looked up by the holder's item id, which equals its position.
        boolean b = dayViewHolder.owner.selectedIds.contains(dayViewHolder.getItemId());
        dayViewHolder.itemView.setSelected(b);
        // The day of month is zero-padded by %02d, so the 5th shows as 05; String.format uses the
        // default locale.
        ItemDayGridBinding delayedAction = dayViewHolder.binding;
        ((TextView) delayedAction.dateView).setText(formatMonthShort);
        ((TextView) delayedAction.dayOfWeekView).setText(formatDayOfWeek);
        ((TextView) delayedAction.dayOfMonthView).setText(String.format("%02d", Integer.valueOf(localDate.getDayOfMonth())));
    }

    @NotNull
    @Override
    public final ViewHolder createViewHolder(@NotNull ViewGroup viewGroup) {
        View inflate = AppUtilsKt.getLayoutInflater(viewGroup).inflate(2131492903, viewGroup, false);
        // i tracks the id being looked up, so the exception below names the first of the three
        // views missing from the inflated layout.
        int i = R.id.day_of_month_view;
        TextView textView = (TextView) ViewHelper.findViewByIdRecursive(inflate, R.id.day_of_month_view);
        if (textView != null) {
            i = R.id.day_of_week_view;
            TextView textView2 = (TextView) ViewHelper.findViewByIdRecursive(inflate, R.id.day_of_week_view);
            if (textView2 != null) {
                i = R.id.date_view;
                TextView textView3 = (TextView) ViewHelper.findViewByIdRecursive(inflate, R.id.date_view);
                if (textView3 != null) {
                    ItemDayGridBinding delayedAction = new ItemDayGridBinding(
                            (AccentColorSelectableLinearLayout) inflate,
                            textView,
                            textView2,
                            textView3);
                    return new DayViewHolder(this, delayedAction);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
