/*
 * Selectable holder whose item view is the frame layout cast from the binding's d field; the
 * binding itself is kept for the row.
 */
package app.adapter;

import androidx.emoji2.text.n_2;
import io.leao.nap.view.accent_color.AccentColorSelectableFrameLayout;

public final class SelectableFrameHolder extends SelectableViewHolder {
    public final n_2 binding;

    public SelectableFrameHolder(SelectableAdapter adapter, n_2 fragmentBinding) {
        super(adapter, (AccentColorSelectableFrameLayout) fragmentBinding.d);
        this.binding = fragmentBinding;
    }
}
