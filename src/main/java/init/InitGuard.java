package init;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set once the application has installed its time-zone rules initializer, so a second start in
 * the same process skips it.
 */
public final class InitGuard {
    public static final AtomicBoolean started = new AtomicBoolean();
}
