package h0;

import android.view.View;

/**
 * The view binding of the welcome screen's header include: its root view. The activity looks up
 * and checks the header's children before building it.
 */
public final class Navigator {
    public final View header;

    public Navigator(View header) {
        this.header = header;
    }
}
