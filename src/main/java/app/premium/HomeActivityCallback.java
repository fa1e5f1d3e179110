package app.premium;

import app.callback.ActionCallback;

import io.leao.nap.activity.HomeActivity;

public final class HomeActivityCallback implements ActionCallback {
    public final int index;
    public final HomeActivity activity;
    public HomeActivityCallback(HomeActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Every index ends in activity.inject(), so the value of index does not change the
        // outcome.
        switch (index) {
            case 0:
                activity.inject();
                break;
            default:
                activity.inject();
        }

    }
}
