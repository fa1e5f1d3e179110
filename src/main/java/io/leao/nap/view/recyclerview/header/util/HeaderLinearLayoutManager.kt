/*
 * Linear layout manager for a RecyclerViewNap whose adapter groups items under headers. Before
 * measuring each item, it re-measures the item's header view when needed and draws it into a
 * reusable bitmap snapshot. It then gives the item a top margin equal to the header height when it
 * is the first item of its group. The recyclerView field has to be assigned from outside; while it
 * is null, or the adapter or holder types differ, measuring falls back to the plain behaviour.
 */
package io.leao.nap.view.recyclerview.header.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import headers.HeaderRecyclerAdapter
import headers.HeaderViewHolder
import io.leao.nap.view.recyclerview.RecyclerViewNap

class HeaderLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {
    override fun measureChildWithMargins(view: View, x: Int, y: Int) {
        // Any missing piece means a plain measure with no header margin applied.
        val recyclerView = recyclerView ?: return super.measureChildWithMargins(view, 0, 0)
        val adapter = recyclerView.adapter as? HeaderRecyclerAdapter ?: return super.measureChildWithMargins(view, 0, 0)
        val itemDecoration = recyclerView.getChildViewHolder(view) as? HeaderViewHolder ?: return super.measureChildWithMargins(view, 0, 0)

        val header = itemDecoration.header
        val headerHeight = if (header != null) {
            val snapshot = header.snapshot
            val itemView = header.itemView
            // Re-measure the header and redraw its snapshot when the width changed or it is stale
            if (header.lastMeasuredWidth != recyclerView.measuredWidth || itemView.isDirty || !snapshot.valid) {
                // Storing the width first means a later pass at the same width skips this work
                // unless the view is dirty or the snapshot is invalid.
                header.lastMeasuredWidth = recyclerView.measuredWidth
                // The header gets the list's exact width and an unbounded height, minus the list
                // padding, with its own layout params deciding the final size.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.measuredWidth, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.measuredHeight, View.MeasureSpec.UNSPECIFIED)
                val childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    recyclerView.paddingLeft + recyclerView.paddingRight,
                    itemView.layoutParams.width
                )
                itemView.measure(
                    childWidthSpec,
                    ViewGroup.getChildMeasureSpec(
                        heightSpec,
                        recyclerView.paddingTop + recyclerView.paddingBottom,
                        itemView.layoutParams.height
                    )
                )
                // Laid out at the origin because it is only drawn into the snapshot, never
                // attached as a child.
                itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
                header.height = itemView.height

                val width = itemView.width
                val height = itemView.height
                // A zero width or height leaves the snapshot invalid, so the next measure retries.
                snapshot.valid = if (width != 0 && height != 0) {
                    val canvas = snapshot.canvas as Canvas?
                    val bitmap = snapshot.bitmap as Bitmap?
                    if (canvas != null && bitmap != null) {
                        if (bitmap.width != width || bitmap.height != height) {
                            // Reuse the bitmap's memory when it is large enough
                            if (bitmap.allocationByteCount < width * height * 4) {
                                // ARGB_8888 needs 4 bytes per pixel, for example 1080 x 120 needs
                                // 518400 bytes. A smaller allocation gets a new bitmap, and the
                                // old one is recycled after the canvas moves away from it.
                                val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                snapshot.bitmap = newBitmap
                                canvas.setBitmap(newBitmap)
                                bitmap.recycle()
                            } else {
                                // Enough memory is already allocated, so the bitmap is reshaped in
                                // place and rebound to the canvas.
                                bitmap.reconfigure(width, height, Bitmap.Config.ARGB_8888)
                                canvas.setBitmap(bitmap)
                            }
                        }
                    } else {
                        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        snapshot.bitmap = newBitmap
                        snapshot.canvas = Canvas(newBitmap)
                    }
                    (snapshot.bitmap as Bitmap?)?.eraseColor(Color.TRANSPARENT)
                    // Cleared first, so transparent areas of the header do not keep pixels from
                    // the previous drawing.
                    itemView.draw((snapshot.canvas as Canvas?)!!)
                    true
                } else {
                    false
                }
            }
            // Reuses the height from the last full measure when nothing changed.
            header.height
        } else {
            0
        }

        val adapterPosition = itemDecoration.bindingAdapterPosition

        // Positions outside the adapter range, such as no position, leave the existing margin and
        // flag untouched.
        if(adapterPosition in 0..<adapter.itemCount) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Position 0, or a header id that differs from the previous item's, starts a new group
            // and reserves room for its header.
            if (
                adapterPosition == 0
                || (adapter.getHeaderId(adapterPosition) != adapter.getHeaderId(adapterPosition - 1))
            ) {
                itemDecoration.showsHeader = true
                layoutParams.topMargin = headerHeight
            } else {
                itemDecoration.showsHeader = false
                layoutParams.topMargin = 0
            }
        }
        // Always passes zero used space, whatever width and height usage the caller supplied.
        super.measureChildWithMargins(view, 0, 0)
    }

    /**
     * Has to be set after construction; while it is null, measuring skips all header handling.
     */
    @JvmField var recyclerView: RecyclerViewNap? = null
}
