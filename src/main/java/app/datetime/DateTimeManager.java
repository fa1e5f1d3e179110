/*
 * Resolves the display locale and holds the time-format and clock-offset state that the date
 * classes share. The constructor picks a locale, caching it per context, and prepares 12-hour and
 * 24-hour formatters that are built lazily. updateTimeFormat picks one of them on first use, and
 * the offset fields keep a single clock measurement for reuse.
 */
package app.datetime;

import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.text.format.DateFormat;

import app.compat.LocaleCache;
import app.compat.LocaleUtils;
import app.helpers2.AppUtils;

import io.leao.nap.NapApp;

import kotlin.Lazy;

import java.util.Locale;
import java.util.WeakHashMap;

public final class DateTimeManager
{
    public DateTimeManager(NapApp context)
    {
        this.context = context;

        // Resolve the locale once per context and cache it
        WeakHashMap cache = LocaleCache.locales;
        Locale resolved = (Locale) cache.get(context);
        if (resolved == null) {
            if (Build.VERSION.SDK_INT < 24) {
                resolved = context.getResources().getConfiguration().locale;
            } else {
                LocaleList locales = context.getResources().getConfiguration().getLocales();
                // On API 24 and up, this prefers the first configured locale that the app's assets
                // support, and falls back to firstLocale of the list when none match.
                resolved = locales.getFirstMatch(context.getAssets().getLocales());
                if (resolved == null) {
                    resolved = LocaleUtils.firstLocale(locales);
                }
            }
            cache.put(context, resolved);
        }
        this.locale = resolved;

        hour24Formatter = AppUtils.synchronizedLazy(new FormatterInitializer(this, 2));
        hour12Formatter = AppUtils.synchronizedLazy(new FormatterInitializer(this, 1));
        AppUtils.synchronizedLazy(new FormatterInitializer(this, 0));
    }

    public final NapApp context;
    public final Locale locale;
    public Boolean is24Hour;

    public Long uptimeOffsetCache;
    public Long elapsedOffsetCache;

    public final Lazy hour24Formatter;
    public final Lazy hour12Formatter;

    public org.threeten.bp.format.DateTimeFormatter timeFormatter;

    public final void updateTimeFormat()
    {
        // Returns early once both values are set, so the 24-hour setting is read only once per
        // manager.
        if (! (is24Hour == null || timeFormatter == null))
            return;

        if (DateFormat.is24HourFormat(context)) {
            is24Hour = true;
            timeFormatter = (org.threeten.bp.format.DateTimeFormatter) hour24Formatter.getValue();
        } else {
            is24Hour = false;
            timeFormatter = (org.threeten.bp.format.DateTimeFormatter) hour12Formatter.getValue();
        }
    }

    public final long getUptimeOffset()
    {
        if (uptimeOffsetCache == null) {
            long now = System.currentTimeMillis();
            // The offset is uptime minus wall clock: an uptime of 5,000 ms at a wall time of
            // 12,000 ms gives -7,000, and adding that to a wall-clock time gives the matching
            // uptime value.
            uptimeOffsetCache = (SystemClock.uptimeMillis() - now);
        }

        return uptimeOffsetCache;
    }

}
