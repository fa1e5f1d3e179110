/*
 * Plain holder of the feed editor dialog's views. Each field starts null, is public and mutable,
 * and must be assigned before any reader touches it.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import io.leao.nap.view.DynamicWidthSpinner;
import io.leao.nap.view.HintWatcherEditText;
import io.leao.nap.view.feed.FeedChipLayout;
import io.leao.nap.view.feed.FeedIconDropdownImageView;

/**
 * View binding of layout/dialog_feed_editor; FeedEditorDialogFragment.createView fills it in.
 */
public final class FeedEditorBinding {
    public LinearLayout root;
    public FeedChipLayout feedChips;
    public DynamicWidthSpinner filterSpinner;
    public FeedIconDropdownImageView feedIcon;
    public HintWatcherEditText nameEditText;
    public TextView title;
}
