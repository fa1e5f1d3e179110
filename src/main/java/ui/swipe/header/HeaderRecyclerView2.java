/*
 * Draws group headers over the list in dispatchDraw, after its children are drawn. Each frame it
 * gathers the visible HeaderViewHolder children into headerPositions, ordered by their top, and
 * records the tops of sticky ones with their groupId as anchors in stateHolder. It then walks the
 * holders in order, merges holders with the same headerId into one group, and draws one header per
 * group through drawHeader at the bottom edge given by computeHeaderOffset. Each edge is saved in
 * headerHeights, so the next frame can slide it toward an anchor by no more than the scroll that
 * onScrolled adds to scrollBy.
 */
package ui.swipe.header;

import androidx.core.view.ViewCompat;

import kotlin.math.MathKt;

import app.overscroll.OffsetRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseLongArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import headers.HeaderItemInfo;
import headers.HeaderRecyclerAdapter;
import headers.HeaderViewHolder;

import io.leao.nap.view.recyclerview.header.util.HeaderLinearLayoutManager;

import java.util.WeakHashMap;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

public abstract class HeaderRecyclerView2 extends OffsetRecyclerView {
    /**
     * Negated sum of the vertical scroll deltas since the last header pass. computeHeaderOffset
     * uses it to limit how far a stored header edge moves in one frame.
     */
    public int scrollBy;

    /**
     * Set by setAdapter. dispatchDraw draws headers only while the adapter is a
     * HeaderRecyclerAdapter.
     */
    public boolean hasHeaders;
    /**
     * Type 0 cursor over anchors: the decorated top of each sticky header holder mapped to its
     * groupId. It is rebuilt in every header pass and walked forward by computeHeaderOffset.
     */
    public final SwipeActionState stateHolder;
    /**
     * Visible header holders keyed by their rounded top times the child count. The sorted keys
     * give top-to-bottom order, and placeHeader moves a holder whose key is taken to the next free
     * key.
     */
    public final SparseArrayCompat headerPositions;
    /**
     * Header bottom edge from earlier passes, keyed by each holder's h. computeHeaderOffset reads
     * it back to ease movement between frames.
     */
    public final LongSparseArray headerHeights;

    public HeaderRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Set Will Not Draw to false for background drawing
        this.setWillNotDraw(false);
        // headerPositions and the anchor array are cleared at the start of each header pass, while
        // headerHeights keeps its entries across passes.
        this.stateHolder = new SwipeActionState(0);
        this.headerPositions = new SparseArrayCompat();
        this.headerHeights = new LongSparseArray();
    }

    /**
     * scrollBy is the negated sum of vertical scrolls since the last header draw. For example,
     * onScrolled(0, 30) then onScrolled(0, -10) leaves -20.
     */
    @Override
    public final void onScrolled(int dx, int scrollY) {
        super.onScrolled(dx, scrollY);
        // The sign is flipped so that a positive dy makes scrollBy negative, the same sign as the
        // on-screen movement of the items.
        int scroll = -scrollY;
        // Keeps adding up until a header pass resets it. When no headers are drawn it is not
        // reset.
        this.scrollBy += scroll;
    }

    /**
     * Headers are drawn after super.dispatchDraw so they sit on top of the children. Without a
     * layout manager, or while hasHeaders is false, nothing more happens.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.dispatchDraw(canvas);
        // Nothing to draw without a layout manager
        if (this.getLayoutManager() == null) {
            return;
        }
        if (this.hasHeaders) {
            SparseArrayCompat positions = this.headerPositions;
            // Both the placed holders and the anchors are rebuilt from the current children on
            // every pass.
            positions.clear();
            SwipeActionState currentState = this.stateHolder;
            ((SparseLongArray) currentState.data).clear();
            int top;
            // Children whose translated bottom lies above this line are left out, and drawHeader
            // pins the first group's header below it.
            top = this.getOffset();
            int i = this.getChildCount() - 1;
            int j = i;
            // The loop ends once j goes below 0. Children that are not a HeaderViewHolder, or that
            // have no header, are skipped.
            while (true) {
                if (-1 >= j) {
                    break;
                }
                View shelf = this.getChildAt(j);
                RecyclerView.ViewHolder viewHolder2 = this.getChildViewHolder(shelf);
                HeaderViewHolder headerViewHolder;
                if (viewHolder2 instanceof HeaderViewHolder) {
                    headerViewHolder = (HeaderViewHolder) viewHolder2;
                } else {
                    headerViewHolder = null;
                }
                if (headerViewHolder != null) {
                    HeaderItemInfo item = headerViewHolder.header;
                    if (item != null) {
                        // The decorated top excludes translationY. The anchor key uses this
                        // untranslated value, while holder.top below adds the translation.
                        int directionIdx = getLayoutManager().getDecoratedTop(shelf);
                        long itemId = item.groupId;
                        // Remember the positions that anchor a header
                        if (headerViewHolder.sticky) {
                            ((SparseLongArray) currentState.data).put(directionIdx, itemId);
                        }
                        float alpha = shelf.getAlpha();
                        // Skip invisible children and those that end above the offset
                        if (!(alpha <= 0.0f) && !(shelf.getTranslationY() + ((float) getLayoutManager().getDecoratedBottom(shelf)) < ((float) top))) {
                            // These fields carry this frame's geometry into placeHeader,
                            // computeHeaderOffset and drawHeader.
                            headerViewHolder.headerId = itemId;
                            headerViewHolder.headerHeight = item.height;
                            headerViewHolder.top = ((float) directionIdx) + shelf.getTranslationY();
                            headerViewHolder.bottom = ((float) getLayoutManager().getDecoratedBottom(shelf)) + shelf.getTranslationY();
                            headerViewHolder.alpha = alpha;

                            float showTo = headerViewHolder.top;
                            // The key is the top scaled by the child count and rounded; for
                            // example, top 12.5 with 4 children gives 50. placeHeader resolves
                            // equal keys.
                            int tag = MathKt.roundToInt(showTo * this.getChildCount());
                            this.placeHeader(headerViewHolder, tag);
                        }
                    }
                }
                j--;
            }
            int placeholderCount = positions.size();
            // With no visible header holder nothing is drawn, but scrollBy is still reset below.
            if (placeholderCount > 0) {
                // Restarts the anchor cursor with count taken from the array and index -1. One
                // advance moves it to the smallest anchor top, or to positive infinity when there
                // are no anchors.
                currentState.count = ((SparseLongArray) currentState.data).size();
                currentState.index = -1;
                currentState.advance();
                // The placed holder with the smallest key starts the first group.
                HeaderViewHolder itemId = (HeaderViewHolder) positions.valueAt(0);
                Intrinsics.checkNotNull(itemId);
                // With negative infinity as the bound, the limit never applies, so the result is
                // the holder's top or an eased anchor. drawHeader later pins this first group
                // below the offset.
                float flip = this.computeHeaderOffset(itemId, Float.NEGATIVE_INFINITY);
                long endId = itemId.h;
                LongSparseArray heights = this.headerHeights;
                // Stored under h so the next pass can ease from this edge.
                heights.put(endId, flip);
                // start is the clip top passed to drawHeader: negative infinity for the first
                // group and the previous group's bottom for each later group.
                float start = Float.NEGATIVE_INFINITY;
                // Only the first group drawn gets true, which lets drawHeader pin it below the
                // offset.
                boolean sendContentToBack = true;
                float p = itemId.alpha;
                // Holders arrive in key order, so each one either joins the current group or
                // starts a later group.
                for (int i1 = 1; i1 < placeholderCount; i1++) {
                    HeaderViewHolder getKey = (HeaderViewHolder) positions.valueAt(i1);
                    long startId = getKey.headerId;
                    long itemId2 = itemId.headerId;
                    // A holder with the same headerId joins the current group and shares its edge.
                    if (startId == itemId2) {
                        heights.put(getKey.h, flip);
                        // A header group is drawn with the highest alpha among its children
                        float newAlpha = getKey.alpha;
                        if (p < newAlpha) {
                            p = newAlpha;
                        }
                        // The holder that reaches lowest becomes the group's representative, so
                        // its bottom bounds the group.
                        if (itemId.bottom < getKey.bottom) {
                            itemId = getKey;
                        }
                    } else {
                        float allWindows = itemId.bottom;
                        // A new group starts only if it reaches below the current group. Otherwise
                        // the holder is dropped and gets no entry in headerHeights.
                        if (allWindows < getKey.bottom) {
                            // The finished group is drawn with its highest alpha and its clip top
                            // before the walk moves on.
                            drawHeader(canvas, itemId, sendContentToBack, start, flip, p);
                            // The new group's limit is the previous bottom plus its header height;
                            // for example, bottom 200 and height 40 give 240.
                            flip = this.computeHeaderOffset(getKey, allWindows);
                            heights.put(getKey.h, flip);
                            p = getKey.alpha;
                            start = allWindows;
                            itemId = getKey;
                            sendContentToBack = false;
                        }
                    }
                }
                // The last group is drawn after the loop, since no later holder starts a new group
                // to trigger it.
                this.drawHeader(canvas, itemId, sendContentToBack, start, flip, p);
            }
            // The scroll is used up in each pass, so easing in the next frame sees only new
            // movement.
            this.scrollBy = 0;
            RecyclerView.ItemAnimator preRemovePosition = this.getItemAnimator();
            // While item animations run, another frame is requested so the headers follow the
            // moving children.
            if (preRemovePosition != null && preRemovePosition.isRunning()) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            return;
        }
    }

    /**
     * Inserts by probing. An empty key takes the holder. When two holders want the same key, the
     * one reaching lower keeps it and the other moves on to key + 1, recursing until a free key is
     * found. For example, if key 50 holds a holder with bottom 80 and one with bottom 120 arrives,
     * the new one takes 50 and the old one goes to 51. With equal bottoms, the holder already
     * there keeps the key.
     */
    public final void placeHeader(HeaderViewHolder headerViewHolder, int i) {
        SparseArrayCompat layoutManager = this.headerPositions;
        HeaderViewHolder bindViewHolder = (HeaderViewHolder) layoutManager.get(i, null);
        if (bindViewHolder == null) {
            layoutManager.put(i, headerViewHolder);
        } else if (bindViewHolder.bottom < headerViewHolder.bottom) {
            layoutManager.put(i, headerViewHolder);
            this.placeHeader(bindViewHolder, i + 1);
        } else {
            this.placeHeader(headerViewHolder, i + 1);
        }
    }

    /**
     * hasHeader marks the first group, top is the clip top and start is the header's bottom edge.
     * For the first group the edge is pushed down to getOffset plus the header height, but never
     * past the group's bottom; for example, offset 0, height 40, edge 10 and bottom 100 give 40.
     * The header spans from the edge minus its height down to the edge, and nothing is drawn when
     * the edge is not below the clip top.
     */
    public final void drawHeader(Canvas canvas, HeaderViewHolder layout, boolean hasHeader, float top, float start, float alpha) {
        if (hasHeader) {
            float current = (float) this.getOffset() + layout.headerHeight;
            if (start < current) {
                start = Math.min(current, layout.bottom);
            }
        }
        if (top < start) {
            HeaderItemInfo data2 = layout.header;
            Intrinsics.checkNotNull(data2);
            float headerTop = start - data2.height;

            // Clip the header so it does not draw above the previous one
            if (headerTop < top) {
                // save and restoreToCount keep the clip from affecting later drawing, and the band
                // is rounded to whole pixels across the full width.
                int left = canvas.save();
                int end = getWidth();
                canvas.clipRect(0, MathKt.roundToInt(top), end, MathKt.roundToInt(start));
                data2.draw(canvas, headerTop, alpha);
                canvas.restoreToCount(left);
            } else {
                // The header starts at or below the clip top, so no clipping is needed.
                data2.draw(canvas, headerTop, alpha);
            }
        }
    }

    /**
     * Returns the header's bottom edge for a group, bounded by currentTop plus the header height
     * above and by the holder's own top below. The anchor cursor only moves forward, so calls
     * within one pass need a non-decreasing currentTop; dispatchDraw keeps this by passing rising
     * group bottoms.
     */
    public final float computeHeaderOffset(HeaderViewHolder headerViewHolder, float currentTop) {
        // A header whose own top lies within the limit stays at its own top
        float topLimit = headerViewHolder.headerHeight + currentTop;
        float toTop = headerViewHolder.top;
        // For example, currentTop 200, height 40 and holder top 230 return 230 straight away.
        if (toTop <= topLimit) return toTop;
        SwipeActionState state = this.stateHolder;
        // Skip anchors above the current top
        while (state.key < currentTop) {
            state.advance();
        }

        Float yByTopLeft = null;
        Long currentEntry = (Long) state.currentValue;
        // An anchor counts only if it lies at or above the holder's top and belongs to the same
        // headerId.
        if (state.key <= toTop && (currentEntry != null && currentEntry == headerViewHolder.headerId)) {
            yByTopLeft = state.key;
        }

        if (yByTopLeft != null) {
            long currentTimestamp = headerViewHolder.h;
            LongSparseArray mNextCookieHashCode = this.headerHeights;

            // This is the offset stored for this holder by an earlier call to heights.put.
            Float previous = (Float) mNextCookieHashCode.get(currentTimestamp, null);
            // The first time this h is seen, the edge goes straight to the anchor.
            if (previous == null) {
                return yByTopLeft;
            }

            float previousElevation = yByTopLeft;
            // Move from the previous offset towards the anchor by at most the scrolled distance
            float offset = previous;
            // The edge moves toward the anchor only when the scroll goes the same way. Otherwise
            // it stays at the previous value before clamping.
            if ((yByTopLeft) < (previous)) {
                if (this.scrollBy < 0) {
                    // Takes the smaller of the two upward steps; for example, previous 100, anchor
                    // 40 and scrollBy -25 give 75.
                    offset = previous + ((previousElevation - previous < (float) this.scrollBy) ? (float) this.scrollBy : previousElevation - previous);
                }
            } else if (this.scrollBy > 0) {
                // Takes the smaller downward step; for example, previous 40, anchor 100 and
                // scrollBy 25 give 65.
                offset = previous + ((previousElevation - previous > (float) this.scrollBy) ? (float) this.scrollBy : previousElevation - previous);
            }

            // Never go below the header's own top
            if (toTop < offset) return toTop;

            // Never go above the limit
            if (offset < topLimit) return topLimit;

            return offset;
        }

        // With no matching anchor, the header ends at the holder's top.
        return toTop;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Only a HeaderRecyclerAdapter turns header drawing on; any other adapter, or null, turns
        // it off.
        this.hasHeaders = adapter instanceof HeaderRecyclerAdapter;
    }

    /**
     * Clears the back reference in a previous HeaderLinearLayoutManager and sets it on a new one,
     * so a detached manager no longer points to this view.
     */
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        HeaderLinearLayoutManager newManager = null;
        HeaderLinearLayoutManager oldManager;

        if (this.getLayoutManager() instanceof HeaderLinearLayoutManager) {
            oldManager = (HeaderLinearLayoutManager) this.getLayoutManager();
        } else {
            oldManager = null;
        }
        if (oldManager != null) {
            oldManager.recyclerView = null;
        }
        super.setLayoutManager(layout);
        if (layout instanceof HeaderLinearLayoutManager) {
            newManager = (HeaderLinearLayoutManager) layout;
        }
        if (newManager != null) {
            newManager.recyclerView = this;
        }
    }
}
