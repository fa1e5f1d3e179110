// Stand-in for ConstraintLayout's root solver widget (ConstraintWidgetContainer, constraintlayout-core)
// under R8's names, as app.component.ConstraintHelper (BasicMeasure, inlined) uses it: q0 = the
// children, s0 = the dependency graph, t0 = the measure pass, U() = layout. The solver itself is
// not rebuilt: U() lays out nothing.
package r;

import java.util.ArrayList;

import s.DependencyGraph;

public class e extends d_2 {
    public final ArrayList<d_2> q0 = new ArrayList<>();
    public final DependencyGraph s0 = new DependencyGraph();
    public int t0;

    public void U() {
    }
}
