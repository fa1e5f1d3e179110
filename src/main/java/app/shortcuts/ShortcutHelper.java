/*
 * Gathers static helpers used across the app: theme attribute lookups, focus-search geometry on
 * Rects, launcher shortcut pinning and publishing, length-prefixed Parcel field writing, temp-file
 * and stream copying, Realm lookups and creation of SnoozeState and ItemList records, and
 * launching of dialogs whose arguments are packed into fragment bundles. Several results are
 * cached in static fields on first call (device feature flags, the shortcut listener list, the
 * ShortcutInfoCompatSaver) and reused for the life of the process. The Parcel writers rely on a
 * fixed order: writeHeader reserves a length slot and finishHeader, called after the payload,
 * fills it. Realm work either runs at once or waits in the holder's pending list until a realm is
 * present.
 */
package app.shortcuts;

import app.accent.LoadHandle;
import app.accent.Schedule;
import app.accent.ThemeColorSpec;
import app.accent.ThemedContext;

import app.compat.AppUtilsKt;
import app.compat.NotificationSettings;

import androidx.core.graphics.ColorUtils;

import app.datetime.DateTextFormatter;

import app.di.SingletonComponentImpl;

import di.AppEntryPoint;

import app.episodes.ItemHolder;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.ReminderRule;
import app.episodes.SnoozeState;

import kotlin.jvm.functions.Function1;

import app.helpers.AppHelpers;

import app.helpers2.AppUtils;
import app.helpers2.RealmWriter;
import app.helpers2.SnoozeLookup;

import app.items.ItemListScreen;
import app.items.ItemListSyncLambda;

import app.nap.realmtasks.RealmActionLambda;

import app.nap.session.RealmHolder;

import app.notify.util.NotificationUtils;

import app.parcel.SyncRecord;

import androidx.core.content.ContextCompat;

import app.remote.RequestSender;

import app.storage.RealmChildUtils;
import io.realm.RealmModel;

import app.resources.StringResources;

import app.time.SnoozeTime;

import app.holder.HolderState;

import app.tabs.TabCallbacks;

import kotlinx.coroutines.Job;

import kotlin.text.StringsKt;

import app.ui2.ItemDetailSheet;
import app.ui2.NapSheetFragment;
import app.ui2.NapSheetFragment;
import app.ui2.SettingsFragment;
import app.ui2.SnoozeDialogFragment2;
import app.ui2.SystemTimeProvider;

import android.util.Pair;

import app.view3.LabelFormatter;
import app.view3.ViewHelper;

import androidx.core.widget.EdgeEffectCompat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.Process;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.core.graphics.drawable.IconCompat;
import androidx.core.content.pm.ShortcutInfoCompatSaver;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerReceiver;
import io.leao.nap.service.main.napplicationupdater.NapplicationUpdaterForegroundIntentService;
import io.leao.nap.view.SelectionCompatEditText;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.w_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract base that also serves as TabCallbacks: onReset and onViewReady do nothing here, so
 * subclasses only have to supply onTextSelected, and the static members need no instance.
 */
public abstract class ShortcutHelper implements TabCallbacks {
    /**
     * Created lazily by getShortcutInfoCompatSaver and then shared; volatile so a value set on one
     * thread is seen by others.
     */
    public static volatile ShortcutInfoCompatSaver sShortcutInfoCompatSaver;
    /**
     * Built once by getShortcutListeners from the package's manifest metadata; later calls return
     * the same list.
     */
    public static volatile ArrayList sShortcutListeners;
    /**
     * Caches the watch system-feature check in isWearable so PackageManager is asked only once per
     * process.
     */
    public static Boolean sIsWearable;
    /**
     * Second cached feature check in isWearable, consulted only when the first check does not
     * already decide the answer.
     */
    public static Boolean sIsConfirmedNoendpointDevice;
    public static Boolean sIsAtLeastS;
    public static Boolean sIsAtLeastTiramisu;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Resolves a single theme attribute to a ColorStateList, or null when the theme holds no color
     * there. The TypedArray is recycled in finally so it goes back to its pool even if reading
     * throws.
     */
    public static final ColorStateList resolveColorStateList(Context context, int attr) {
        int[] attrs = {attr};
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs);
        try {
            return obtainStyledAttributes.getColorStateList(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Same pattern as resolveColorStateList, returning the attribute's Drawable; the TypedArray is
     * recycled in finally.
     */
    public static final Drawable resolveDrawable(Context context, int attr) {
        int[] attrs = {attr};
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs);
        try {
            return obtainStyledAttributes.getDrawable(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Returns defaultValue when the theme cannot resolve attr; resolveAttribute is asked to follow
     * references, so an attribute that points at a float resource still yields its value.
     */
    public static final float resolveFloatAttr(Context context, int attr, float defaultValue) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue.getFloat();
        }
        return defaultValue;
    }

    @Override
    public void onReset() {
    }

    /**
     * The one abstract member; it receives the edit text and the selected text.
     */
    public abstract void onTextSelected(SelectionCompatEditText selectionCompatEditText, String str);

    @Override
    public void onViewReady(View view) {
    }

    /**
     * Returns the existing pager view if the group already holds one. Otherwise it inflates a
     * layout by orientation: orientation 1 (portrait) picks main_portrait, and anything else,
     * including a missing Resources or Configuration treated as 0, picks main_landscape. The new
     * view is added at child index 1, so groupView needs at least one child already.
     */
    public static final View findOrCreateContainer(ViewGroup groupView) {
        View view = groupView.findViewById(R.id.pager);
        if (view == null) {
            Context context = groupView.getContext();
            Resources resources = context.getResources();
            Configuration configuration;
            view = AppUtilsKt.inflateView(groupView, ((resources == null || (configuration = resources.getConfiguration()) == null) ? 0 : configuration.orientation) == 1 ? R.layout.main_portrait : R.layout.main_landscape, false);
            groupView.addView(view, 1);
        }
        return view;
    }

    /**
     * Before API 31 edge effects carry no stretch distance, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Both feature checks are cached in static fields. A watch below API 24 returns true at once;
     * otherwise the result is true only when the second feature is present and the SDK is below 26
     * or at least 30. Every other case gives false, including a watch on API 26 to 29 that has
     * that feature.
     */
    public static boolean isWearable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (sIsWearable == null) {
            sIsWearable = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        if (!sIsWearable.booleanValue() || Build.VERSION.SDK_INT >= 24) {
            if (sIsConfirmedNoendpointDevice == null) {
                sIsConfirmedNoendpointDevice = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
            }
            if (sIsConfirmedNoendpointDevice.booleanValue()) {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk < 26 || sdk >= 30) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True from API 31. On API 30 a preview build counts when its codename sorts at or after "S"
     * ignoring case, so codename "S" gives true while a release build ("REL") gives false.
     */
    public static boolean isAndroidSOrLaterForTest() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 31) {
            return true;
        }
        if (sdk >= 30) {
            String codename = Build.VERSION.CODENAME;
            if (!"REL".equals(codename)) {
                Locale locale = Locale.ROOT;
                return codename.toUpperCase(locale).compareTo("S".toUpperCase(locale)) >= 0;
            }
        }
        return false;
    }

    /**
     * Same check as isAndroidSOrLaterForTest moved to API 33: a preview on API 32 whose uppercased
     * codename sorts at or after "TIRAMISU" qualifies.
     */
    public static boolean isAndroidTOrLaterForTest() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            return true;
        }
        if (sdk >= 32) {
            String codename = Build.VERSION.CODENAME;
            if (!"REL".equals(codename)) {
                Locale locale = Locale.ROOT;
                return codename.toUpperCase(locale).compareTo("Tiramisu".toUpperCase(locale)) >= 0;
            }
        }
        return false;
    }

    /**
     * Directions are the View focus constants (17 left, 33 up, 66 right, 130 down). Returns the
     * distance between the two rects' centers on the axis across the direction: horizontal centers
     * for up and down, vertical centers for left and right. Example for up with rect spanning x
     * 0..100 and rect2 spanning 40..60: both centers are 50, giving 0. Any other direction throws
     * IllegalArgumentException.
     */
    public static int getCenterDistance(int direction, Rect rect, Rect rect2) {
        // Left (17) and right (66) both fall through to the vertical-center code at the end.
        if (direction != 17) {
            if (direction == 33) {
                int left = rect.left;
                int center = (rect.width() / 2) + left;
                int otherLeft = rect2.left;
                return Math.abs(center - ((rect2.width() / 2) + otherLeft));
            } else if (direction != 66) {
                if (direction == 130) {
                    int left = rect.left;
                    int center = (rect.width() / 2) + left;
                    int otherLeft = rect2.left;
                    return Math.abs(center - ((rect2.width() / 2) + otherLeft));
                }
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
        int top = rect.top;
        int center = (rect.height() / 2) + top;
        int otherTop = rect2.top;
        return Math.abs(center - ((rect2.height() / 2) + otherTop));
    }

    /**
     * Gap along the direction between rect's leading edge and rect2's facing edge, clamped at 0 so
     * overlapping rects give 0. Example for left: rect.left 200 and rect2.right 150 give 50, while
     * rect2.right 220 gives 0 rather than -20.
     */
    public static int getGapBetween(int direction, Rect rect, Rect rect2) {
        int edge;
        int otherEdge;
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    edge = rect2.top;
                    otherEdge = rect.bottom;
                } else {
                    edge = rect2.left;
                    otherEdge = rect.right;
                }
            } else {
                edge = rect.top;
                otherEdge = rect2.bottom;
            }
        } else {
            edge = rect.left;
            otherEdge = rect2.right;
        }
        return Math.max(0, edge - otherEdge);
    }

    /**
     * True when the two rects share any span on the axis across the direction; edges that only
     * touch count, because the comparisons are inclusive. Left and right compare vertical spans,
     * up and down horizontal spans.
     */
    public static boolean isOverlappingInDirection(int direction, Rect rect, Rect rect2) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction == 130) {
                        return rect2.right >= rect.left && rect2.left <= rect.right;
                    }
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
            } else {
                return rect2.right >= rect.left && rect2.left <= rect.right;
            }
        }
        return rect2.bottom >= rect.top && rect2.top <= rect.bottom;
    }

    /**
     * True when rect2 lies further along the direction than rect. Example for down with rect
     * spanning y 0..100: rect2 at 50..150 passes (top 0 < 50, bottom 100 < 150), while rect2 at
     * 0..80 fails because neither its top nor rect's bottom lies past the other.
     */
    public static boolean isInDirection(int direction, Rect rect, Rect rect2) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    int top = rect.top;
                    int otherTop = rect2.top;
                    if (top < otherTop || rect.bottom <= otherTop) {
                        return rect.bottom < rect2.bottom;
                    }
                    return false;
                }
                int left = rect.left;
                int otherLeft = rect2.left;
                if (left < otherLeft || rect.right <= otherLeft) {
                    return rect.right < rect2.right;
                }
                return false;
            }
            int bottom = rect.bottom;
            int otherBottom = rect2.bottom;
            if (bottom > otherBottom || rect.top >= otherBottom) {
                return rect.top > rect2.top;
            }
            return false;
        }
        int right = rect.right;
        int otherRight = rect2.right;
        if (right > otherRight || rect.left >= otherRight) {
            return rect.left > rect2.left;
        }
        return false;
    }

    /**
     * Decides whether rect2 beats rect3 as the next focus target from rect. rect2 can win only
     * when it overlaps rect across the direction and rect3 does not. It then wins outright if
     * rect3 does not lie wholly beyond rect's leading edge. It also wins for left and right in
     * every case. For up and down it wins only when its gap is smaller than rect3's distance along
     * the direction, taken as at least 1. All other cases return false.
     */
    public static boolean isBetterCandidate(int direction, Rect rect, Rect rect2, Rect rect3) {
        boolean isOverlappingInDirection = isOverlappingInDirection(direction, rect, rect2);
        boolean isOverlappingInDirection2 = isOverlappingInDirection(direction, rect, rect3);
        if (!isOverlappingInDirection2 && isOverlappingInDirection) {
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        if (rect.bottom > rect3.top) {
                            return true;
                        }
                    } else if (rect.right > rect3.left) {
                        return true;
                    }
                } else if (rect.top < rect3.bottom) {
                    return true;
                }
            } else if (rect.left < rect3.right) {
                return true;
            }
            // Left and right skip the distance comparison and count as a win here.
            if (direction != 17 && direction != 66) {
                int gapBetween = getGapBetween(direction, rect, rect2);
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction == 130) {
                                // Example: rect.bottom 100 and rect2.top 110 give a gap of 10;
                                // rect3.bottom 300 gives max(1, 200), so rect2 wins.
                                return gapBetween < Math.max(1, rect3.bottom - rect.bottom);
                            }
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        return gapBetween < Math.max(1, rect3.right - rect.right);
                    }
                    return gapBetween < Math.max(1, rect.top - rect3.top);
                }
                return gapBetween < Math.max(1, rect.left - rect3.left);
            }
            return true;
        }
        return false;
    }

    /**
     * The bound flag set is Collections.emptySet, so the at-most-one check passes and the empty
     * branch returns true.
     */
    public static boolean isDisableFragmentGetContextFix(Context context) {
        AppEntryPoint applicationEntryPoint = (AppEntryPoint) ViewHelper.getComponent(context, AppEntryPoint.class);
        ((SingletonComponentImpl) applicationEntryPoint).getClass();
        Set emptySet = Collections.emptySet();
        StringResources.checkArgument(emptySet.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (emptySet.isEmpty()) {
            return true;
        }
        return ((Boolean) emptySet.iterator().next()).booleanValue();
    }

    /**
     * From API 26 the ShortcutManager answers directly. On older versions the app must hold the
     * launcher's install-shortcut permission, and a broadcast receiver must handle the
     * install-shortcut action while requiring either no permission or that same one. The first
     * such receiver gives true.
     */
    public static boolean isPinShortcutSupported(NapApp context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return ((ShortcutManager) context.getSystemService(ShortcutManager.class)).isRequestPinShortcutSupported();
        }
        if (ContextCompat.checkSelfPermission(context, "com.android.launcher.permission.INSTALL_SHORTCUT") != 0) {
            return false;
        }
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0)) {
            String permission = receiver.activityInfo.permission;
            if (TextUtils.isEmpty(permission) || "com.android.launcher.permission.INSTALL_SHORTCUT".equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans activities in this package that answer the shortcut-listener action, asking for
     * metadata (flag 128, GET_META_DATA), and reads a listener class name from each. The class is
     * loaded without initialising it and its static getInstance(Context) is invoked; any exception
     * while loading or invoking skips that entry.
     */
    public static List getShortcutListeners(NapApp context) {
        if (sShortcutListeners == null) {
            ArrayList arrayList = new ArrayList();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("androidx.core.content.pm.SHORTCUT_LISTENER");
            intent.setPackage(context.getPackageName());
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 128)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    BaseBundle bundle = activityInfo.metaData;
                    if (bundle != null) {
                        String className = bundle.getString("androidx.core.content.pm.shortcut_listener_impl");
                        if (className != null) {
                            try {
                                // A non-null instance cannot be used as a listener here and is skipped
                                if (Class.forName(className, false, ShortcutHelper.class.getClassLoader()).getMethod("getInstance", Context.class).invoke(null, context) != null) {
                                    throw new ClassCastException();
                                }
                                arrayList.add(null);
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
            }
            // Checked again so that a list another thread stored first is kept and this one
            // dropped.
            if (sShortcutListeners == null) {
                sShortcutListeners = arrayList;
            }
        }
        return sShortcutListeners;
    }

    /**
     * On API 23 and later the sharetarget implementation is looked up by reflection, and any
     * failure there is swallowed. Whichever saver results, real or fallback, is cached in the
     * static field for later calls.
     */
    public static ShortcutInfoCompatSaver getShortcutInfoCompatSaver(NapApp context) {
        if (sShortcutInfoCompatSaver == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    sShortcutInfoCompatSaver = (ShortcutInfoCompatSaver) Class.forName("androidx.sharetarget.ShortcutInfoCompatSaverImpl", false, ShortcutHelper.class.getClassLoader()).getMethod("getInstance", Context.class).invoke(null, context);
                } catch (Exception unused) {
                }
            }
            // Below SDK 23, or when the class cannot be loaded or invoked, a no-op saver
            // is used instead.
            if (sShortcutInfoCompatSaver == null) {
                sShortcutInfoCompatSaver = new ShortcutInfoCompatSaver.NoopImpl();
            }
        }
        return sShortcutInfoCompatSaver;
    }

    /**
     * The enum is stored by ordinal under "21_key". A missing key, a negative ordinal or one at or
     * past values().length all give SnoozeTime.DEFAULT.
     */
    public static SnoozeTime readEnumPreference(SharedPreferences preferences) {
        SnoozeTime defaultOption = SnoozeTime.DEFAULT;
        int ordinal = preferences.getInt("21_key", defaultOption.ordinal());
        SnoozeTime[] values = SnoozeTime.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : defaultOption;
    }

    /**
     * Joins items by their toString with " or " between them: [a, b, c] gives "a or b or c", a
     * single item gives just that item, and an empty list gives "".
     */
    public static String joinWithOr(List list) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (!iterator.hasNext()) {
                break;
            }
            builder.append(" or ");
        }
        return builder.toString();
    }

    /**
     * On API 25 and later removes every dynamic shortcut through ShortcutManager; the saver is
     * then created if not yet cached, and the listener list is read.
     */
    public static void clearShortcuts(NapApp context) {
        if (Build.VERSION.SDK_INT >= 25) {
            ((ShortcutManager) context.getSystemService(ShortcutManager.class)).removeAllDynamicShortcuts();
        }
        getShortcutInfoCompatSaver(context).getClass();
        Iterator iterator = ((ArrayList) getShortcutListeners(context)).iterator();
        if (iterator.hasNext()) {
            throw w_2.b(iterator);
        }
    }

    /**
     * On API 26 and later the request goes straight to ShortcutManager. Older devices get a legacy
     * install-shortcut broadcast, sent only when isPinShortcutSupported agrees. It carries the
     * shortcut's last intent and its short label as a String.
     */
    public static void requestPinShortcutCompat(NapApp context, ShortcutInfo shortcutInfo, IntentSender intentSender) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((ShortcutManager) context.getSystemService(ShortcutManager.class)).requestPinShortcut(shortcutInfo.toShortcutInfo(), intentSender);
            return;
        }
        if (!isPinShortcutSupported(context)) {
            return;
        }
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("android.intent.extra.shortcut.INTENT", shortcutInfo.intents[shortcutInfo.intents.length - 1]).putExtra("android.intent.extra.shortcut.NAME", shortcutInfo.shortLabel.toString());
        IconCompat iconCompat = shortcutInfo.icon;
        if (iconCompat != null) {
            Context context2 = shortcutInfo.context;
            // A resource icon first has its id looked up again by name. Bitmap, resource and
            // adaptive bitmap icons are then put on the intent; any other icon type throws
            // IllegalArgumentException.
            iconCompat.checkResource(context2);
            iconCompat.addToShortcutIntent(intent, null, context2);
        }
        // Without an IntentSender a plain broadcast is sent. With one, an ordered broadcast is
        // sent whose final receiver is a SendFinishedListener built from intentSender.
        if (intentSender == null) {
            context.sendBroadcast(intent);
        } else {
            context.sendOrderedBroadcast(intent, null, new SendFinishedListener(0, intentSender), null, -1, null, null);
        }
    }

    /**
     * Above API 31 the same list is returned. Otherwise a new ArrayList copy is returned; the loop
     * calls getClass on each entry, which throws NullPointerException on a null element.
     */
    public static List<ShortcutInfo> copyShortcutList(List<ShortcutInfo> list) {
        if (Build.VERSION.SDK_INT > 31) {
            return list;
        }
        ArrayList arrayList = new ArrayList(list);
        for (ShortcutInfo shortcutInfo : list) {
            shortcutInfo.getClass();
        }
        return arrayList;
    }

    /**
     * Maps the whole content at uri into memory read-only. Returns null when the resolver gives no
     * descriptor or when any IOException occurs. The stream and descriptor are closed on return,
     * and a MappedByteBuffer stays valid after its channel is closed.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        try (ParcelFileDescriptor openDescriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (openDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            }
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Builds an explicit intent for the updater foreground service with action
     * "io.leao.nap.action.5" and the package name under "4____key"; the service reads that action
     * and key.
     */
    public static Intent createUpdaterIntent(Context context, String packageName) {
        Intent intent = new Intent(context, NapplicationUpdaterForegroundIntentService.class);
        intent.setAction("io.leao.nap.action.5");
        return intent.putExtra("4____key", packageName);
    }

    /**
     * Returns context itself if it is the Application. Otherwise it follows getBaseContext through
     * each ContextWrapper layer until it reaches one, and throws IllegalStateException when the
     * chain ends without an Application.
     */
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context baseContext = context;
        while (baseContext instanceof ContextWrapper) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
            if (baseContext instanceof Application) {
                return (Application) baseContext;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    /**
     * Tries up to 100 names of the form ".font<pid>-<tid>-<n>" in the cache dir, with n from 0 to
     * 99, and returns the first file that createNewFile creates. Using pid and tid keeps different
     * processes and threads from picking the same name. Returns null when there is no cache dir or
     * after 100 failures; nothing here deletes the file.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int index = 0; index < 100; index++) {
            File file = new File(cacheDir, prefix + index);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * Opens the raw resource and copies it with copyStreamToFile. The input stream is closed in
     * finally even when opening or copying throws; if opening fails, closeQuietly gets null and
     * does nothing.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Disk writes are allowed on this thread while copying, and the previous StrictMode policy is
     * restored in finally. The file is truncated, then filled in 1024-byte chunks until read
     * returns -1, which gives true. An IOException is logged and gives false, and may leave a
     * partial file.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    /**
     * Rebuilds the PendingIntent through createAlarmPendingIntent, so it matches one made earlier
     * from the same id in action, component and request code, and that matching PendingIntent is
     * the one cancelled.
     */
    public static void cancelAlarm(Context context, long id) {
        NotificationSettings.cancel(context, createAlarmPendingIntent(context, id));
    }

    /**
     * The request code is id cast to int, so ids that differ only above the low 32 bits share a
     * code: id 5 and id 4294967301 both give 5. Flags 201326592 combine FLAG_UPDATE_CURRENT and
     * FLAG_IMMUTABLE, so an existing match gets its extras replaced and the intent cannot be
     * filled in by the sender.
     */
    public static PendingIntent createAlarmPendingIntent(Context context, long id) {
        int flags = NapSchedulerReceiver.DEFAULT_FLAGS;
        Intent putExtra = new Intent(context, NapSchedulerReceiver.class).setAction("io.leao.nap.action.22").putExtra("2____key", id);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, (int) id, putExtra, 201326592);
        return broadcast;
    }

    /**
     * Iterates over a copy so that entries can be removed from shortcutInfos during the loop.
     * Icons of type 4 (URI) and 6 (adaptive-bitmap URI) are read and decoded into in-memory bitmap
     * icons, keeping their adaptive kind, and other icon types are left as they are. A shortcut
     * with no icon, an unreadable URI or an undecodable image is removed from the caller's list.
     */
    public static void loadIconsForShortcuts(NapApp context, List<ShortcutInfo> shortcutInfos) {
        for (ShortcutInfo shortcutInfo : new ArrayList<>(shortcutInfos)) {
            IconCompat iconCompat = shortcutInfo.icon;
            if (iconCompat != null) {
                int iconType = iconCompat.getType();
                if (iconType != 6 && iconType != 4) {
                    continue;
                }
                InputStream stream = iconCompat.getUriInputStream(context);
                if (stream != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    closeQuietly(stream);
                    if (bitmap != null) {
                        IconCompat newIcon = iconType == 6 ? IconCompat.createWithAdaptiveBitmap(bitmap) : IconCompat.createWithBitmap(bitmap);
                        shortcutInfo.icon = newIcon;
                        continue;
                    }
                }
            }
            shortcutInfos.remove(shortcutInfo);
        }
    }

    /**
     * On API 31 and later the effect reports how much of deltaDistance it consumed. Earlier
     * versions only pull, and the whole deltaDistance is returned as consumed.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Packs the field id into the low 16 bits and the payload size into the high 16: id 3 with
     * size 8 gives 0x00080003. The size has to fit in 16 bits; writeHeader's 0xffff marker with a
     * separate length covers longer fields.
     */
    public static void writeTypeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    // Writes the field id with a length placeholder and returns where the payload starts
    public static int writeHeader(Parcel parcel, int id) {
        // All ones in the high 16 bits mark that the real length follows as a separate int; it is
        // written as 0 until finishHeader patches it.
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the length placeholder written by writeHeader
    public static void finishHeader(Parcel parcel, int start) {
        // Example: start 100, so the placeholder sits at 96, and a payload ending at 124 writes 24
        // at 96. The position then goes back to 124 so that later writes continue after the
        // payload.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * A null parcelable writes nothing, not even a header, so the field is simply absent from the
     * parcel.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, writeHeader);
    }

    /**
     * Layout: header, element count, then for each element an int followed by its payload. A null
     * element writes only 0.
     */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelableArr, int flags) {
        if (parcelableArr == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, id);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelableArr[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // The int first written as 1 is overwritten with the payload's byte length once
                // the payload is written; a 12-byte payload leaves 12 in that slot. The position
                // then returns to the payload's end.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, writeHeader);
    }

    /**
     * Null-tolerant close that swallows IOException, used in finally blocks so that a failed close
     * does not replace the method's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * A null string writes no field; otherwise the string goes inside a header whose length
     * finishHeader fills in.
     */
    public static void writeStringField(Parcel parcel, int id, String str) {
        if (str == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, id);
        parcel.writeString(str);
        finishHeader(parcel, writeHeader);
    }

    /**
     * Cancels the coroutine Job held in the holder's state, if there is one, with a null cause.
     */
    public static void clearChannelCache(RealmHolder realmDataHolder) {
        Job job = (Job) realmDataHolder.getState().job;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    /**
     * When the holder's realm is open the callback runs immediately on this thread. Otherwise it
     * is appended to pendingCallbacks, which is created on first use, and waits there; queued
     * callbacks keep their call order.
     */
    public static void runWithRealm(RealmHolder realmDataHolder, Function1 callback) {
        HolderState realmState = realmDataHolder.getState();
        realmState.getClass();
        Realm realm = (Realm) realmState.realm;
        if (realm == null) {
            List pending = (ArrayList) realmState.pendingCallbacks;
            if (pending == null) {
                pending = new ArrayList<>();
                realmState.pendingCallbacks = pending;
            }
            pending.add(callback);
        } else {
            callback.invoke(realm);
        }
    }

    /** Runs callback with the holder's realm now, or once it is open (runWithRealm, under the name TabManager's callers use). */
    public static void runWhenRealmReady(RealmHolder realmDataHolder, Function1 callback) {
        runWithRealm(realmDataHolder, callback);
    }

    public static boolean isMainLooperAvailable() {
        boolean available = false;
        try {
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", new Class[0]).invoke(null, new Object[0]) != null) {
                available = true;
            }
            return available;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
            return false;
        }
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Scales the existing alpha rather than replacing it, keeping the other channels: alpha 200
     * with factor 0.5 gives 100, and factor 1 leaves the color unchanged.
     */
    public static final int withAlpha(int color, float factor) {
        return ColorUtils.setAlphaComponent(color, AppUtils.roundFloatToInt(Color.alpha(color) * factor));
    }

    /**
     * Maps a notification's kind to a new SnoozeState that is not yet in Realm. Kind 0 becomes
     * type 0 with it as the primary notification, kind 1 becomes type 1 as the secondary
     * notification, and kind 2 becomes a grouped state whose type follows subKind 0 or 1. Null
     * input, any other kind, or kind 2 with a null or other subKind gives null.
     */
    public static SnoozeState toRealmItem(Notification2 notification) {
        if (notification == null) {
            return null;
        }
        int kind = notification.getKind();
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    return null;
                }
                Integer subKind = notification.getSubKind();
                if (subKind != null && subKind.intValue() == 0) {
                    SnoozeState snoozeState = newRealmEntity();
                    snoozeState.type = 0;
                    snoozeState.grouped = true;
                    snoozeState.setGroupNotification(notification);
                    return snoozeState;
                } else if (subKind != null && subKind.intValue() == 1) {
                    SnoozeState snoozeState = newRealmEntity();
                    snoozeState.type = 1;
                    snoozeState.grouped = true;
                    snoozeState.setGroupNotification(notification);
                    return snoozeState;
                } else {
                    return null;
                }
            }
            SnoozeState snoozeState = newRealmEntity();
            snoozeState.type = 1;
            snoozeState.setSecondaryNotification(notification);
            return snoozeState;
        }
        SnoozeState snoozeState = newRealmEntity();
        snoozeState.type = 0;
        snoozeState.setPrimaryNotification(notification);
        return snoozeState;
    }

    /**
     * Starts both lists empty and unmanaged, so callers can fill them before the object is copied
     * into Realm.
     */
    public static SnoozeState newRealmEntity() {
        SnoozeState snoozeState = new SnoozeState();
        snoozeState.items = new RealmList();
        snoozeState.snoozes = new RealmList();
        return snoozeState;
    }

    /**
     * When the schedule label is null or blank, the pair has no first part and the formatted title
     * becomes the second part. Otherwise the title is first and the label second.
     */
    public static final Pair buildLabelPair(LabelFormatter labelFormatter, Notification2 notification) {
        String formatTitle = labelFormatter.title(notification.getSettings(), notification.getSchedule());
        String label = labelFormatter.getLabel(notification.getSchedule());
        if (label == null || StringsKt.isBlank(label)) {
            return new Pair(null, formatTitle);
        }
        return new Pair(formatTitle, label);
    }

    /**
     * The pair's first part becomes a medium-typeface prefix, or a bullet when it is blank. The
     * second part follows after a space, or defaultName when it is blank. A prefix longer than 30
     * characters is cut to its first 30 and passed with "…" to w_2.d. Span flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE and covers exactly the prefix characters.
     */
    public static final SpannableString buildTitleSpan(LabelFormatter labelFormatter, Notification2 notification, NapApp context) {
        Pair labelPair = buildLabelPair(labelFormatter, notification);
        CharSequence charSequence = (CharSequence) labelPair.second;
        CharSequence charSequence2 = (CharSequence) labelPair.first;
        if (charSequence2 == null || StringsKt.isBlank(charSequence2)) {
            charSequence2 = "\u2022";
        } else {
            if (charSequence2.length() > 30) {
                charSequence2 = w_2.d(charSequence2.subSequence(0, 30).toString(), "\u2026");
            }
        }
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            charSequence = labelFormatter.defaultName(context);
        }
        SpannableString spannableString = new SpannableString(((Object) charSequence2) + " " + ((Object) charSequence));
        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), 0, charSequence2.length(), 33);
        return spannableString;
    }

    /**
     * -1 means no id, as getKeyLong returns when the key is missing; it skips the lookup and gives
     * null.
     */
    public static SnoozeState findById(SnoozeLookup snoozeLookup, Realm realm, long id) {
        return id != -1 ? snoozeLookup.findById(realm, id) : null;
    }

    /**
     * Reads "4___key" from saved state, giving -1 when absent, which findById treats as no id.
     */
    public static long getKeyLong(SavedStateHandle savedStateHandle) {
        Long l = (Long) savedStateHandle.get("4___key");
        return l != null ? l.longValue() : -1L;
    }

    /**
     * Synchronous query: the first SnoozeState whose "id" field equals id, or null when there is
     * none.
     */
    public static SnoozeState findFirstById(Realm realm, long id) {
        RealmQuery where = realm.where(SnoozeState.class);
        where.equalTo("id", Long.valueOf(id));
        return (SnoozeState) where.findFirst();
    }

    /** The snooze state with this id, or null (findFirstById, under the name RealmUpdateFunction calls). */
    public static SnoozeState getItem(Realm realm, long id) {
        return findFirstById(realm, id);
    }

    /** The snooze state with this id (findFirstById), under the name BookmarkViewModel's loader calls. */
    public static SnoozeState findSnoozeState(Realm realm, long id) {
        return findFirstById(realm, id);
    }

    /**
     * The snooze state a home tab opens (RealmLookupLambda, which waits for it to load): null for
     * -1 (no id), else the asynchronous lookup.
     */
    public static SnoozeState findByIdOrNull(Object tabManager, Realm realm, long id) {
        return id != -1L ? findFirstByIdAsync(realm, id) : null;
    }

    /** Android 12 (API 31) or later, where WorkManager runs expedited work without a foreground service. */
    public static boolean isAndroidSOrLater() {
        return android.os.Build.VERSION.SDK_INT >= 31;
    }

    /**
     * findFirstAsync returns at once with an object that is not yet loaded and fills in later on
     * the realm's thread, so its fields can be read only after it has loaded.
     */
    public static SnoozeState findFirstByIdAsync(Realm realm, long id) {
        RealmQuery where = realm.where(SnoozeState.class);
        where.equalTo("id", Long.valueOf(id));
        RealmModel findFirstAsync = where.findFirstAsync();
        return (SnoozeState) findFirstAsync;
    }

    /**
     * Writes only on an actual change, and calls update only while the handle is active.
     */
    public static void setAutoRefresh(ThemedContext themedContext, boolean autoRefresh) {
        LoadHandle loadHandle = themedContext.getLoadHandle();
        if (loadHandle.autoRefresh != autoRefresh) {
            loadHandle.autoRefresh = autoRefresh;
            if (loadHandle.active) {
                loadHandle.update();
            }
        }
    }

    /**
     * Detaches the old spec from the handle before attaching the new one, so only the current spec
     * stays attached. update runs after any change, including a change to null.
     */
    public static void setSelectionHandler(ThemedContext themedContext, ThemeColorSpec themeColorSpec) {
        LoadHandle loadHandle = themedContext.getLoadHandle();
        ThemeColorSpec current = loadHandle.colorSpec;
        if (current != themeColorSpec) {
            if (current != null) {
                current.attach(null);
            }
            loadHandle.colorSpec = themeColorSpec;
            if (themeColorSpec != null) {
                themeColorSpec.attach(loadHandle);
            }
            loadHandle.update();
        }
    }

    public static void sendRealmAction(SnoozeState snoozeState, RequestSender requestSender) {
        requestSender.send(RequestSender.createRequest(snoozeState.getList()));
    }

    public static boolean isInList(SnoozeState snoozeState, List list) {
        return NotificationUtils.matchesSbns(snoozeState, list);
    }

    public static void bindRealmList(ItemListScreen itemListScreen, List list, Realm realm, boolean enabled) {
        AppHelpers.bindNotifications(itemListScreen, list, realm, enabled);
    }

    public static SnoozeState findOrCreateItem(Realm realm, List list) {
        return StringResources.insertAll(realm, list);
    }

    /**
     * Launches an ItemListSyncLambda for the state's key through the item adapter;
     * refreshRealmListener does the same with mode 1 instead of 0.
     */
    public static void registerRealmListener(ItemListScreen itemListScreen, SnoozeState snoozeState) {
        itemListScreen.getItemAdapter().launchWithRealm(new RealmActionLambda(new ItemListSyncLambda(itemListScreen, snoozeState.getKey(), 0)));
    }

    public static void refreshRealmListener(ItemListScreen itemListScreen, SnoozeState snoozeState) {
        itemListScreen.getItemAdapter().launchWithRealm(new RealmActionLambda(new ItemListSyncLambda(itemListScreen, snoozeState.getKey(), 1)));
    }

    /**
     * Builds an ItemList and copies it into realm, which has to be in a write transaction as
     * copyToRealm requires. An item id of -1 asks for a fresh id; any other id is copied as given.
     * withRule also stores a ReminderRule as the list's group, and withHolder stores an ItemHolder
     * pointing at the list with an empty list of its own. Returns the managed copy.
     */
    public static ItemList createSchedule(Realm realm, long itemId, int type, boolean hidden, boolean enabled, boolean required, boolean withRule, boolean withHolder) {
        ItemList itemList = new ItemList();
        itemList.id = itemId;
        itemList.type = type;
        itemList.hidden = hidden;
        itemList.enabled = enabled;
        itemList.setRequired(required);
        RealmModel realmObject;
        if (itemList.getItemId() == -1) {
            realmObject = null;
            do {
                try {
                    // The next id comes from a per-realm cache of the highest id used, seeded from
                    // the table's max "id" (-1 when empty) and raised on each allocation: a max of
                    // 7 gives 8 and the cache then holds 8, and an empty table gives 0.
                    ConcurrentHashMap cacheForRealm = RealmChildUtils.getCacheForRealm(realm);
                    String name = ItemList.class.getName();
                    Object cached = cacheForRealm.get(name);
                    if (cached == null) {
                        Long maxId = (Long) realm.where(ItemList.class).max("id");
                        Object valueOf = Long.valueOf(maxId != null ? maxId.longValue() : -1L);
                        // putIfAbsent keeps a value that another thread cached first, so both
                        // threads go on from the same number.
                        cached = cacheForRealm.putIfAbsent(name, valueOf);
                        if (cached == null) {
                            cached = valueOf;
                        }
                    }
                    long longValue = ((Number) cached).longValue();
                    long nextId = longValue + 1;
                    // -1 is the value that requests a new id, so it is skipped: a cached -2 yields
                    // 0 rather than -1.
                    if (nextId == -1) {
                        nextId = longValue + 2;
                    }
                    RealmChildUtils.getCacheForRealm(realm).put(ItemList.class.getName(), Long.valueOf(nextId));
                    itemList.id = nextId;
                    realmObject = realm.copyToRealm(itemList);
                } catch (RealmPrimaryKeyConstraintException unused) {
                    // A primary-key clash means the cache fell behind the table; removing it makes
                    // the next pass reseed from the current max, and the loop repeats until a copy
                    // succeeds.
                    RealmChildUtils.getCacheForRealm(realm).remove(ItemList.class.getName());
                }
            } while (realmObject == null);
        } else {
            RealmModel copyToRealm = realm.copyToRealm(itemList);
            Objects.requireNonNull(copyToRealm);
            realmObject = copyToRealm;
        }
        ItemList itemList2 = (ItemList) realmObject;
        if (withRule) {
            ReminderRule reminderRule = new ReminderRule();
            reminderRule.startTime = itemList2.getItemId();
            int listType = itemList2.getType();
            // List type 0 gives repeatCount 1, type 1 gives 2, type 2 gives 3 and any other type
            // 4. lastTime starts at the item id only for type 0 and is 0 otherwise.
            reminderRule.repeatCount = listType != 0 ? listType != 1 ? listType != 2 ? 4 : 3 : 2 : 1;
            reminderRule.lastTime = itemList2.getType() == 0 ? itemList2.getItemId() : 0L;
            itemList2.setGroup((ReminderRule) realm.copyToRealm(reminderRule));
        }
        if (withHolder) {
            ItemHolder itemHolder = new ItemHolder();
            itemHolder.item = itemList2;
            itemHolder.list = new RealmList<>();
            realm.copyToRealm(itemHolder);
        }
        return itemList2;
    }

    /**
     * Passes -1 so that a new id is requested, with enabled and withHolder set to true; the record
     * itself is written by realmRepository.insertOrUpdate.
     */
    public static ItemList createDefaultSchedule(RealmWriter realmRepository, Realm realm, int type, boolean hidden, boolean required, boolean withRule) {
        return realmRepository.insertOrUpdate(realm, -1L, type, hidden, true, required, withRule, true);
    }

    /**
     * Returns without doing anything when there is no context or the Activity is destroyed. For a
     * group, the non-blank description of each notification is added with blank lines between, and
     * an all-blank result becomes null. The title is the group's name followed by the pluralised
     * snooze count in parentheses. Non-group states pass null text and title to shareText.
     */
    public static void showSnackbar(SnoozeState snoozeState, Context context, DateTextFormatter dateTimeFormatter) {
        if (context == null || ((context instanceof Activity) && ((Activity) context).isDestroyed())) {
            return;
        }
        String title = null;
        String text = null;
        if (snoozeState.isGroup()) {
            List<Notification2> list = snoozeState.getList();
            if (list != null) {
                text = "";
                for (Notification2 notification : list) {
                    String description = NotificationUtils.buildDescription(notification, context, dateTimeFormatter);
                    if (AppUtilsKt.isNotNullOrBlank(description)) {
                        if (!StringsKt.isBlank(text)) {
                            text = text.concat("\n\n");
                        }
                        text = w_2.d(text, description);
                    }
                }
                if (StringsKt.isBlank(text)) {
                    text = null;
                }
            }
        }
        if (snoozeState.isGroup()) {
            String groupLabel = NotificationUtils.getNameOrDefault(snoozeState.getFeedItem(), context);
            int count = snoozeState.countSnoozes();
            title = groupLabel + " (" + StringResources.getQuantityString(context, R.plurals.items_label, count, count) + ")";
        }
        AppUtilsKt.shareText(context, text, title, R.string.n_copied_title, R.string.n_copied_description, 0);
    }

    /**
     * Returns when the manager is missing or destroyed. Otherwise it packs the state's key, a
     * Schedule built from it, its status and its count into the SettingsFragment arguments and
     * shows it under tag "u3.d".
     */
    public static void showDetailsDialog(SnoozeState snoozeState, FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        long key = snoozeState.getKey();
        Schedule schedule = new Schedule(snoozeState);
        int status = snoozeState.getStatus();
        int count = snoozeState.getCount();
        SettingsFragment settingsFragment = new SettingsFragment();
        AppUtilsKt.getOrCreateArguments(settingsFragment).putLong("8___key", key);
        AppHelpers.getArgumentsBundle(settingsFragment).putParcelable("1___key", schedule);
        AppHelpers.getArgumentsBundle(settingsFragment).putInt("2___key", status);
        AppHelpers.getArgumentsBundle(settingsFragment).putInt("3___key", count);
        settingsFragment.show(fragmentManager, "u3.d");
    }

    /**
     * A group holding exactly one snooze opens that notification's own sheet through
     * itemListScreen; every other state opens ItemDetailSheet with its key and time.
     */
    public static void showEditOrDeleteDialog(ItemListScreen itemListScreen, SnoozeState snoozeState, FragmentManager fragmentManager, long time) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        Notification2 notification2 = null;
        if (snoozeState.isGroup() && snoozeState.countSnoozes() == 1) {
            RealmList notifications = snoozeState.getNotifications();
            if (notifications != null) {
                notification2 = (Notification2) StringResources.firstOrNull(notifications);
            }
        }
        if (notification2 != null) {
            itemListScreen.showFragment(notification2, fragmentManager, time);
            return;
        }
        ItemDetailSheet.Companion systemTimeProvider = ItemDetailSheet.Companion;
        long key = snoozeState.getKey();
        systemTimeProvider.getClass();
        ItemDetailSheet itemDetailSheet = new ItemDetailSheet();
        AppUtilsKt.getOrCreateArguments(itemDetailSheet).putLong("8___key", key);
        AppUtilsKt.getOrCreateArguments(itemDetailSheet).putLong("10___key", time);
        itemDetailSheet.show(fragmentManager, ItemDetailSheet.TAG);
    }

    /**
     * Opens NapSheetFragment for one notification, passing its id and the time in its arguments.
     */
    public static void showTimerDialog(Notification2 notification2, FragmentManager fragmentManager, long time) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        NapSheetFragment.Companion napSheetCompanion = NapSheetFragment.Companion;
        long id = notification2.getId();
        napSheetCompanion.getClass();
        NapSheetFragment napSheetFragment = new NapSheetFragment();
        AppUtilsKt.getOrCreateArguments(napSheetFragment).putLong("11___key", id);
        AppUtilsKt.getOrCreateArguments(napSheetFragment).putLong("10___key", time);
        napSheetFragment.show(fragmentManager, NapSheetFragment.TAG);
    }

    /**
     * With a positive reminder value, time becomes that of the state's first reminder group, or
     * stays as passed when there is none, and the reminder value is passed on. Otherwise
     * hasReminder is false and the reminder is 0. The SyncRecord gets -1 for its first and third
     * fields.
     */
    public static void showScheduleDialog(SnoozeState snoozeState, FragmentManager fragmentManager, long time) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        long key = snoozeState.getKey();
        int count = snoozeState.getCount();
        Schedule schedule = new Schedule(snoozeState);
        long reminderValue = snoozeState.getReminderValue();
        boolean hasReminder = reminderValue > 0;
        long reminder = 0;
        if (hasReminder) {
            ReminderGroup reminderGroup = (ReminderGroup) StringResources.firstOrNull(snoozeState.getReminderGroups());
            time = reminderGroup != null ? reminderGroup.getTime() : time;
            reminder = reminderValue;
        }
        ViewHelper.newScheduleDialog(new SyncRecord(-1L, key, -1L, count, hasReminder, reminder, time, schedule)).show(fragmentManager, "u3.H0");
    }

    /**
     * Builds the same SyncRecord as showScheduleDialog but shows it in SnoozeDialogFragment2, with
     * the Schedule also stored under "1___key", under tag "u3.K0".
     */
    public static void showCreateScheduleDialog(SnoozeState snoozeState, FragmentManager fragmentManager, long time) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        long key = snoozeState.getKey();
        int count = snoozeState.getCount();
        Schedule schedule = new Schedule(snoozeState);
        long reminderValue = snoozeState.getReminderValue();
        boolean hasReminder = reminderValue > 0;
        long reminder = 0;
        if (hasReminder) {
            ReminderGroup reminderGroup = (ReminderGroup) StringResources.firstOrNull(snoozeState.getReminderGroups());
            time = reminderGroup != null ? reminderGroup.getTime() : time;
            reminder = reminderValue;
        }
        SyncRecord syncRecord = new SyncRecord(-1L, key, -1L, count, hasReminder, reminder, time, schedule);
        SnoozeDialogFragment2 snoozeDialogFragment2 = new SnoozeDialogFragment2();
        AppHelpers.putSyncRecord(snoozeDialogFragment2, syncRecord);
        AppHelpers.getArgumentsBundle(snoozeDialogFragment2).putParcelable("1___key", schedule);
        snoozeDialogFragment2.show(fragmentManager, "u3.K0");
    }

    /**
     * Adds a no-op ValueAnimator that lasts as long as the longest start delay plus duration, then
     * plays everything together. Delays and durations of (100, 200) and (0, 250) give 300, and an
     * empty list gives 0. The placeholder goes in at index 0 of the caller's list, which is
     * changed in place.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList animators) {
        int size = animators.size();
        long totalDuration = 0;
        for (int index = 0; index < size; index++) {
            Animator animator = (Animator) animators.get(index);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }
}
