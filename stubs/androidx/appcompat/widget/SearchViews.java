// Stand-in helper: reads SearchView's package-private query-text focus listener (AppCompat keeps
// mOnQueryTextFocusChangeListener package-private), for app.ui.FocusChangeHandler's SearchView kind.
package androidx.appcompat.widget;

import android.view.View;

public final class SearchViews {

    private SearchViews() {}

    public static View.OnFocusChangeListener queryTextFocusChangeListener(SearchView searchView) {
        return searchView.mOnQueryTextFocusChangeListener;
    }
}
