package startup;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The time-zone rules initializer installed at start (at most one), and whether the rules were
 * already initialized, after which none may be installed.
 */
public final class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final AtomicReference initializer = new AtomicReference();
}
