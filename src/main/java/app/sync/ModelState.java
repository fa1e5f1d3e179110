/*
 * Tracks which item list is shown and reports through update whether anything a view depends on
 * has changed. lastId and lastSize remember the previous list's id and revision, with -1 and
 * Long.MIN_VALUE meaning no list. The other fields are recomputed only when update returns true.
 */
package app.sync;

import app.episodes.ItemList;

import io.realm.RealmList;

public class ModelState {
    public boolean changed;
    public int count;
    public boolean moved;
    public int offset;
    public int delta;
    public long lastId;
    public long lastSize;
    public boolean visible;
    public float scale;

    public ModelState() {
        this.scale = 1.0f;
        this.lastId = -1L;
        this.lastSize = Long.MIN_VALUE;
        this.visible = true;
    }

    /**
     * Returns false when nothing changed: a null list after a null list, or the same id with the
     * same revision. Otherwise it records count, visibility and scale, and either marks an append
     * range or clears it.
     */
    public boolean update(ItemList itemList) {
        long l = this.lastId;
        long l2 = this.lastSize;
        if (itemList == null) {
            this.lastId = -1L;
            boolean bl = l != -1L;
            this.changed = bl;
            this.lastSize = Long.MIN_VALUE;
            // Resets to defaults only if a list was recorded before; changed is true just when the
            // old id was not -1.
            if (bl || l2 != Long.MIN_VALUE) {
                this.count = 0;
                this.visible = true;
                this.scale = 1.0f;
                this.moved = false;
                this.offset = 0;
                this.delta = 0;
                return true;
            }
            return false;
        }
        long l3 = itemList.getItemId();
        this.lastId = l3;
        boolean bl = l != l3;
        this.changed = bl;
        long l4 = itemList.getRevision();
        this.lastSize = l4;
        if (!bl && l2 == l4) {
            return false;
        }
        int n = this.count;
        RealmList realmList = itemList.getItems();
        // A list with no items collection counts as 0.
        this.count = realmList != null ? realmList.size() : 0;
        this.visible = itemList.isSelected();
        this.scale = itemList.getVolume();
        // Same list that only grew: record the range of appended items.
        if (!this.changed && this.count >= n && l2 == itemList.getScrollOffset() && itemList.getElapsed() == this.lastSize) {
            this.moved = true;
            this.offset = n;
            this.delta = this.count - n;
            return true;
        }
        this.moved = false;
        this.offset = 0;
        this.delta = 0;
        return true;
    }
}
