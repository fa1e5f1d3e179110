// Stand-in for FullyDrawnReporter's posted report check (androidx.activity keeps the check private),
// which SwitchRunnable case 3 reaches under its shrunk name a(l_2): once no reporter is pending, the
// report runs, at most once.
package androidx.activity;

public class l_2 {
    public final Object lock = new Object();
    /** Reporters still pending. */
    public int reporterCount;
    public boolean reportPosted;
    public boolean reported;
    /** Runs when the content counts as fully drawn. */
    public Runnable report;

    public static void a(l_2 reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reported) {
                reporter.reported = true;
                if (reporter.report != null) {
                    reporter.report.run();
                }
            }
        }
    }
}
