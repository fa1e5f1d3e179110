/*
 * Holds either a forward cursor over a SparseLongArray of anchors, for types 0 and 1, or the
 * action visuals of a swipe layout, for type 2. As a cursor, the caller fills data, sets count and
 * sets index to -1, then calls advance; key and currentValue then show the current entry, and past
 * the end key becomes positive infinity. For type 2, bindAction resolves a cached drawable and
 * color and stores them in data and index. The fields take different meanings for each type.
 */
package ui.swipe.header;


import kotlin.Pair;

import app.records.RecordMap;

import swipe.DateFormatStyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseLongArray;

import io.leao.nap.swipe.SwipeLayout;

import java.util.HashMap;

public final class SwipeActionState {
    // Types 0 and 1 walk through anchor positions; type 2 holds the action state of a swipe layout
    public final int type;
    /**
     * The anchor array for types 0 and 1; for type 2, the bound action's drawable after
     * bindAction.
     */
    public Object data;
    /**
     * The current anchor key as a float, or positive infinity past the end; bindAction resets it
     * to 0 when the color changes.
     */
    public float key;
    /**
     * The current anchor value as a Long, or null past the end; for type 2, the SwipeLayout.
     */
    public Object currentValue;
    /**
     * The cursor position, -1 before the first advance; for type 2, the bound color.
     */
    public int index;
    /**
     * The number of entries advance may visit. The caller sets it; it is not read from data.
     */
    public int count;

    public SwipeActionState(int type) {
        this.type = type;
        // Every case creates an empty SparseLongArray and sets key to positive infinity, so a
        // cursor that has not started compares after any position.
        switch (type) {
            case 0:
                this.data = new SparseLongArray();
                this.key = Float.POSITIVE_INFINITY;
                return;
            default:
                this.data = new SparseLongArray();
                this.key = Float.POSITIVE_INFINITY;
                return;
            case 1:
                this.data = new SparseLongArray();
                this.key = Float.POSITIVE_INFINITY;
                return;
        }
    }

    public SwipeActionState(SwipeLayout swipeLayout) {
        this.type = 2;
        this.currentValue = swipeLayout;
    }

    /**
     * Steps to the next entry. SparseLongArray keeps its keys sorted, so entries come in ascending
     * key order. For example, with count 3, index 2 moves to 3, which ends the walk with key at
     * positive infinity and currentValue null.
     */
    public final void advance() {
        Object obj;
        int nextIndex;
        int size;
        switch (this.type) {
            case 0:
                nextIndex = this.index + 1;
                this.index = nextIndex;
                size = this.count;
                break;
            default:
                nextIndex = this.index + 1;
                this.index = nextIndex;
                size = this.count;
                break;
        }
        if (nextIndex < size) {
            SparseLongArray sparseLongArray = (SparseLongArray) this.data;
            float keyAt = sparseLongArray.keyAt(nextIndex);
            this.key = keyAt;
            obj = Long.valueOf(sparseLongArray.valueAt(this.index));

            this.currentValue = (Long) obj;
            return;
        }
        float end = Float.POSITIVE_INFINITY;
        this.key = end;
        this.currentValue = null;
    }

    /**
     * Needs currentValue to be a SwipeLayout, as the type 2 constructor sets it. The drawable and
     * color for each action are resolved once and cached in the layout's RecordMap. NONE caches a
     * null drawable and color 0, and a missing color resource or tint list also gives 0.
     */
    public final void bindAction(DateFormatStyle swipeAction) {
        Drawable drawable;
        RecordMap rs;
        Object layout = this.currentValue;
        rs = ((SwipeLayout) layout).appConfig;
        Context applicationContext = ((SwipeLayout) layout).getContext();
        Integer colorRes;

        int color = 0;
        HashMap hashMap = rs.map;
        Object cached = hashMap.get(swipeAction);
        if (cached == null) {
            if (swipeAction == DateFormatStyle.NONE) {
                drawable = null;
            } else {

                drawable = androidx.core.content.ContextCompat.getDrawable(applicationContext, swipeAction.iconRes);
                colorRes = swipeAction.colorRes;
                if (colorRes != null) {
                    ColorStateList tintList = androidx.core.content.ContextCompat.getColorStateList(applicationContext, colorRes);
                    if (tintList != null) {
                        // The tint list's default color is used.
                        color = tintList.getDefaultColor();
                    }
                }
            }
            Pair entry = new Pair(drawable, color);
            cached = entry;
            hashMap.put(swipeAction, entry);
        }
        Pair action = (Pair) cached;
        drawable = (Drawable) action.getFirst();
        this.data = drawable;
        int i = ((Number) action.getSecond()).intValue();
        // A changed color is stored in index, and count and key are reset to 0. An unchanged color
        // leaves them as they were.
        if (this.index != i) {
            this.index = i;
            this.count = 0;
            this.key = 0.0f;
        }
    }
}
