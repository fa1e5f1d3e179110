package component;

import app.di.SingletonComponentImpl;
import app.nap.NapAppHolder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import io.leao.nap.NapApp;

/**
 * Builds the application's singleton component the first time the component manager is asked
 * for it.
 */
public final class NapAppComponentSupplier implements ComponentSupplier {
    public final NapApp app;

    public NapAppComponentSupplier(NapApp app) {
        this.app = app;
    }

    @Override
    public Object get() {
        return new SingletonComponentImpl(new NapAppHolder(app));
    }
}
