/*
 * Shows the seven ISO days of the week as selectable rows. Each row is labelled by the injected
 * formatter and marked selected when its id is in the holder owner's selectedIds set. Ids come
 * from the day value rather than the position. createViewHolder fails fast when the row layout
 * lacks its text view.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.compat.AppUtilsKt;
import app.datetime.DateTextFormatter;

import io.leao.nap.view.accent_color.AccentColorSelectableFrameLayout;

public final class DateFormatAdapter extends SelectableAdapter {
    public final DateTextFormatter printer;
    public final org.threeten.bp.DayOfWeek[] formats;

    public DateFormatAdapter(DateTextFormatter dateTimePrinter) {
        super();

        printer = dateTimePrinter;

        // values() is ordered Monday to Sunday, so position 0 is Monday and the item count is
        // always 7.
        formats = org.threeten.bp.DayOfWeek.values();
    }

    @Override
    public final int getItemCount() {
        return formats.length;
    }

    @Override
    public final long getItemId(int position) {
        // Ids run from 1 to 7 and are never 0; for example, position 3 is Thursday and gives id 4.
        return formats[position].getValue();
    }

    @Override
    public final void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder selectableHolder = (SelectableViewHolder) holder;
        org.threeten.bp.DayOfWeek format = formats[position];
        SelectableFrameHolder frameHolder = (SelectableFrameHolder) selectableHolder;

        String text = printer.formatDayOfWeek(format);
        long id = frameHolder.getItemId();
        // Selection is keyed by the holder's item id, not by its adapter position.
        boolean selected = frameHolder.owner.selectedIds.contains(id);
        frameHolder.itemView.setSelected(selected);
        ((TextView) frameHolder.binding.e_2).setText(text);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = AppUtilsKt.getLayoutInflater(parent).inflate(2131492904, parent, false);
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296433);
        // The exception message carries the resource name of the missing view.
        if (textView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296433));
            throw new NullPointerException(message);
        }
        AccentColorSelectableFrameLayout layout = (AccentColorSelectableFrameLayout) view;
        androidx.emoji2.text.n_2 bindings = new androidx.emoji2.text.n_2(layout, textView);
        return new SelectableFrameHolder(this, bindings);
    }
}
