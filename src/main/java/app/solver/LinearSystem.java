package app.solver;

/**
 * The solver system that SolverVariable hands on to its rows and that app.component.ComponentHelper
 * (kind 3) keeps. Its callers only pass it along; none calls a member of it.
 */
public final class LinearSystem {
}
