package app.compat;

import java.util.WeakHashMap;

/** The locale resolved for each context (DateTimeManager); keys are held weakly. */
public final class LocaleCache {
    public static final WeakHashMap locales = new WeakHashMap();

    private LocaleCache() {
    }
}
