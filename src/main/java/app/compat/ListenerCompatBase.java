package app.compat;

import android.service.notification.NotificationListenerService;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Base of the notification listener. reflectedMethod is NotificationListenerService.requestUnbind,
 * looked up once by reflection because it exists only from API 24 (minSdk is 21); it is null
 * where the method is missing.
 */
public abstract class ListenerCompatBase extends NotificationListenerService {
    public static final Lazy reflectedMethod = LazyKt.lazy(() -> {
        try {
            Method method = NotificationListenerService.class.getMethod("requestUnbind");
            return method;
        } catch (Exception e) {
            return null;
        }
    });
}
