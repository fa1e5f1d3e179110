// Stand-in for TraceCompat's API 18 helper (private in androidx.core), which SwitchRunnable case 4
// names app.trace.TraceSection: opens and closes a systrace section.
package app.trace;

import android.os.Trace;

public final class TraceSection {
    private TraceSection() {
    }

    public static void begin(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void end() {
        Trace.endSection();
    }
}
