package app.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen's handle on the app's event bus: the default EventBus, which HomeController
 * and the fragments register with through AndroidUtils.
 */
public final class MessageBus {
    private MessageBus() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
