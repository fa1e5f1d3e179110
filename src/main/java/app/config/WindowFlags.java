/*
 * Holds one window flag value that is nonzero only on API 23 and later.
 */
package app.config;

import android.os.Build;

public abstract class WindowFlags {
    public static final int windowFlags = (Build.VERSION.SDK_INT >= 23)
            ? 67108864 : 0;
}
