/*
 * Exclusive upper bound for legacy stream types: 10 below Android O, otherwise 11.
 */
package app.notify;

import android.os.Build;

public abstract class NotifConstants {
  public static final int LEGACY_STREAM_LIMIT = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 10 : 11;
}
