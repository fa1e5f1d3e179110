package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolling holder of a PopupWindowImageView's popup content, at most maxSize tall (AnchoredPopup
 * sets it to the room left around the anchor). Any negative maxSize means no limit.
 */
public class PopupListView extends NestedScrollView {
    public int maxSize = -1;

    public PopupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMaxHeight(int maxHeight) {
        // Lays out again only when the value changes.
        if (this.maxSize != maxHeight) {
            this.maxSize = maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (this.maxSize >= 0) {
            // An UNSPECIFIED height becomes AT_MOST maxSize; otherwise the smaller size is kept.
            int size = heightMode == View.MeasureSpec.UNSPECIFIED ? this.maxSize
                    : Math.min(this.maxSize, View.MeasureSpec.getSize(heightMeasureSpec));
            int mode = heightMode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.AT_MOST : heightMode;
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
