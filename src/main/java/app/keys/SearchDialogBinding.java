/*
 * Holds the search dialog's views as final fields set once in the constructor. The constructor
 * takes ten views but fills eleven fields. The mode selector group is stored twice, as
 * modeSelector and as options, so code reading either name gets the same object.
 */
package app.keys;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.leao.nap.view.SelectionCompatEditText;
import io.leao.nap.view.SelectionLinearLayout;
import io.leao.nap.view.empty.EmptyView;
import io.leao.nap.view.napplication.NapplicationIconListLayout;
import io.leao.nap.view.recyclerview.empty.EmptyClipToPaddingRecyclerView;

/**
 * View binding of layout/dialog_search (SearchDialogFragment.createView builds it). The first
 * choice's text view is the select-all button (SelectionUpdate) and the choice group is the mode
 * selector (SearchModeUpdate); they are read under both names.
 */
public final class SearchDialogBinding {

    public final LinearLayout root;
    /**
     * Passed in as its own argument. The constructor does not take it from the selector group's
     * children.
     */
    public final TextView selectAllButton;
    public final SelectionLinearLayout modeSelector;
    public final SelectionLinearLayout options;
    public final EmptyView empty;
    public final EmptyClipToPaddingRecyclerView list;
    public final NapplicationIconListLayout napplicationIconResultsLayout;
    public final FrameLayout searchContainer;
    public final ImageView clearQuery;
    public final SelectionCompatEditText searchEditText;
    public final TextView title;

    /**
     * selectAllButton and title are both TextView, so swapping those two arguments still compiles
     * but binds the wrong view. The same holds for any other arguments that share a type.
     */
    public SearchDialogBinding(LinearLayout root, TextView selectAllButton, SelectionLinearLayout modeSelector,
            EmptyView empty, EmptyClipToPaddingRecyclerView list, NapplicationIconListLayout napplicationIconResultsLayout,
            FrameLayout searchContainer, ImageView clearQuery, SelectionCompatEditText searchEditText, TextView title) {
        this.root = root;
        this.selectAllButton = selectAllButton;
        this.modeSelector = modeSelector;
        // options gets the same reference as modeSelector and has no parameter of its own.
        // Changing the view behind one name changes it for both.
        this.options = modeSelector;
        this.empty = empty;
        this.list = list;
        this.napplicationIconResultsLayout = napplicationIconResultsLayout;
        this.searchContainer = searchContainer;
        this.clearQuery = clearQuery;
        this.searchEditText = searchEditText;
        this.title = title;
    }
}
