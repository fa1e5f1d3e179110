/*
 * Supplies IconArrayAdapter with a title string resource picked from the cell and star counts,
 * handing every constructor argument straight to the parent.
 */
package app.adapter;

import android.app.Activity;

import app.drawable.ScaleSpec;
import app.pool.IconImageViewPool;

public final class ActivityTitleProvider extends IconArrayAdapter {

    public ActivityTitleProvider(
            Activity context, IconImageViewPool pool,
            ScaleSpec spec, int totalCells, int totalStars) {
        super(context, pool, spec, totalCells, totalStars);
    }

    @Override
    public final int getTitleResId(int totalCells, int totalStars) {
        // Four cases: exactly one cell or any other count, crossed with zero stars or non-zero.
        // For example, 3 cells with 2 stars gives the last id.
        return totalCells == 1
                ? totalStars == 0
                ? 2131886498
                : 2131886499
                : totalStars == 0
                ? 2131886500
                : 2131886501;
    }
}
