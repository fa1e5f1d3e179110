/*
 * Keys components by application context in a weak map, so all activities and services of one app
 * share one AppComponent. Each entry can be dropped once its key context is no longer reachable.
 */
package app.component;

import android.content.Context;

import java.util.WeakHashMap;

/**
 * Finds the AppComponent of a context: one per application context, created on first use.
 */
public final class AppComponentFinder {
    public static final AppComponentFinder INSTANCE = new AppComponentFinder();
    /**
     * Extra names for the one instance; the static methods do all the work.
     */
    public static final AppComponentFinder instance = INSTANCE;
    public static final AppComponentFinder finder = INSTANCE;

    private static final WeakHashMap<Context, AppComponent> components = new WeakHashMap<>();

    private AppComponentFinder() {
    }

    public static AppComponent getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        Context key = app != null ? app : context;
        // WeakHashMap is not thread-safe, and the lock also keeps two threads from each creating a
        // component for one key.
        synchronized (components) {
            AppComponent component = components.get(key);
            if (component == null) {
                component = new AppComponent();
                components.put(key, component);
            }
            return component;
        }
    }

    /**
     * The three methods below return what getInstance returns, typed as Object.
     */
    public static Object find(Context context) {
        return getInstance(context);
    }

    public static Object get(Context context) {
        return getInstance(context);
    }

    public static Object fromContext(Context context) {
        return getInstance(context);
    }
}
