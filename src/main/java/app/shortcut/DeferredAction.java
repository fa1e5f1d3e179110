package app.shortcut;

import io.leao.nap.swipe.SwipeLayout;

/**
 * Either reports the pending shortcut use of a {@link ShortcutReporter} (kind 0)
 * or resets a {@link SwipeLayout} (any other kind).
 */
public final class DeferredAction implements Runnable {

    /**
     * Must be a ShortcutReporter when kind is 0 and a SwipeLayout otherwise. A mismatch throws
     * ClassCastException in run.
     */
    public final Object   target;
    public boolean        scheduled;
    public final int      kind;   // 0 = report shortcut use, otherwise reset the swipe layout

    public DeferredAction(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    public void cancel() {
        if (scheduled) {
            // The reporter posts this task on its handler, the layout on itself.
            if (kind == 0) ((ShortcutReporter) target).handler.removeCallbacks(this);
            else ((SwipeLayout) target).removeCallbacks(this);
            scheduled = false;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                scheduled = false;
                ShortcutReporter reporter = (ShortcutReporter) target;
                long id = reporter.lastId;
                // -1 means nothing is pending. Id 1 is reported as "all", and any other id as
                // "feed#" plus the id, so 42 gives "feed#42".
                if (id != -1L) {
                    if (id == 1L) reporter.reportUsed("all");
                    else if (id != -1L) reporter.reportUsed("feed#" + id);
                }
                break;
            }
            
            default: {
                scheduled = false;
                SwipeLayout layout = (SwipeLayout) target;
                SwipeLayout.animateTo(layout, 0, 0, 6);
                break;
            }
        }
    }
}
