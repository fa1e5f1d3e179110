package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/** Locale helpers (DateTimeManager). */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The list's first locale, the default one when the list is empty. */
    public static Locale firstLocale(LocaleList locales) {
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
