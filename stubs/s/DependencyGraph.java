// Stand-in for ConstraintLayout's DependencyGraph (constraintlayout-core) as
// app.component.ConstraintHelper touches it through the root widget (r.e.s0): a = the graph must be
// rebuilt (mNeedBuildGraph). Its name in the shrunk code is not known.
package s;

public final class DependencyGraph {
    public boolean a = true;
}
