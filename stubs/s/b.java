// Stand-in for ConstraintLayout's BasicMeasure.Measure (constraintlayout-core) under R8's names, as
// app.component.ConstraintHelper fills it: a/b = horizontal/vertical behaviour (R8-unboxed enum
// ordinals + 1), c/d = horizontal/vertical dimension, e/f = measured width/height, g = measured
// baseline, h = measured has baseline, i = needs a solver pass, j = measure strategy.
package s;

public final class b {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h;
    public boolean i;
    public int j;
}
