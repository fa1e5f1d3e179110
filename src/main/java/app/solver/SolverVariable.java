/*
 * Holds one solver variable's state and the rows it appears in, kept in an array with a live count
 * that grows by doubling. setConstant and removeAllRows hand every listed row to the system and
 * then empty the list. reset returns the variable to its unassigned state.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inGoal;
    public int kind;
    public int tempCount;
    public final float[] weights;
    public final float[] composite;
    public float constant;
    public boolean constantSet;
    public int solverId;
    public int rowIndex;
    public int rowCount;
    public int flags;
    public SolverRow[] rows;

    public void addRow(SolverRow row) {
        // Rows are matched by identity, so adding the same row twice keeps one entry.
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }

        if (rowCount >= rows.length) {
            // A full array doubles, for example from 16 to 32 slots.
            rows = Arrays.copyOf(rows, rows.length * 2);
        }

        rows[rowCount] = row;
        rowCount = rowCount + 1;
    }

    public void removeRow(SolverRow row){
        int count = rowCount;
        for(int i = 0; i < count; i++){
            if(rows[i] == row) {
                int end = count-1;
                // Later entries shift down one place and keep their order; only the first match is
                // removed.
                for(int j = i; j < end; j++){
                    rows[j] = rows[j+1];
                }
                rowCount--;
                break;
            }
        }
    }

    public void reset() {
        kind = 5;
        flags = 0;
        solverId = -1;
        rowIndex = -1;
        constant = 0.0f;
        constantSet = false;

        int count = rowCount;
        // Slots are nulled so that reset drops its references to the rows.
        for (int i = 0; i < count; i++) {
            rows[i] = null;
        }

        rowCount = 0;
        tempCount = 0;
        inGoal = false;

        Arrays.fill(composite, 0.0f);
    }

    public int compareTo(Object other) {
        // Orders by solverId, so ids 3 and 7 give -4 and 3 sorts first.
        return solverId - ((SolverVariable) other).solverId;
    }

    public void setConstant(LinearSystem system, float constant) {
        this.constant = constant;
        this.constantSet = true;

        int count = rowCount;
        rowIndex = -1;

        for (int i = 0; i < count; i++) {
            final SolverRow row = rows[i];
            row.updateFromSystem(system, this, false);
        }

        // The list is emptied only after every row has been told of the new constant.
        rowCount = 0;
    }

    public void removeAllRows(LinearSystem system, SolverRow agent){
        int count = rowCount;
        for(int i = 0; i < count; i++){
            rows[i].removeFromSystem(system, agent, false);
        }
        rowCount = 0;
    }

    public SolverVariable(int kind) {
        this.solverId = -1;
        this.rowIndex = -1;
        this.flags = 0;
        this.constantSet = false;
        this.weights = new float[9];
        this.composite = new float[9];
        this.rows = new SolverRow[16];
        this.rowCount = 0;
        this.tempCount = 0;
        this.kind = kind;
    }

    public String toString() {
        // The text is just the id, for example -1 before one is assigned.
        String str = "";
        str = str + this.solverId;
        return str;
    }
}
