/*
 * Static helpers used across the app: fragment transactions, date and time text built from
 * resource strings through a DateTextFormatter, PendingIntent creation and sending, exact alarms,
 * service starts, preference writes, density conversion, bitmap hashing, and small Fragment, View
 * and Context lookups. Most methods stand alone. A few form chains, such as fragment helpers that
 * funnel into replaceFragment and two resource getters that go through getOrCacheResource. The
 * only state they share is the resource cache reached through the app component. Platform branches
 * are chosen on each call from Build.VERSION.SDK_INT.
 */
package app.compat;

import app.di.StyleableIds;

import org.threeten.bp.ZonedDateTime;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import io.leao.nap.NapApp;
import io.leao.nap.view.FooterContainer;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;


import kotlinx.coroutines.flow.MutableSharedFlow;

import app.compat.ApiCompat;
import app.component.AppComponent;
import app.component.AppComponentFinder;
import app.home2.BaseListFragment;
import app.home2.FeedSearchFragment;
import app.component.ComponentHelper;
import kotlinx.coroutines.flow.FlowKt;
import app.premium.BaseActivity;
import app.premium.SwitchRunnable;
import app.ui.base.ToolbarActivity;
import app.ui.base.CallbackRunner;
import app.ui.settings.LazyProvider;
import app.layout.ViewDelegate;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.datetime.DateInfo;
import app.datetime.DateTextFormatter;
import ui.fragments.TitledFragment;
import ui.fragments.VisibilityFragment;

public abstract class AppUtilsKt {
    /**
     * Lower-case hex digits indexed by a 4-bit value from 0 to 15; computeBitmapHash maps each
     * digest byte to two of them.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Builds a shared reference that first holds an AssignBlock wrapping block; running that
     * AssignBlock stores block itself into the same reference. The CollectingBlock gets that
     * reference, so what it finds there depends on whether the AssignBlock has already run.
     * ref.element is set before CollectingBlock is built, so the reference is not empty when
     * handed over.
     */
    public static final ComponentHelper createCollectingFlow(MutableSharedFlow flow, Function2 block) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        Ref.ObjectRef ref = new Ref.ObjectRef();
        ref.element = new AssignBlock(ref, block, null);
        CollectingBlock collecting = new CollectingBlock(ref, null);
        return new ComponentHelper(flow, collecting);
    }

    /**
     * Gives ComponentHelper a read-only SharedFlow view of flow from asSharedFlow, so the helper
     * cannot emit through it; emissions still go through the caller's MutableSharedFlow.
     */
    public static final ComponentHelper wrapFlow(MutableSharedFlow flow, Function2 block) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        kotlinx.coroutines.flow.SharedFlow navigator = FlowKt.asSharedFlow(flow);
        return new ComponentHelper(navigator, block);
    }

    public static final void replaceChildFragment(FeedSearchFragment parent, BaseListFragment fragment, String tag, boolean replace, boolean transition, boolean addToBackStack, String backStackName) {
        FragmentManager fm = parent.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getChildFragmentManager(...)");
        // Targets a fixed container id in the parent's child fragment manager, so the fragment is
        // nested under parent rather than under the activity.
        replaceFragment(fm, 2131296776, fragment, tag, replace, transition, addToBackStack, backStackName);
    }

    /**
     * Builds and commits one transaction. commit() only schedules it, so the fragment is not
     * attached when this returns, and, as with any FragmentTransaction commit, it throws if the
     * manager's state was already saved.
     */
    public static final void replaceFragment(FragmentManager fm, int containerId, androidx.fragment.app.Fragment fragment, String tag, boolean replace, boolean transition, boolean addToBackStack, String backStackName) {
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        if (replace) {
            // The zero check applies only when replace is true; an add with containerId 0 is
            // passed to the manager unchecked.
            if (containerId == 0) {
                throw new IllegalArgumentException("Must use non-zero containerViewId");
            }

            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }

        if (addToBackStack) {
            // With a name, the back stack is popped synchronously, using flag 1, to an existing
            // entry of that name before this transaction is queued; a null name skips the pop.
            if (backStackName != null) {
                fm.popBackStackImmediate(backStackName, 1);
            }

            transaction.addToBackStack(backStackName);
        } else {
            // Marks the transaction as never going on the back stack; calling addToBackStack on it
            // afterwards would throw.
            transaction.disallowAddToBackStack();
        }

        if (transition) {
            transaction.setTransition(4097);
        }

        transaction.commit();
    }

    public static void replaceSupportFragment(BaseActivity activity, int containerId, TitledFragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        // Adds rather than replaces, with no tag, transition or back-stack entry, so calling twice
        // with the same container stacks two fragments in it and Back does not undo the add.
        replaceFragment(fm, containerId, fragment, null, false, false, false, null);
    }

    public static final void openUrl(Context context, String url, Integer errorMessageRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        // Only ActivityNotFoundException is caught, which happens when no installed app handles
        // the VIEW intent for url; errorMessageRes then goes to TextUtilsKt.showToast with
        // duration 1. Other exceptions from startActivity propagate.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            TextUtilsKt.showToast(context, errorMessageRes, 1);
        }

    }

    /**
     * Picks a layout in this order: a relative day (today, yesterday, tomorrow) with the time;
     * then month, day and time without the year; then day, month, year and time; otherwise
     * printer.formatDateTime. The relative checks compare the day of year with dateInfo's
     * todayWeekday, yesterdayWeekday or tomorrowWeekday, and the year with the matching todayDay,
     * yesterdayDay or tomorrowDay; both must match.
     */
    public static final String formatDateTime(ZonedDateTime zonedDateTime, DateTextFormatter printer, DateInfo dateInfo, boolean prefixed, boolean suffixed, boolean includeDayOfWeek) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        Intrinsics.checkNotNullParameter(printer, "printer");
        Intrinsics.checkNotNullParameter(dateInfo, "dateInfo");

        org.threeten.bp.LocalDateTime localDateTime = zonedDateTime.toLocalDateTime();
        int dayOfYear = localDateTime.toLocalDate().getDayOfYear();
        int year = zonedDateTime.getYear();
        Context context = printer.context;

        String text;
        // A day-of-year match with a different year drops through to the general branches below.
        // It does not go on to test yesterday or tomorrow, because those are else-if alternatives.
        if (dayOfYear == dateInfo.todayWeekday) {
            if (year == dateInfo.todayDay) {
                org.threeten.bp.LocalTime localTime = localDateTime.toLocalTime();
                Intrinsics.checkNotNullExpressionValue(localTime, "toLocalTime(...)");
                // prefixed and suffixed pick one of four format strings, each filled with
                // printer.formatTime. For example, prefixed true with suffixed false selects the
                // second id in the ternary, and prefixed false with suffixed true selects the
                // third.
                return context.getString(prefixed ? suffixed ? 2131886807 : 2131886806 : suffixed ? 2131886805 : 2131886804, printer.formatTime(localTime));
            }
        } else if (dayOfYear == dateInfo.yesterdayWeekday) {
            if (year == dateInfo.yesterdayDay) {
                org.threeten.bp.LocalTime localTime = localDateTime.toLocalTime();
                Intrinsics.checkNotNullExpressionValue(localTime, "toLocalTime(...)");
                return context.getString(prefixed ? suffixed ? 2131886834 : 2131886833 : suffixed ? 2131886832 : 2131886831, printer.formatTime(localTime));
            }
        } else if (dayOfYear == dateInfo.tomorrowWeekday) {
            if (year == dateInfo.tomorrowDay) {
                org.threeten.bp.LocalTime localTime = localDateTime.toLocalTime();
                Intrinsics.checkNotNullExpressionValue(localTime, "toLocalTime(...)");
                return context.getString(prefixed ? suffixed ? 2131886811 : 2131886810 : suffixed ? 2131886809 : 2131886808, printer.formatTime(localTime));
            }
        }

        // Same year as dateInfo.todayDay but no matching relative day, so the year is omitted.
        // Here includeDayOfWeek chooses between the short month name with one format string and
        // the full month name with another; neither branch formats a weekday.
        if (year == dateInfo.todayDay) {
            if (includeDayOfWeek) {
                Intrinsics.checkNotNullExpressionValue(localDateTime, "toLocalDateTime(...)");
                org.threeten.bp.LocalDate localDate = localDateTime.toLocalDate();
                Intrinsics.checkNotNull(localDate);
                String monthShort = printer.formatMonthShort(localDate);
                int day = localDate.getDayOfMonth();
                org.threeten.bp.LocalTime time = localDateTime.toLocalTime();
                Intrinsics.checkNotNull(time);
                text = context.getString(2131886418, monthShort, day, printer.formatTime(time));
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                return text;
            } else {
                Intrinsics.checkNotNullExpressionValue(localDateTime, "toLocalDateTime(...)");
                org.threeten.bp.LocalDate localDate = localDateTime.toLocalDate();
                Intrinsics.checkNotNull(localDate);
                String monthFull = printer.formatMonthFull(localDate);
                int day = localDate.getDayOfMonth();
                org.threeten.bp.LocalTime time = localDateTime.toLocalTime();
                Intrinsics.checkNotNull(time);
                text = context.getString(2131886419, monthFull, day, printer.formatTime(time));
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                return text;
            }
        } else if (includeDayOfWeek) {
            Intrinsics.checkNotNullExpressionValue(localDateTime, "toLocalDateTime(...)");
            org.threeten.bp.LocalDate localDate = localDateTime.toLocalDate();
            int day = localDate.getDayOfMonth();
            String monthShort = printer.formatMonthShort(localDate);
            int dateYear = localDate.getYear();
            org.threeten.bp.LocalTime time = localDateTime.toLocalTime();
            Intrinsics.checkNotNull(time);
            text = context.getString(2131886190, day, monthShort, dateYear, printer.formatTime(time));
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            return text;
        } else {
            Intrinsics.checkNotNullExpressionValue(localDateTime, "toLocalDateTime(...)");
            return printer.formatDateTime(localDateTime);
        }
    }

    /**
     * Fills one format string with the day of month and printer's text for the weekday; for
     * example, Tuesday the 5th gives the arguments 5 and printer.formatDayOfWeek(TUESDAY).
     */
    public static final String formatDayOfWeek(org.threeten.bp.LocalDate localDate, DateTextFormatter printer) {
        Intrinsics.checkNotNullParameter(printer, "printer");
        int day = localDate.getDayOfMonth();
        org.threeten.bp.DayOfWeek dayOfWeek = localDate.getDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(dayOfWeek, "getDayOfWeek(...)");

        Object dayArg = day;
        Object dayOfWeekText = printer.formatDayOfWeek(dayOfWeek);
        String text = printer.context.getString(2131886188, dayArg, dayOfWeekText);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }

    /**
     * Drops the zone and formats the wall-clock date and time as they read in zonedDateTime's own
     * zone, with no conversion to the device zone.
     */
    public static final String formatLocalDateTime(ZonedDateTime zonedDateTime, DateTextFormatter printer) {
        Intrinsics.checkNotNullParameter(printer, "printer");
        org.threeten.bp.LocalDateTime localDateTime = zonedDateTime.toLocalDateTime();
        Intrinsics.checkNotNullExpressionValue(localDateTime, "toLocalDateTime(...)");
        return printer.formatDateTime(localDateTime);
    }

    /**
     * Uses only the date part: the short month text and the day of month go into one format
     * string, so the time in localDateTime is ignored.
     */
    public static final String formatLocalDate(org.threeten.bp.LocalDateTime localDateTime, DateTextFormatter printer) {
        Intrinsics.checkNotNullParameter(printer, "printer");
        org.threeten.bp.LocalDate localDate = localDateTime.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(localDate, "toLocalDate(...)");
        Object monthText = printer.formatMonthShort(localDate);
        Object dayArg = (int) localDate.getDayOfMonth();
        String text = printer.context.getString(2131886417, monthText, dayArg);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }

    /**
     * Any non-zero int reads as true, so this pairs with a writer that stores a boolean as one
     * int.
     */
    public static final boolean readBoolean(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        return parcel.readInt() != 0;
    }

    public static final void recreateActivity(ToolbarActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // 28 and up calls recreate() at once. From 24 to 27 a SwitchRunnable is posted to the main
        // looper, so its work runs after the current message finishes. Below 24 a CallbackRunner
        // is posted through the Handler held in darkThemeState.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (24 <= sdkVersion) {
            if (sdkVersion >= 28) {
                activity.recreate();
            } else {
                new Handler(activity.getMainLooper()).post(new SwitchRunnable(15, activity));
            }
        } else {
            LazyProvider provider = new LazyProvider(6, activity);
            ((Handler) activity.darkThemeState.getValue()).post(new CallbackRunner(provider, 0));
        }
    }

    // Tries an activity, then a broadcast receiver, then a service; only exported targets without a permission are used.
    public static final PendingIntent getSafePendingIntent(Intent intent, NapApp context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int intentFlags = 65536;
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNull(packageManager);

        // resolveActivity returns null when nothing matches, and its single best match is the only
        // activity candidate. If that match is not exported or requires a permission, the code
        // moves on to receivers rather than trying other activities.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, intentFlags);
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.exported && activityInfo.permission == null) {
                return PendingIntent.getActivity(context, 0, intent, 1140850688);
            }
        }

        // Scans receivers in the order returned and returns a broadcast PendingIntent for the
        // first exported one without a permission. If none qualifies, or the list is empty, the
        // labelled block exits and the service lookup runs.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, intentFlags);
        Intrinsics.checkNotNullExpressionValue(receivers, "queryBroadcastReceivers(...)");
        receiverLoop: {
            if (!receivers.isEmpty()) {
                if (!receivers.isEmpty()) {
                    Iterator currentResolveInfo = receivers.iterator();

                    while (true) {
                        ActivityInfo receiverInfo;
                        do {
                            if (!currentResolveInfo.hasNext()) {
                                break receiverLoop;
                            }

                            ResolveInfo resolveInfo2 = (ResolveInfo) currentResolveInfo.next();
                            receiverInfo = resolveInfo2.activityInfo;
                        } while (!receiverInfo.exported || receiverInfo.permission != null);

                        return PendingIntent.getBroadcast(context, 0, intent, 1140850688);
                    }
                }
            }
        }

        // Last candidate is a matching service that is exported and needs no permission; otherwise
        // null is returned, so callers must handle a missing target.
        resolveInfo = packageManager.resolveService(intent, intentFlags);
        if (resolveInfo != null) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo.exported && serviceInfo.permission == null) {
                return PendingIntent.getService(context, 0, intent, 1140850688);
            }
        }

        return null;
    }

    /**
     * Returns the attribute id itself, not the resource it points to, when the current theme
     * resolves it to a non-zero resource id. A null context, an undefined attribute, or an
     * attribute that resolves to a plain value with resourceId 0 all yield defaultLayoutId.
     */
    public static final int resolveThemeAttr(Context context, int themeResId, int defaultLayoutId) {
        if (context == null) {
            return defaultLayoutId;
        } else {
            TypedValue value = new TypedValue();
            Resources.Theme theme = context.getTheme();
            boolean resolved;
            if (!theme.resolveAttribute(themeResId, value, true) || value.resourceId == 0) {
                resolved = false;
            } else {
                resolved = true;
            }

            return resolved ? themeResId : defaultLayoutId;
        }
    }

    public static final void sendPendingIntent(PendingIntent intent, NapApp context, PendingIntent.OnFinished onFinished) throws PendingIntent.CanceledException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onFinished, "onFinished");
        // On SDK 34 and up, the send carries ActivityOptions built by
        // ActivityOptionsKt.allowBackgroundActivityStart and goes through
        // ApiCompat.sendWithOptions. Below that it sends with code 0, no fill-in intent and no
        // handler. onFinished is passed on both paths, and a canceled PendingIntent raises
        // CanceledException to the caller.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (34 <= sdkVersion) {
            ActivityOptions options = ActivityOptionsKt.allowBackgroundActivityStart(ActivityOptions.makeBasic());
            Intrinsics.checkNotNullExpressionValue(options, "setPendingIntentBackgroundActivityStartMode(...)");
            ApiCompat.sendWithOptions(intent, context, onFinished, options.toBundle());
        } else {
            intent.send(context, 0, null, onFinished, null);
        }
    }

    public static final void putIntPref(SharedPreferences preferences, String key, int value) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right afterwards sees the new value; the two methods below behave the same
        // way.
        preferences.edit().putInt(key, value).apply();
    }

    public static final void putLongPref(SharedPreferences preferences, String key, long value) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        preferences.edit().putLong(key, value).apply();
    }

    public static final void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns whether the alarm was set. Below SDK 23, setExact is called with type 0; from 23 on,
     * ApiCompat.setExactAlarm sets it. On 31 and up, nothing is scheduled and false is returned
     * when canScheduleExactAlarms() denies it, so callers must treat false as a skipped alarm.
     */
    public static final boolean scheduleExactAlarm(AlarmManager manager, long triggerAtMillis, PendingIntent operation) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 23) {
            manager.setExact(0, triggerAtMillis, operation);
        } else {
            if (sdkVersion >= 31) {
                if (!manager.canScheduleExactAlarms()) {
                    return false;
                }
            }

            ApiCompat.setExactAlarm(manager, triggerAtMillis, operation);
        }

        return true;
    }

    /**
     * Non-null text opens a chooser titled with chooserTitleRes for a plain-text SEND intent, and
     * the subject is added only when it is non-null. Null text shows errorMessageRes for
     * errorDuration instead, and does nothing when errorMessageRes is also null. Exceptions from
     * startActivity are not caught here.
     */
    public static final void shareText(Context context, String text, String subject, int chooserTitleRes, Integer errorMessageRes, int errorDuration) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intent shareIntent = new Intent("android.intent.action.SEND");
        if (text != null) {
            shareIntent.putExtra("android.intent.extra.TEXT", text);
            if (subject != null) {
                shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
            }

            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, context.getString(chooserTitleRes)));
        } else if (errorMessageRes != null) {
            TextUtilsKt.showToast(context, errorMessageRes, errorDuration);
        }

    }

    public static final void startServiceSafely(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(intent, "intent");
        int sdkVersion = Build.VERSION.SDK_INT;
        // On SDK 31 and up, a failed startService is retried with
        // ContextCompat.startForegroundService. putExtra changes the caller's intent object
        // itself, so the boolean extra stays on it afterwards, and the started service then has to
        // call startForeground as the platform requires. Below 31, exceptions from startService
        // reach the caller.
        if (31 <= sdkVersion) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                // Direct start failed; retry through the fallback with the extra set.
                String key = "26____key";
                Intent extra = intent.putExtra(key, true);
                Intrinsics.checkNotNullExpressionValue(extra, "putExtra(...)");
                androidx.core.content.ContextCompat.startForegroundService(context, extra);
            }
        } else {
            context.startService(intent);
        }

    }

    /**
     * Copies values in ascending key order and drops the keys; an empty SparseArray gives an empty
     * list.
     */
    public static final ArrayList toList(SparseArray sparseArray) {
        ArrayList result = new ArrayList();

        int i2;
        for (i2 = 0; i2 < sparseArray.size(); ++i2) {
            result.add(sparseArray.valueAt(i2));
        }

        return result;
    }

    public static final long toEpochMillis(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        // Builds an Instant from the epoch seconds and the nano-of-second of the local time, which
        // equals the instant's own nano part. It then converts to milliseconds, truncating any
        // sub-millisecond nanos.
        org.threeten.bp.Instant instant = org.threeten.bp.Instant.ofEpochSecond(zonedDateTime.toEpochSecond(), zonedDateTime.toLocalDateTime().toLocalTime().getNano());
        long secsOfEpoch = instant.getEpochSecond();
        long ms;
        if (secsOfEpoch >= 0L) {
            // Non-negative seconds give seconds*1000 plus whole millis; for example, 2 s and
            // 500000000 ns give 2500.
            secsOfEpoch = AppHelpers.addExact(AppHelpers.multiplyExact(secsOfEpoch, 1000L), instant.getNano() / 1000000);
            ms = secsOfEpoch;
        } else {
            // Negative seconds use (seconds+1)*1000 minus (1000 - millis), which equals
            // seconds*1000 + millis. For example, seconds -2 with 500000000 ns gives -1000 - 500 =
            // -1500, and seconds -2 with 0 ns gives -1000 - 1000 = -2000.
            long millisecs = AppHelpers.subtractExact(AppHelpers.multiplyExact(secsOfEpoch + 1L, 1000L), 1000L - instant.getNano() / 1000000);
            ms = millisecs;
        }

        return ms;
    }

    /**
     * Keeps zonedDateTime's calendar date and zone, takes the time of day that epochMilliSeconds
     * has in the system default zone, and joins them with ZonedDateTime.ofLocal. A null preferred
     * offset lets the zone rules settle times that fall in a gap or overlap. For example, a date
     * of the 3rd with a millis value that reads 14:30 on the 7th locally gives the 3rd at 14:30.
     */
    public static final ZonedDateTime toZoneAt(ZonedDateTime zonedDateTime, long epochMilliSeconds) {
        org.threeten.bp.LocalDate date = zonedDateTime.toLocalDateTime().toLocalDate();
        ZonedDateTime instantDateTime = ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(epochMilliSeconds), org.threeten.bp.ZoneId.systemDefault());
        org.threeten.bp.LocalTime localTime = instantDateTime.toLocalDateTime().toLocalTime();
        Intrinsics.checkNotNullExpressionValue(localTime, "toLocalTime(...)");
        return ZonedDateTime.ofLocal(org.threeten.bp.LocalDateTime.of(date, localTime), zonedDateTime.getZone(), null);
    }

    public static final ZonedDateTime atSystemZone(org.threeten.bp.LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // atStartOfDay uses the first valid time of the date in that zone, which can be later than
        // midnight where a zone transition skips midnight.
        return date.atStartOfDay(org.threeten.bp.ZoneId.systemDefault());
    }

    public static final boolean isInRange(Pair entry, long time) {
        // Both ends are inclusive: with (10, 20), both 10 and 20 match but 21 does not. A pair
        // whose first value exceeds its second matches nothing, and both elements must be Numbers
        // or the cast fails.
        return ((Number) entry.getFirst()).longValue() <= time && time <= ((Number) entry.getSecond()).longValue();
    }

    /**
     * Builds a FooterContainer with no content id and a fixed footer id, then reads its styled
     * attributes from a fixed style. setWillNotDraw(false) lets the container's own onDraw run,
     * and the view id is set to the same value as footerId.
     */
    public static final FooterContainer createFooter(Context context) {
        FooterContainer container = new FooterContainer(context);
        container.setWillNotDraw(false);
        container.contentId = 0;
        container.footerId = 2131296375;
        int styleRes = 2131952950;

        TypedArray a = context.obtainStyledAttributes(styleRes, StyleableIds.styleableR);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");

        try {
            container.readStyleAttributes(a);
        } finally {
            // Recycling in finally releases the TypedArray even if readStyleAttributes throws.
            a.recycle();
        }

        container.setId(2131296375);
        return container;
    }

    public static final int scaleByDensity(int intValue, float density) {
        // Multiplies first, then rounds with AppUtils.roundFloatToInt; for example, 14 at density
        // 2.625 gives 36.75 before rounding.
        return AppUtils.roundFloatToInt((float) intValue * density);
    }

    public static final int spToPx(Context context, int sp) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "getDisplayMetrics(...)");
        // scaledDensity includes the user's font-size setting as well as the screen density; for
        // example, 14 sp at 3.0 gives 42 px.
        float density = displayMetrics.scaledDensity;
        return scaleByDensity(sp, density);
    }

    public static final boolean matchesDate(org.threeten.bp.LocalDate date, int year, int month, int day) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Month.of(...).getValue() returns the same 1–12 number as getMonthValue, so month is
        // compared one-based, with January as 1.
        return date.getYear() == year && org.threeten.bp.Month.of(date.getMonthValue()).getValue() == month && date.getDayOfMonth() == day;
    }

    /**
     * Turns the string resource into the preference key and searches the fragment's preference
     * screen for it. Returns null when the fragment has no context, no preference manager, no
     * screen yet, or no preference with that key. PreferenceGroup.findPreference also searches
     * nested groups.
     */
    public static final Preference findPreference(PreferenceFragmentCompat fragment, int key) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.getContext();
        Preference preference;
        if (context != null) {
            String resKey = context.getString(key);
            if (resKey == null) {
                return null;
            }

            PreferenceManager preferenceManager = fragment.getPreferenceManager();
            if (preferenceManager == null) {
                return null;
            }

            PreferenceGroup ref = preferenceManager.getPreferenceScreen();
            if (ref == null) {
                return null;
            }
            preference = ref.findPreference(resKey);
        } else {
            preference = null;
        }

        return preference;
    }

    public static final int getCachedInt(Context context) {
        // Goes through the shared cache, so the first resolved value is reused on later calls; the
        // cast fails if the resolver produced null or a non-Number.
        Object value = getOrCacheResource(context, 2130968581, new ContextResolver(context, 0));
        return ((Number) value).intValue();
    }

    public static final ColorStateList getSecondaryTextColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Cached the same way under the platform textColorSecondary attribute id, so contexts that
        // share the cache get the first ColorStateList resolved, whatever their theme.
        Object value = getOrCacheResource(context, android.R.attr.textColorSecondary, new ContextResolver(context, 2));
        return (ColorStateList) value;
    }

    /**
     * Casts to Fragment, so any other object throws ClassCastException. Missing arguments are
     * replaced by a new empty Bundle, and that same Bundle is returned, so later puts into it
     * reach the fragment.
     */
    public static final Bundle getOrCreateArguments(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Fragment fragment = (Fragment) obj;
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }

        Bundle bundle = fragment.getArguments();
        Intrinsics.checkNotNull(bundle);
        return bundle;
    }

    public static final Bundle getArgumentsOrNull(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        // Returns null when no arguments were set; unlike getOrCreateArguments, it never attaches
        // a Bundle.
        return ((Fragment) obj).getArguments();
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity; an application context
     * or any non-wrapper context ends in null.
     */
    public static final Activity findActivity(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(base, "getBaseContext(...)");
            activity = findActivity(base);
        }

        return activity;
    }

    /**
     * A BitmapDrawable that has a bitmap returns that same Bitmap object, so recycling or drawing
     * on it affects the drawable. Other drawables are drawn into a new ARGB_8888 bitmap of their
     * intrinsic size. If either intrinsic dimension is not positive, as for drawables without a
     * natural size, the bitmap is 1×1 instead.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "getBitmap(...)");
                return bitmap;
            }
        }

        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Intrinsics.checkNotNull(bitmap);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, and they stay changed after this returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static final Button getNegativeButton(androidx.appcompat.app.AlertDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        // getButton returns null until the dialog has been created, because its buttons are built
        // at that point.
        return dialog.getButton(-2);
    }

    /**
     * Caches by id in the SparseArray held by the app component's resourceCache. A key that is
     * present, even one mapped to null, is returned without calling resolver. A missing key calls
     * resolver once with resId and stores the result. The key is resId alone, so the first
     * caller's context decides the cached value for every later caller that shares this component.
     */
    public static final Object getOrCacheResource(Context context, int resId, Function1 resolver) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        AppComponent appComponent = (AppComponent) AppComponentFinder.INSTANCE.get(context);
        ViewDelegate cache = appComponent.resourceCache;
        cache.getClass();
        SparseArray sparseArray = (SparseArray) cache.wrapped;
        Object value;
        if (sparseArray.indexOfKey(resId) >= 0) {
            value = sparseArray.get(resId);
        } else {
            value = resolver.invoke(resId);
            sparseArray.put(resId, value);
        }

        return value;
    }

    public static final Integer getIntOrNull(String key, androidx.work.Data data) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        java.util.Map map = data.getKeyValueMap();
        // Returns the stored value only when it is an Integer; a missing key, a null value or a
        // value of another type, such as a Long, gives null.
        return map.get(key) != null && Integer.class.isAssignableFrom(map.get(key).getClass()) ? (map.get(key) instanceof Integer ? ((Number) map.get(key)).intValue() : -1) : null;
    }

    public static final LayoutInflater getLayoutInflater(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Uses the view's own context, so the inflater carries that context's theme rather than
        // the application's.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        return layoutInflater;
    }

    public static final JobInfo getPendingJobById(JobScheduler jobScheduler, int jobId) {
        Intrinsics.checkNotNullParameter(jobScheduler, "<this>");
        // From SDK 24 the scheduler looks the job up directly. Below that, the pending list is
        // scanned and the first job with jobId is returned, or null when none is pending.
        if (24 <= Build.VERSION.SDK_INT) {
            return jobScheduler.getPendingJob(jobId);
        } else {
            Iterable allJobs = jobScheduler.getAllPendingJobs();
            Intrinsics.checkNotNullExpressionValue(allJobs, "getAllPendingJobs(...)");
            Iterator jobIterator = allJobs.iterator();

            JobInfo job;
            while (true) {
                if (jobIterator.hasNext()) {
                    job = (JobInfo) jobIterator.next();
                    if (job.getId() != jobId) {
                        continue;
                    }
                    break;
                }

                job = null;
                break;
            }

            return job;
        }
    }

    /**
     * Compresses the bitmap to PNG, whose lossless encoding ignores the quality argument 0, hashes
     * those bytes with SHA-1, and returns 40 lower-case hex characters. The whole encoded image is
     * held in memory before hashing.
     */
    public static final String computeBitmapHash(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        int byteIndex = 0;
        bitmap.compress(format, 0, output);
        byte[] imageBytes = output.toByteArray();
        Intrinsics.checkNotNullExpressionValue(imageBytes, "toByteArray(...)");

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            Intrinsics.checkNotNullExpressionValue(digest, "getInstance(...)");
        } catch (NoSuchAlgorithmException exception) {
            // SHA-1 is a standard MessageDigest algorithm on Java platforms, so this catch only
            // turns the checked exception into an unchecked one.
            throw new IllegalArgumentException(exception);
        }

        byte[] digestBytes = digest.digest(imageBytes);
        Intrinsics.checkNotNullExpressionValue(digestBytes, "digest(...)");
        int length = digestBytes.length;
        // Two chars per byte, so a 20-byte SHA-1 digest gives 40.
        char[] hexChars = new char[length << 1];
        int charIndex = 0;

        for (; byteIndex < length; ++byteIndex) {
            char[] digits = HEX_DIGITS;
            byte value = digestBytes[byteIndex];
            // High nibble first: the byte 0xA7, which is -89 as a signed byte, masks to 0xA0,
            // shifts to 10 and gives 'a'; its low nibble 7 then gives '7'. The mask with 240 also
            // clears the sign bits that widening to int added.
            hexChars[charIndex++] = digits[(value & 240) >>> 4];
            hexChars[charIndex++] = digits[value & 15];
        }

        return new String(hexChars);
    }

    public static final String getStringOrNull(Context context, int id) {
        // -1 marks "no string" and gives null; any other id goes to getString, which throws if the
        // id is not a string resource.
        return id == -1 ? null : context.getString(id);
    }

    public static final View inflateView(ViewGroup vg, int layoutId, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(vg, "<this>");
        LayoutInflater layoutInflater = getLayoutInflater(vg);
        // vg supplies the layout params. With attachToParent true, LayoutInflater.inflate returns
        // vg itself rather than the inflated root; with false, it returns the new root unattached.
        View view = layoutInflater.inflate(layoutId, vg, attachToParent);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    public static final void inflateAndAdd(ViewGroup vg, int layoutId) {
        Intrinsics.checkNotNullParameter(vg, "<this>");
        // The result is discarded, because with attach set to true it would be vg rather than the
        // new view.
        inflateView(vg, layoutId, true);
    }

    public static final boolean isNotNullOrBlank(String text) {
        // Null, empty and whitespace-only strings give false.
        return !(text == null || StringsKt.isBlank(text));
    }

    public static final void launchCollecting(kotlinx.coroutines.flow.Flow flow, androidx.lifecycle.LifecycleCoroutineScope scope) {
        FlowBlock block = new FlowBlock(flow, null);
        // launchWhenStarted starts block once the lifecycle reaches STARTED and suspends it
        // whenever the lifecycle drops below that; the job ends when the scope is cancelled.
        scope.launchWhenStarted(block);
    }

    public static final void addLayoutListener(ScrollView view, androidx.appcompat.app.AlertDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Each call registers one more listener on view, and none is removed here.
        view.addOnLayoutChangeListener(new ScrollChangeListener(dialog, view, 1));
    }

    // The names other callers use: formatDay = formatDayOfWeek (a day with its weekday), hasText =
    // isNotNullOrBlank.
    public static final String formatDay(org.threeten.bp.LocalDate localDate, DateTextFormatter printer) {
        return formatDayOfWeek(localDate, printer);
    }

    public static final boolean hasText(String text) {
        return isNotNullOrBlank(text);
    }
}
