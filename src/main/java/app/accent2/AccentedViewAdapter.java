/*
 * Base recycler adapter that applies one shared accent color to each view holder it creates or
 * binds, then hands item binding to subclasses. Subclasses supply holder creation, item binding,
 * and the accent-colorable view inside a holder. Setting the color stores it and rebinds all rows,
 * so holders that already exist pick it up in onBindViewHolder.
 */
package app.accent2;

import android.view.ViewGroup;

import app.accent.AccentColorable;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

import recycler.AttachedRecyclerHelper;

public abstract class AccentedViewAdapter extends AttachedRecyclerHelper implements AccentColorable {
    /**
     * Stays null until setAccentColor is first called; while null, holders keep whatever color
     * they already have.
     */
    public Integer accentColor;

    public abstract void bindItem(ViewHolder viewHolder, int i);

    public abstract ViewHolder createViewHolder(ViewGroup viewGroup);

    public abstract AccentColorable getAccentableView(ViewHolder viewHolder);

    @Override // app.accent.AccentColorable
    public final Integer getAccentColor() {
        return this.accentColor;
    }

    @Override // recycler.AttachedRecyclerHelper
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        Integer num = this.accentColor;
        if (num != null) {
            AccentColorable accentableView = getAccentableView(viewHolder);
            // Compares boxed values with null-safe equality, so a holder already showing this
            // color is not recolored on every bind.
            if (!Intrinsics.areEqual(accentableView.getAccentColor(), num)) {
                accentableView.setAccentColor(num.intValue());
            }
        }
        bindItem(viewHolder, i);
    }

    @Override // recycler.AttachedRecyclerHelper
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewHolder createViewHolder = createViewHolder(viewGroup);
        Integer num = this.accentColor;
        if (num != null) {
            // New holders get the color at once, before their first bind.
            getAccentableView(createViewHolder).setAccentColor(num.intValue());
        }
        return createViewHolder;
    }

    @Override // app.accent.AccentColorable
    public final void setAccentColor(int i) {
        this.accentColor = Integer.valueOf(i);
        // Rebinds every row, so holders created before the change are recolored.
        notifyDataSetChanged();
    }
}
