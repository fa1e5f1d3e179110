/*
 * Holds a checkable napplication row in a search dialog list. A click toggles napplicationId in
 * the view model's saved selection set, records the id as clicked, and then pushes both to the
 * view model's flows. The accent color is read from and written to the layout, so the holder
 * stores none itself. Clicks are ignored until listener is set, and until napplicationId is bound
 * a click toggles -1.
 */
package app.holder;

import android.view.View;

import androidx.emoji2.text.n_2;

import app.accent.AccentColorable;
import app.adapter.RealmItemAdapter;
import app.drawable.ScaleSpec;
import app.ui2.SearchDialogFragment;
import app.savedstate.SessionState;
import headers.HeaderViewHolder;
import app.viewmodel3.RealmViewModel;
import app.recycler.Navigator;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.view.CheckableNapplicationLayout;
import state.ClickedIds;

import java.util.HashSet;
import java.util.Set;

public final class NapplicationSelectionHolder extends HeaderViewHolder
        implements AccentColorable, View.OnClickListener {
    public final n_2 binding;

    public final ScaleSpec settings;
    public long napplicationId;
    public RealmItemAdapter listener;

    public NapplicationSelectionHolder(n_2 binding, ScaleSpec napplicationListSettings) {
        // The binding's root becomes the item view, while getLayout reads the e_2 view, and both
        // are cast to CheckableNapplicationLayout.
        super((CheckableNapplicationLayout) binding.d);
        Intrinsics.checkNotNullParameter(napplicationListSettings, "napplicationListSettings");

        this.binding = binding;
        this.settings = napplicationListSettings;

        getLayout().setOnClickListener(this);

        this.napplicationId = -1;
    }

    @Override
    public final void setAccentColor(int accentColor) {
        getLayout().setAccentColor(accentColor);
    }

    @Override
    public final Integer getAccentColor() {
        return getLayout().getAccentColor();
    }

    public final CheckableNapplicationLayout getLayout() {
        CheckableNapplicationLayout napplication = (CheckableNapplicationLayout) binding.e_2;
        Intrinsics.checkNotNullExpressionValue(napplication, "napplication");

        return napplication;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        RealmItemAdapter l = listener;
        if (l == null) {
            return;
        }

        long id = napplicationId;

        Navigator selectionListener = l.callback;
        if (selectionListener == null) {
            return;
        }

        // The callback's owner must be a SearchDialogFragment, or this cast throws
        // ClassCastException.
        RealmViewModel viewModel = ((SearchDialogFragment) selectionListener.owner).getViewModel();
        SessionState state = viewModel.savedState;

        // Toggles the napplication's selection
        Set selectedIds = state.ids;
        // The set is raw, so the id is boxed once and the same Long is used for contains, remove
        // and add. For example, a second click on id 7 removes the 7 that the first click added.
        Long boxedId = id;
        if (selectedIds.contains(boxedId)) {
            selectedIds.remove(boxedId);
        } else {
            selectedIds.add(boxedId);
        }

        // A napplication clicked for the first time gets a new clicked state
        if (((ClickedIds) state.state).clickedIds.add(id)) {
            ClickedIds clicked = (ClickedIds) state.state;
            HashSet clickedIds = clicked.clickedIds;
            state.state = new ClickedIds(clickedIds, true, clicked.label, false);
        }

        // Both values are emitted only after the selection and the clicked state are both updated.
        viewModel.idsFlow.tryEmit(state.ids);
        viewModel.napStateFlow.setValue(state.state);
    }

}
