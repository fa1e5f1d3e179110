/*
 * Draws sticky header items over the list after the children are drawn. When the adapter is a
 * HeaderRecyclerAdapter, each dispatchDraw scans the visible children. It records the decorated
 * top and group id of sticky header holders in headerCache, and stores each visible header holder
 * in headerViews under an integer key that fixes the drawing order. It then walks those holders in
 * key order and gets each header's position from computeHeaderOffset, which also reads the scroll
 * delta gathered by onScrolled and the offsets saved in headerOffsets. The lowest header of each
 * group is drawn through drawHeader, and scrollOffset is reset so it only covers the scroll since
 * the previous draw.
 */
package io.leao.nap.view.recyclerview.header;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseLongArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import headers.HeaderItemInfo;
import headers.HeaderRecyclerAdapter;
import headers.HeaderViewHolder;

import app.helpers2.AppUtils;

import io.leao.nap.view.recyclerview.RecyclerViewNap;
import io.leao.nap.view.recyclerview.header.util.HeaderLinearLayoutManager;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import ui.swipe.header.SwipeActionState;

public class HeaderRecyclerView extends RecyclerViewNap {
    /**
     * Set by setAdapter; dispatchDraw does no header work unless the adapter is a
     * HeaderRecyclerAdapter.
     */
    public boolean isHeaderAdapter;
    /**
     * Its data is used as a SparseLongArray mapping a sticky header's decorated top to its group
     * id; it is refilled every draw and stepped through by computeHeaderOffset.
     */
    public final SwipeActionState headerCache;

    /**
     * Visible header holders keyed by drawing order, rebuilt on every draw.
     */
    public final SparseArrayCompat headerViews;
    /**
     * Last computed offset per holder, looked up by its h value so a header can move gradually
     * from where it was drawn before; unlike headerViews it is not cleared between draws.
     */
    public final LongSparseArray headerOffsets;
    /**
     * Sum of negated scroll deltas since the last header draw: scrolling content up by 30 px gives
     * -30.
     */
    public int scrollOffset;

    public HeaderRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setWillNotDraw(false); // enable onDraw

        headerCache = new SwipeActionState(1);
        headerViews = new SparseArrayCompat();
        headerOffsets = new LongSparseArray();
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        // Several scroll events between two frames accumulate here until dispatchDraw consumes
        // them.
        scrollOffset -= dy;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the headers drawn afterwards appear on top of them.
        super.dispatchDraw(canvas);

        if (getLayoutManager() == null)
            return;

        if (isHeaderAdapter) {
            // Both collections are rebuilt from scratch, so headers of children that were recycled
            // or scrolled off are dropped.
            headerViews.clear();
            ((SparseLongArray) headerCache.data).clear();

            // Collect cache and indicate where headers will be rendered
            for (int i = getChildCount() - 1; i > -1; --i) {
                final View child = getChildAt(i);
                final RecyclerView.ViewHolder holder = getChildViewHolder(child);
                final HeaderViewHolder header;
                if (holder instanceof HeaderViewHolder)
                    header = (HeaderViewHolder) holder;
                else
                    header = null;

                if (header != null) {
                    final HeaderItemInfo headerItem = header.header;
                    // Holders without bound header info are skipped entirely and are not even
                    // cached as placeholders.
                    if (headerItem == null)
                        continue;

                    final int position = getLayoutManager().getDecoratedTop(child);
                    final long groupId = headerItem.groupId;

                    // Sticky headers are cached before the alpha and position checks, so hidden or
                    // scrolled-past ones still serve as placeholders for computeHeaderOffset.
                    if (header.sticky)
                        ((SparseLongArray) headerCache.data).put(position, groupId);

                    final float alpha = child.getAlpha();
                    if (alpha <= 0) // hidden
                        continue;

                    final float translationY = child.getTranslationY();
                    // Decorated bottom plus animation translation; stored as top and used to pick
                    // the lowest holder of a group.
                    final float top = getLayoutManager().getDecoratedBottom(child) + translationY;
                    if (top < 0) // above the top edge
                        continue;

                    header.groupId = groupId;
                    header.headerHeight = headerItem.height;
                    // baseY is the child's decorated top shifted by its translation.
                    header.baseY = position + translationY;
                    header.top = top;
                    header.alpha = alpha;
                    // The key is baseY times the child count as an int; for example baseY 120.4
                    // with 5 children gives 602, so headers lower on screen usually get higher
                    // keys and are walked later, and insertHeaderAt resolves collisions.
                    insertHeaderAt(header, AppUtils.roundFloatToInt(header.baseY * getChildCount()));
                }
            }

            // Let's render them
            final int headerCount = headerViews.size();
            if (headerCount > 0) {
                headerCache.count = ((SparseLongArray) headerCache.data).size();
                // The placeholder cursor is reset and advanced once before the first offset is
                // computed.
                headerCache.index = -1;
                headerCache.advance();

                final HeaderViewHolder currentHeader = (HeaderViewHolder) headerViews.valueAt(0);
                // The first header has no lower bound.
                float lastHeaderOffsetY = computeHeaderOffset(currentHeader, Float.NEGATIVE_INFINITY);

                headerOffsets.put(currentHeader.h, lastHeaderOffsetY);
                float lastHeaderAlpha = currentHeader.alpha;
                // Nothing has been drawn yet, so the first header is not clipped from above.
                float lastTopThreshold = Float.NEGATIVE_INFINITY;
                HeaderViewHolder mostVisibleHeader = currentHeader;
                // Only the first group's header is held at least its own height from the top edge;
                // once another group takes over this stays false for the rest of the pass.
                boolean useMostVisibleHeaderOffsetY = true;

                for(int i = 1; i < headerCount; ++i) {
                    final HeaderViewHolder header = (HeaderViewHolder) headerViews.valueAt(i);

                    // Holders of one group share the group's offset; the highest alpha and the
                    // lowest top among them are kept.
                    if (mostVisibleHeader.groupId == header.groupId) {
                        headerOffsets.put(header.h, lastHeaderOffsetY);

                        if (lastHeaderAlpha < header.alpha)
                            lastHeaderAlpha = header.alpha;
                        if (mostVisibleHeader.top < header.top)
                            mostVisibleHeader = header;
                    } else {
                        // A new group only takes over when its header sits lower than the current
                        // one; otherwise it is skipped.
                        if (mostVisibleHeader.top < header.top) {
                            // Render top threshold, this way we don't have to wait
                            // for the most visible header to start rendering.
                            drawHeader(canvas, mostVisibleHeader,
                                    useMostVisibleHeaderOffsetY,
                                    lastTopThreshold,
                                    lastHeaderOffsetY,
                                    lastHeaderAlpha);

                            // The previous header's top becomes the lower bound for the new offset
                            // and the upper clip edge, so the new header is drawn beneath it.
                            lastHeaderOffsetY = computeHeaderOffset(header, mostVisibleHeader.top);

                            headerOffsets.put(header.h, lastHeaderOffsetY);
                            lastHeaderAlpha = header.alpha;
                            lastTopThreshold = mostVisibleHeader.top;
                            mostVisibleHeader = header;

                            useMostVisibleHeaderOffsetY = false;
                        }
                    }
                }

                // The last most visible header is never drawn inside the loop.
                drawHeader(canvas, mostVisibleHeader,
                        useMostVisibleHeaderOffsetY,
                        lastTopThreshold,
                        lastHeaderOffsetY,
                        lastHeaderAlpha);
            }

            // This frame's offsets have used the scroll delta, so it starts again from zero.
            scrollOffset = 0;
            RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
            if (itemAnimator != null) {
                // While items animate, another frame is requested so the headers follow the moving
                // children.
                if (itemAnimator.isRunning()) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }
    }

    // Predicate: it will be rendered following its (composite) keys priority order
    public final void insertHeaderAt(HeaderViewHolder header, int key) {
        // On a collision the holder with the larger top keeps the key and the other is retried at
        // key + 1, recursing until a free key is found. E.g. with A (top 50) stored at 10 and B
        // (top 80) inserted at 10, B takes 10 and A moves to 11.
        final HeaderViewHolder cache = (HeaderViewHolder) headerViews.get(key, null);

        // Empty key: cache the header base on its key
        if (cache == null)
            headerViews.put(key, header);
            // Higher priority than the cached header:
            // update and bump the replaced cache one position up
        else if (cache.top < header.top) {
            headerViews.put(key, header);
            insertHeaderAt(cache, key + 1);
        }
        // Find next empty key
        else
            insertHeaderAt(header, key + 1);
    }

    /**
     * Draws a header item with its bottom edge at the offset. With useHeaderHeightAsHeadOffset an
     * offset below the header height is raised to that height, but not beyond header.top: height
     * 48, offset 20, top 100 gives 48. Nothing is drawn unless the bottom lies below topThreshold,
     * and the item is clipped to the band between topThreshold and its bottom when its upper edge
     * would start above the threshold.
     */
    public final void drawHeader(Canvas canvas,
                            HeaderViewHolder header,
                            boolean useHeaderHeightAsHeadOffset,
                            float topThreshold,
                            float offsetY,
                            float alpha) {
        float top = offsetY;
        if (useHeaderHeightAsHeadOffset) {
            final float minTop = 0 + header.headerHeight;
            if (top < minTop)
                top = Math.min(minTop, header.top);
        }
        if (topThreshold < top) {
            final HeaderItemInfo headerItem = header.header;
            final float drawY = top - headerItem.height;
            if (drawY < topThreshold) {
                final int canvasSave = canvas.save();
                canvas.clipRect(0, AppUtils.roundFloatToInt(topThreshold),
                        getWidth(), AppUtils.roundFloatToInt(top));
                headerItem.draw(canvas, drawY, alpha);
                canvas.restoreToCount(canvasSave);
            } else
                headerItem.draw(canvas, drawY, alpha);
        }
    }

    /**
     * Returns baseY when it is no more than one header height below minY. Otherwise the
     * placeholder cursor skips keys below minY; if the next cached top is not past baseY and has
     * this header's group, it is the target. With no saved offset the target is used as is;
     * otherwise the saved offset moves toward it by at most scrollOffset, clamped between minY
     * plus the height and baseY. Without a matching placeholder, baseY is returned.
     */
    public final float computeHeaderOffset(HeaderViewHolder header,
                                      float minY) {
        final float maxY = header.baseY;
        final float currentTopY = header.headerHeight + minY;
        if (maxY <= currentTopY)
            return maxY;
        else {
            float key = headerCache.key;
            // The cursor only moves forward during a pass; this works because each later minY is a
            // larger top.
            while (key < minY) {
                headerCache.advance();
                key = headerCache.key;
            }

            Long groupId = (Long) headerCache.currentValue;
            final Float placeholderY;
            if (key <= maxY)
                placeholderY = groupId == null || groupId != header.groupId ? null : key;
            else
                placeholderY = null;

            if (placeholderY != null) {
                final Float lastY = (Float) headerOffsets.get(header.h, null);
                float resultY;
                if (lastY == null)
                    resultY = placeholderY;
                else {
                    if (placeholderY < lastY) {
                        // E.g. saved 200, placeholder 150, scrollOffset -30 gives 200 + max(-50,
                        // -30) = 170; with no scroll toward the target, the saved offset is kept.
                        resultY = scrollOffset < 0 ? lastY + Math.max(placeholderY - lastY, scrollOffset) : lastY;
                    } else {
                        resultY = scrollOffset > 0 ? lastY + Math.min(placeholderY - lastY, scrollOffset) : lastY;
                    }

                    // Keeps the moved offset between one header height below minY and the resting
                    // position.
                    if (maxY < resultY)
                        resultY = maxY;
                    else if (resultY < currentTopY)
                        resultY = currentTopY;
                }
                return resultY;
            } else {
                return maxY;
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Checked on every adapter change, so switching to another adapter type stops header
        // drawing.
        isHeaderAdapter = adapter instanceof HeaderRecyclerAdapter;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // The replaced header layout manager loses its reference to this view and the new one gets
        // it only after super.setLayoutManager.
        final boolean isHeaderLm = layout instanceof HeaderLinearLayoutManager;
        final RecyclerView.LayoutManager previousLayout = getLayoutManager();
        final HeaderLinearLayoutManager oldLayout =
                previousLayout instanceof HeaderLinearLayoutManager
                        ? (HeaderLinearLayoutManager) previousLayout : null;

        if (oldLayout != null) {
            oldLayout.recyclerView = null;
        }
        super.setLayoutManager(layout);
        final HeaderLinearLayoutManager newLayout =
                isHeaderLm ? (HeaderLinearLayoutManager) layout : null;
        if (newLayout != null) {
            newLayout.recyclerView = this;
        }
    }
}
