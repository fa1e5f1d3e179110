package app.menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.home2.BaseListFragment;
import app.home2.FeedSearchFragment;

/**
 * The search screen's toolbar menu clicks. The toolbar stands in for an action bar, so a click
 * goes to the shown feed fragment as an options item; false when no feed fragment is shown.
 */
public final class Navigator implements Toolbar.OnMenuItemClickListener {
    public final FeedSearchFragment fragment;

    public Navigator(FeedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BaseListFragment feedFragment = fragment.findFeedFragment();
        return feedFragment != null && feedFragment.onOptionsItemSelected(item);
    }
}
