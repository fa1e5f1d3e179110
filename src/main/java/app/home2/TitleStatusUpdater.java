/*
 * Extends FeedFragment2's header update by setting the empty view's title, text, progress bar and
 * load percentage from the item list, once a view exists.
 */
package app.home2;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.widget2.EmptyProgressScrollView;

public final class TitleStatusUpdater extends FeedFragment2 {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void updateHeader(ItemList itemList, boolean isNetworkAvailable) {
        super.updateHeader(itemList, isNetworkAvailable);
        if (getView() != null) {
            EmptyProgressScrollView emptyView = getEmptyView();
            int titleResId = 2131886232;
            // With no list, network availability picks between two titles, text1 is set to -1 and
            // the progress bar is hidden.
            if (itemList == null) {
                emptyView.setTitleResId(isNetworkAvailable ? 2131886249 : titleResId);
                emptyView.setText1ResId(-1);
                emptyView.setProgressBarVisible(false);
            } else {
                AppGroup appGroup = itemList.getFolder();
                String description = appGroup != null ? appGroup.getDescription() : null;
                // A non-empty folder description picks one title and text pair, while a missing
                // folder or an empty description picks the other pair.
                if (description != null && description.length() != 0) {
                    emptyView.setTitleResId(2131886233);
                    emptyView.setText1ResId(2131886231);
                } else {
                    emptyView.setTitleResId(2131886232);
                    emptyView.setText1ResId(2131886230);
                }

                // Progress shows while the list is not selected, with the list's volume passed as
                // the load percentage.
                emptyView.setProgressBarVisible(!itemList.isSelected());
                emptyView.setLoadPercentage(itemList.getVolume());
            }

        }
    }
}
