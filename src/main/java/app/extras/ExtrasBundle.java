package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Lifecycle's MutableCreationExtras: a copy of the entries of the given extras.
 */
public final class ExtrasBundle extends CreationExtras {
    public ExtrasBundle() {
        // Starts with the entries of CreationExtras.Empty (none).
        this(CreationExtras.Empty.INSTANCE);
    }

    public ExtrasBundle(CreationExtras baseExtras) {
        // Copies the entries into this instance's map at construction.
        this.getMap$lifecycle_viewmodel_release().putAll(baseExtras.getMap$lifecycle_viewmodel_release());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) getMap$lifecycle_viewmodel_release().get(key);
    }
}
