/*
 * Chooses the title string resource for IconArrayAdapter rows. Mode 1 and every other mode each
 * have their own pair of strings, and within a pair one string is used when itemCount is 0 and the
 * other otherwise.
 */
package app.adapter;

import android.app.Activity;

import app.drawable.ScaleSpec;
import app.pool.IconImageViewPool;

public final class IconAdapter extends IconArrayAdapter {
    @Override
    public final int getTitleResId(int mode, int itemCount) {
        if (mode == 1) {
            return itemCount == 0 ? 2131886277 : 2131886278;
        }

        return itemCount == 0 ? 2131886279 : 2131886280;
    }

    public IconAdapter(Activity context, IconImageViewPool pool, ScaleSpec listSettings, int iconArray, int stringArray) {
        super(context, pool, listSettings, iconArray, stringArray);
    }
}
