package headers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header of one group of a HeaderRecyclerAdapter's items. Its view is never added to the list:
 * HeaderLinearLayoutManager measures it and draws it into the snapshot, and the header list views
 * draw that snapshot pinned over the list.
 */
public abstract class HeaderItemInfo extends RecyclerView.ViewHolder {
    /** The header id that the adapter gave the items of this group. */
    public long groupId;
    /** Measured height of itemView, 0 until it is measured. */
    public int height;
    /** RecyclerView width the header was last measured for. */
    public int lastMeasuredWidth = -1;
    public final Snapshot snapshot = new Snapshot();

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public HeaderItemInfo(View itemView) {
        super(itemView);
    }

    /** Draws the snapshot with its top at y. */
    public void draw(Canvas canvas, float y, float alpha) {
        Bitmap bitmap = snapshot.bitmap;
        if (!snapshot.valid || bitmap == null) {
            return;
        }
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        canvas.drawBitmap(bitmap, 0f, y, paint);
    }

    /** The header's view drawn into a bitmap; valid is false when it must be drawn again. */
    public static final class Snapshot {
        public boolean valid;
        public Bitmap bitmap;
        public Canvas canvas;
    }
}
