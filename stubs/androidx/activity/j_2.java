// Stand-in for ComponentActivity's fully-drawn executor (androidx.activity keeps it private), which
// SwitchRunnable case 2 reaches under its shrunk name: it holds the report runnable that the posted
// check runs once.
package androidx.activity;

public class j_2 {
    /** The pending fully-drawn report; run once, then cleared. */
    public Runnable e;
}
