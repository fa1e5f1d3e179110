package compat.reflect;

import android.telecom.TelecomManager;

import java.lang.reflect.Method;

/**
 * Reflective access to the hidden {@code TelecomManager.getDefaultPhoneApp()}.
 */
public abstract class TelecomReflect {

  /**
   * Resolved once at class initialisation; null when the hidden method cannot be found or made
   * accessible.
   */
  public static final Method defaultPhoneAppMethod;

  static {
    Method method = null;
    try {
      Method declaredMethod =
          TelecomManager.class.getDeclaredMethod("getDefaultPhoneApp", (Class<?>[]) null);
      declaredMethod.setAccessible(true);
      method = declaredMethod;
    } catch (Exception e) {
      // Method is unavailable; leave it null.
    }
    defaultPhoneAppMethod = method;
  }

}
