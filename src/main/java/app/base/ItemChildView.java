package app.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of the text views that item layouts hold as children (TrailTextView, TitleBodyTextView,
 * HtmlTextView, FeedChipTextView, LineHeightTextView): a compat text view.
 */
public class ItemChildView extends AppCompatTextView {

    public ItemChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
