// Stand-in for ContextCompat's table of service names (private in androidx.core), which SwitchRunnable
// case 7 names app.context.ServiceNames: the name of each system service class, for releases before
// API 23 that cannot look a service up by its class.
package app.context;

import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public final class ServiceNames {
    public static final HashMap<Class<?>, String> NAMES = new HashMap<>();

    static {
        NAMES.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
        NAMES.put(LayoutInflater.class, Context.LAYOUT_INFLATER_SERVICE);
        NAMES.put(NotificationManager.class, Context.NOTIFICATION_SERVICE);
        NAMES.put(PowerManager.class, Context.POWER_SERVICE);
        NAMES.put(Vibrator.class, Context.VIBRATOR_SERVICE);
        NAMES.put(WindowManager.class, Context.WINDOW_SERVICE);
    }

    private ServiceNames() {
    }
}
