/*
 * Base for adapters whose rows toggle their stable ids in selectedIds; SelectableViewHolder does
 * the toggling and informs listener.
 */
package app.adapter;

import java.util.TreeSet;

import app.accent2.AccentColorHolderBinder;
import app.home2.ViewModeSelectionListener;

public abstract class SelectableAdapter extends AccentColorHolderBinder {

    public ViewModeSelectionListener listener;
    public final TreeSet<Long> selectedIds;

    public SelectableAdapter() {
        setHasStableIds(true);
        selectedIds = new TreeSet<>();
    }
}
