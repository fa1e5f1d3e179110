/*
 * SparseArray of state-set arrays, kept in ascending order of integer key.
 */
package app.ui.state;

import android.util.SparseArray;

public final class StateArrayMap extends SparseArray<int[]> {
}
