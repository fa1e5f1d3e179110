package connection;

import android.content.ServiceConnection;

import android.content.Context;

import java.util.NoSuchElementException;

/**
 * The catches let unbind be called for a connection that is not bound, or is already unbound,
 * without failing.
 */
public final class ServiceUnbinder {

    public static volatile ServiceUnbinder instance;
    public static final Object lock = new Object();

    /**
     * Unbinds a service with the given connection.
     *
     * @param context    The current context.
     * @param connection The service connection.
     */
    public final void unbind(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // We mute it.
        }
    }

}
