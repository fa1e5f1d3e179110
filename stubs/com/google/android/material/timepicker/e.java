// Stand-in for the Material time picker's internal view that posts its own re-layout (package-private
// in Material), which SwitchRunnable case 6 reaches under its shrunk name: m() lays the view out
// again. Only the library's own view does that work, so this declares the call alone.
package com.google.android.material.timepicker;

public interface e {
    void m();
}
