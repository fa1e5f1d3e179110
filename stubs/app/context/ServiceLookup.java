// Stand-in for ContextCompat's API 23 helper (private in androidx.core), which SwitchRunnable case 7
// names app.context.ServiceLookup: looks a system service up by its class.
package app.context;

import android.content.Context;

public final class ServiceLookup {
    private ServiceLookup() {
    }

    public static <T> T getService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getServiceName(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}
