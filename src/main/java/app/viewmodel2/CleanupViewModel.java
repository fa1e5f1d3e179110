/*
 * ViewModel holding a sparse array of disposables that is expected to be empty when cleared.
 */
package app.viewmodel2;

import app.checks.Checks;
import app.collection.CompactSparseArray;

import androidx.fragment.app.J_2;
import androidx.lifecycle.ViewModel;

public final class CleanupViewModel extends ViewModel {
    public static final J_2 FACTORY = new J_2(1);
    public final CompactSparseArray disposables = new CompactSparseArray();

    @Override
    public final void onCleared() {
        CompactSparseArray disposables = this.disposables;
        // A non-empty array fails with its first stored value, so clear runs only when the array
        // is already empty.
        if (disposables.size > 0) {
            throw Checks.failure(disposables.values[0]);
        }
        disposables.clear();
    }
}
