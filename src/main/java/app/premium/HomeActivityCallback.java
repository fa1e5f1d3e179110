/*
 * Calls inject on the held HomeActivity once the context is available. Both switch branches do the
 * same, so the index does not change the outcome.
 */
package app.premium;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.leao.nap.activity.HomeActivity;

public final class HomeActivityCallback implements OnContextAvailableListener {
    public final int index;
    public final HomeActivity activity;
    public HomeActivityCallback(HomeActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (index) {
            case 0:
                activity.inject();
                break;
            default:
                activity.inject();
        }

    }
}
