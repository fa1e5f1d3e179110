// Stand-in for the Material date picker fragment's internal click target that ClickHandler case 6 carries
// under the shrunk name k_2 (the library's lambda reads the picker's private date selector). The app sets no
// date selector on a Material picker, so F1() never returns, as the caller's "throw null" after it says.
package com.google.android.material.datepicker;

public class k_2 {
    public final void F1() {
        throw new IllegalStateException("No date selector set");
    }
}
