/*
 * Holder info with a changed flag that ChangeAnimator sets after layout; the constructor's int
 * argument is ignored.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public final class ChangeInfo extends ItemHolderInfo {
    public boolean changed;

    public ChangeInfo(int n) {
        super();
    }
}
