// Stand-in for ConstraintLayout's solver widget (ConstraintWidget, constraintlayout-core) under
// R8's names, as app.component.ConstraintHelper (BasicMeasure's measure step, inlined) reads and
// sets it: p0 = the two dimension behaviours (R8-unboxed enum ordinals + 1: 1 FIXED, 3
// MATCH_CONSTRAINT), W = the dimension ratio, t = the resolved match-constraint defaults, b0/c0 =
// the minimum width/height, E = has a baseline. The public class keeps these as enums and under
// other names, so this copy holds only the members called.
package r;

public class d_2 {
    public final int[] p0 = new int[] {1, 1};
    public float W;
    public final int[] t = new int[2];
    public int b0;
    public int c0;
    public boolean E;
    public int width;
    public int height;
    public int baselineDistance;

    /** The width. */
    public int q() {
        return width;
    }

    /** The height. */
    public int k() {
        return height;
    }

    /** Sets the width, raised to the minimum width b0. */
    public void O(int w) {
        width = w < b0 ? b0 : w;
    }

    /** Sets the height, raised to the minimum height c0. */
    public void L(int h) {
        height = h < c0 ? c0 : h;
    }

    /** Sets the baseline distance. */
    public void I(int distance) {
        baselineDistance = distance;
    }
}
