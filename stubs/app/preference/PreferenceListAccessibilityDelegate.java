// Stand-in for androidx.preference.PreferenceRecyclerViewAccessibilityDelegate, whose recyclerView and
// default item delegate are package-private; used by app.ui.WrappedAccessibilityDelegate kind 3.
package app.preference;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public class PreferenceListAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

    public final RecyclerView recyclerView;
    public final AccessibilityDelegateCompat defaultItemDelegate;

    public PreferenceListAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        defaultItemDelegate = super.getItemDelegate();
    }
}
