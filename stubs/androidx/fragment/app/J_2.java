// Stand-in for J_2, the ViewModelProvider.Factory classes that R8 merged into androidx.fragment.app
// (one class, switching on a kind). The project builds it only with kind 1, the factory of the
// loader view model (app.viewmodel2.CleanupViewModel).
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel2.CleanupViewModel;

public final class J_2 implements ViewModelProvider.Factory {
    public final int kind;

    public J_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (kind == 1) {
            return (T) new CleanupViewModel();
        }
        throw new UnsupportedOperationException("Factory kind " + kind);
    }
}
