package app.solver;

/**
 * A row of the solver that holds a SolverVariable (SolverVariable.rows): told when the variable gets
 * a constant, and asked to leave the system.
 */
public interface SolverRow {
    void updateFromSystem(LinearSystem system, SolverVariable variable, boolean removeFromDefinition);

    void removeFromSystem(LinearSystem system, SolverRow agent, boolean removeFromDefinition);
}
