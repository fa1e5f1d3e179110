/*
 * Makes every row clickable, toggling its item id in the owning adapter's selectedIds and then
 * redrawing that row. When the adapter has a listener, the click also updates the day-summary
 * adapter of the listener's ScheduleEditorFragment. A new selection is marked there, and a removed
 * one is deleted from that adapter's per-month day map, after which the month's ranges are
 * rebuilt.
 */
package app.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.home2.ScheduleEditorFragment;
import app.home2.ViewModeSelectionListener;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

import org.jetbrains.annotations.NotNull;

import java.util.TreeSet;

public abstract class SelectableViewHolder extends ViewHolder implements View.OnClickListener {

    public final SelectableAdapter owner;

    public SelectableViewHolder(@NotNull SelectableAdapter adapter, @NotNull View itemView) {
        super(itemView);
        this.owner = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(@NotNull View v) {
        int position = getAdapterPosition();
        // -1 means the holder has no adapter position, for example during a pending layout, so the
        // click is dropped.
        if (position != -1) {
            long id = getItemId();
            SelectableAdapter adapter = owner;
            // selected is the state before the click; it decides both the direction of the toggle
            // and how the summary is updated.
            boolean selected = adapter.selectedIds.contains(id);
            TreeSet<Long> selectedIds = adapter.selectedIds;
            if (selected) {
                selectedIds.remove(id);
            } else {
                selectedIds.add(id);
            }
            ViewModeSelectionListener listener = adapter.listener;
            if (listener != null) {
                ScheduleEditorFragment fragment = listener.owner;
                if (!selected) {
                    fragment.getDaySummaryListAdapter().markSelected(position, true);
                } else {
                    RangeAdapter dayListAdapter = fragment.getDaySummaryListAdapter();
                    // The position is taken as a day offset from the summary adapter's today. E.g.
                    // position 3 from 28 March 2024 is 31 March 2024, which gives the key 2024 <<
                    // 4 | 3 = 32387.
                    LocalDate date = dayListAdapter.today.plusDays(position);
                    // Key packs the year above the month's low 4 bits
                    int yearMonth = date.getYear() << 4 | (Month.of(date.getMonthValue()).getValue() & 15);
                    SparseArray<SparseIntArray> selections = dayListAdapter.monthSelections;
                    SparseIntArray dayArray = selections.get(yearMonth);
                    if (dayArray != null) {
                        int index = dayArray.indexOfKey(date.getDayOfMonth());
                        // A negative index means the day was never recorded, so nothing is removed
                        // or rebuilt; an emptied month is dropped from the map before its ranges
                        // are rebuilt.
                        if (index >= 0) {
                            dayArray.removeAt(index);
                            if (dayArray.size() == 0) {
                                selections.remove(yearMonth);
                            }
                            dayListAdapter.rebuildRanges(yearMonth);
                        }
                    }
                }
            }
            // Rebinds only this row so it shows the new selection state.
            adapter.notifyItemRangeChanged(position, 1, null);
        }
    }
}
