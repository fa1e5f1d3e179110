package compat.reflect;

import android.app.NotificationChannel;

import java.lang.reflect.Method;

/**
 * Reflective access to the hidden {@code NotificationChannel.getUserLockedFields()}.
 */
public abstract class ChannelLockReader {

  /**
   * Resolved once at class initialisation; null when the lookup or setAccessible failed.
   */
  public static final Method userLockedFieldsMethod;

  static {
    Method method = null;
    try {
      Method declaredMethod =
          NotificationChannel.class.getDeclaredMethod("getUserLockedFields", (Class<?>[]) null);
      declaredMethod.setAccessible(true);
      method = declaredMethod;
    } catch (Exception e) {
      // Method is unavailable; leave it null.
    }
    userLockedFieldsMethod = method;
  }

  /**
   * Returns the user-locked fields of the channel, or 0 when they cannot be read.
   */
  public static final int getUserLockedFields(NotificationChannel src) {
    int fields = 0;
    try {
      Method method = userLockedFieldsMethod;
      Integer value = null;
      Object result;
      if (method != null) {
        // A missing method, a thrown exception and a null or non-Integer result all give 0, so
        // callers cannot tell no locked fields from unreadable ones.
        result = method.invoke(src, (Object[]) null);
      } else {
        result = null;
      }
      if (result instanceof Integer) {
        value = (Integer) result;
      }
      if (value != null) {
        fields = value;
      }
    } catch (Exception e) {
      // Reflection failed; fall back to 0.
    }
    return fields;
  }

}
