// Stand-in for AppCompat's ResourcesFlusher helper that clears a theme resource cache's entries
// (private there); NapHelpers' copy of the flusher calls it on the unthemed entries it reflects.
package app.handler;

import android.util.LongSparseArray;

public final class O_2 {
    private O_2() {
    }

    public static void a(LongSparseArray entries) {
        entries.clear();
    }
}
