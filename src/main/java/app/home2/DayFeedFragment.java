/*
 * Extends the feed header update with empty-view states for a day feed.
 */
package app.home2;

import app.episodes.ItemList;
import app.widget2.EmptyProgressScrollView;

public final class DayFeedFragment extends FeedFragment2 {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void updateHeader(ItemList data, boolean isLoading) {
        super.updateHeader(data, isLoading);
        // The parent's update runs first; without a view there is no empty view to set.
        if (getView() == null) {
            return;
        }
        EmptyProgressScrollView emptyView = getEmptyView();
        // With null data, the title depends on isLoading and the progress bar is hidden. Otherwise
        // the text line is shown only for the default type, and progress shows while the data is
        // not selected.
        if (data == null) {
            int title = 2131886235;
            if (isLoading) {
                title = 2131886249;
            }
            emptyView.setTitleResId(title);
            emptyView.setText1ResId(-1);
            emptyView.setProgressBarVisible(false);
            return;
        }
        emptyView.setTitleResId(2131886235);
        int text = 2131886234;
        if (!data.isDefaultType()) {
            text = -1;
        }
        emptyView.setText1ResId(text);
        emptyView.setProgressBarVisible(!data.isSelected());
        emptyView.setLoadPercentage(data.getVolume());
    }
}
