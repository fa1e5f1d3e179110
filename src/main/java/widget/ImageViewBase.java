package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base of the app's image views (AccentColorImageView, FeedIconImageView, PopupWindowImageView):
 * a compat image view, so image tints work on every API level.
 */
public class ImageViewBase extends AppCompatImageView {

    public ImageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
