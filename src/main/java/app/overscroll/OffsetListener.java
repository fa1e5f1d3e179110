/*
 * Callback that receives the new offset each time an OffsetRecyclerView's offset changes.
 */
package app.overscroll;

public interface OffsetListener {
    void onOffsetChanged(OffsetRecyclerView view, int newOffset);
}
