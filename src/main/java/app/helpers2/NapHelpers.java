/*
 * Collects unrelated static helpers for Realm object copying and ownership checks, linking
 * notifications to reminder groups and snooze states, theme and drawable lookup, font metadata
 * parsing, palette colour picking and Kotlin coroutine and Result shims, beside four instance
 * methods (three abstract) that subclasses supply. refreshSchedules detaches notifications from a
 * reminder group and passes the states it unlocked to attachScheduleItems, which links
 * notifications to the group and then either locks a matching state or inserts a new one.
 * attachScheduleItems and getOrCreateRecord allocate primary keys through the same per-realm cache
 * keyed by class name, re-seeding from a query over the "id" field after a key clash.
 * getOrCreateTransaction and detachFragment share one FragmentHolder slot: the first begins a
 * transaction lazily, the second clears the slot and commits. Lookup flags and cached reflection
 * results sit in static fields that later calls reuse.
 */
package app.helpers2;

import io.realm.BaseRealm;
import B.q_2;

import androidx.core.view.ViewCompat;

import app.records.RecordMap;

import app.episodes.AppGroup;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.Schedule;
import app.episodes.SnoozeState;

import app.handler.O_2;
import androidx.palette.graphics.Palette;

import kotlin.jvm.functions.Function1;

import app.snooze.SnoozeScheduler;
import app.notify.util.NotificationUtils;
import app.settings.HomeSettings;
import app.shortcut.DeferredAction;
import app.fragment.FragmentHolder;
import app.storage.Identifiable;
import app.storage.RealmChildUtils;
import app.notify.NotificationData;
import schedule.contract.ScheduleView;
import swipe.DateFormatStyle;
import swipe.SwipeItem;
import state.ClickedIds;
import color.ColorLookup;
import color.ColorValueComparator;
import color.HslColor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import io.leao.nap.swipe.SwipeLayout;
import io.realm.NullRealmAnyOperator;
import java.util.Iterator;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmAny.Type;
import io.realm.RealmQuery;
import io.realm.RealmAny;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.OsObjectStore;
import io.realm.internal.Util;
import java.util.Iterator;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.DynamicRealmObject;
import io.realm.RealmModelOperator;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.RealmResults;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import androidx.collection.SimpleArrayMap;

import kotlinx.coroutines.CoroutineDispatcher;

import app.compat.TextUtilsKt;
import app.helpers.AppHelpers;

public abstract class NapHelpers {
    /**
     * Starts true and is set to false for the life of the process once loadDrawableCompat hits a
     * NoClassDefFoundError, so every later call goes straight to the ResourcesCompat path;
     * volatile so the change is seen across threads.
     */
    public static volatile boolean themedFallbackEnabled = true;
    public static Field reflectedField;
    public static boolean reflectedFieldLookupDone;

    /**
     * Returns null rather than the input typeface when no change applies, so callers must treat
     * null as "keep the current typeface".
     */
    public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        // Integer.MAX_VALUE is Configuration's value for an undefined adjustment, and the field
        // only exists from API 31, hence the version guard before reading it.
        if (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        int curWeight = typeface.getWeight();
        // The weight is clamped to the 1..1000 range Typeface.create accepts, e.g. a weight of 400
        // with an adjustment of 300 becomes 700, while 900 + 300 is clamped to 1000.
        int newWeight = androidx.core.math.MathUtils.clamp(curWeight + configuration.fontWeightAdjustment, 1, 1000);
        return Typeface.create(typeface, newWeight, typeface.isItalic());
    }

    /**
     * Mirrors CoroutineContext.Element's default minusKey: removing the element's own key leaves
     * the empty context; any other key leaves the element unchanged.
     */
    public static kotlin.coroutines.CoroutineContext minusKeyContext(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key) ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * The left swipe action is built from the item manager's start action and the right one from
     * its end action, both with the same icon and invert flags.
     */
    public static void setSwipeActions(SwipeItem swipe, boolean showIcons, boolean invert) {
        SwipeLayout swipeLayout = swipe.getSwipeLayout();
        swipeLayout.setSwipeActionLeft(HomeSettings.createSwipeAction(swipe.getItemManager().startSwipeAction, showIcons, invert));
        SwipeLayout swipeLayout2 = swipe.getSwipeLayout();
        swipeLayout2.setSwipeActionRight(HomeSettings.createSwipeAction(swipe.getItemManager().endSwipeAction, showIcons, invert));
    }

    public static void walkParents(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        ViewParent parent = textView.getParent();
        while (parent instanceof View) {
            parent = ((View) parent).getParent();
        }
    }

    /**
     * A zero offset means no swipe happened, so nothing is scheduled and the direction stays as it
     * was.
     */
    public static void performSwipeAction(SwipeItem swipe, SwipeLayout layout, DateFormatStyle swipeAction, int offset) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "swipeLayout");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");
        if (offset == 0) {
            return;
        }
        DeferredAction deferredAction = layout.settleTask;
        // The pending settle task is cancelled before it is posted again, so repeated swipes never
        // leave two copies queued; it then runs 250 ms after the next animation frame.
        deferredAction.cancel();
        ViewCompat.postOnAnimationDelayed(layout, deferredAction, 250L);
        deferredAction.scheduled = true;
        swipe.setDirection(swipeAction);
    }

    /**
     * Adding the empty context is a no-op, so the element itself is returned; any other context is
     * merged through Kotlin's default plus.
     */
    public static kotlin.coroutines.CoroutineContext plusContext(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE ? element : kotlin.coroutines.CoroutineContext.DefaultImpls.plus(element, context);
    }

    /**
     * Walks big-endian table records to find one tag, then the metadata header and its data-map
     * records; every path that finds no matching map throws the IOException at the end, as does a
     * table count above 100.
     */
    public static V.b readFontTable(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Load the main table, look up the meta table tag and read the byte offset at that entry.
        ByteBuffer buffer = mappedByteBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);

        ((Buffer) buffer).position(buffer.position() + 4);

        // The count is an unsigned 16-bit value, so a stored short of -1 reads as 65535 and fails
        // the limit check below.
        int tableCount = 0xFFFF & buffer.getShort();
        // The 6 bytes skipped next, like the 4 skipped before the count, are header fields that
        // are not needed here.
        if (tableCount <= 100) {
            ((Buffer) buffer).position(buffer.position() + 6);
            // Stays -1 when no record carries the tag, which sends control straight to the
            // IOException.
            long metaOffset = -1L;
            int tableIndex = 0;
            while (true) {
                if (tableIndex >= tableCount) {
                    break;
                }
                // Each table record is 16 bytes: tag, a skipped 4-byte field, the offset, and
                // another skipped 4-byte field; the offset is masked to an unsigned 32-bit value.
                int tag = buffer.getInt();
                ((Buffer) buffer).position(buffer.position() + 4);
                long offset = ((long) buffer.getInt()) & 0xFFFFFFFFL;
                ((Buffer) buffer).position(buffer.position() + 4);
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
                ++tableIndex;
            }
            // The position arithmetic below lands on metaOffset itself; 12 header bytes are then
            // skipped to reach the data-map count.
            if (metaOffset != -1L) {
                ((Buffer) buffer).position(buffer.position() + (int) (metaOffset - (long) buffer.position()));
                ((Buffer) buffer).position(buffer.position() + 12);

                // Each data-map record is 12 bytes: tag, offset relative to the meta table, and a
                // length that is read and discarded.
                long dataMapsCount = ((long) buffer.getInt()) & 0xFFFFFFFFL;
                for (int i = 0; i < dataMapsCount; ++i) {
                    int tag = buffer.getInt();
                    long dataOffset = ((long) buffer.getInt()) & 0xFFFFFFFFL;
                    buffer.getInt();
                    // Only the two supported metadata map tags are read.
                    if (1164798569 == tag || 1701669481 == tag) {
                        ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                        V.b result = new V.b();
                        // The map payload is little-endian, unlike the big-endian headers read so
                        // far, so the byte order is switched before any payload value is read.
                        buffer.order(ByteOrder.LITTLE_ENDIAN);

                        // The int at the map start is an offset relative to that start; adding
                        // them gives an absolute position, e.g. a map at 1000 holding 16 gives
                        // 1016.
                        int mapDataStartOffset = buffer.position();
                        int sourceDirOffsetRelative = buffer.getInt(mapDataStartOffset);
                        int sourceDirOffset = mapDataStartOffset + sourceDirOffsetRelative;

                        result.d = buffer;
                        result.a = sourceDirOffset;
                        // The int stored at that absolute position is subtracted from it to reach
                        // a second position, and the short read there is kept; the result holds
                        // the little-endian buffer together with these values.
                        result.b = sourceDirOffset - buffer.getInt(sourceDirOffset);
                        result.c = ((ByteBuffer) result.d).getShort(result.b);

                        return result;
                    }
                }
            }
        }

        throw new IOException("Cannot read metadata.");
    }

    /**
     * Detaches every notification in the collection whose reminder group equals reminderGroup,
     * strips that group from the snooze states selected for it, and re-attaches unlocked states'
     * remaining matching notifications via attachScheduleItems.
     */
    public static void refreshSchedules(SnoozeScheduler snoozeScheduler, Collection collection, Realm realm, ReminderGroup reminderGroup, boolean removeFromList, RecordMap recordMap) {
        HashMap pendingSet = new HashMap();
        for (Notification2 notification : (Collection<Notification2>) collection) {
            ReminderGroup group = notification.getReminderGroup();
            // Notifications in any other group, or in none, are skipped entirely, so their states
            // are neither recorded nor unlocked.
            if (group != null && group.equals(reminderGroup)) {
                notification.setReminderGroup(null);
                // With removeFromList the group moves into the subtask list, which is created
                // first if absent; addChildIfAbsent keeps a second call from adding it twice.
                if (removeFromList) {
                    if (notification.getSubtasks() == null) {
                        notification.setSubtasks(new RealmList());
                    }
                    RealmList list = notification.getSubtasks();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                    RealmChildUtils.addChildIfAbsent(list, group);
                }
                RealmResults selectedItemsList = NotificationUtils.selectListForType(notification);
                if (selectedItemsList != null && !selectedItemsList.isEmpty()) {
                    Iterator iterator = selectedItemsList.iterator();
                    while (iterator.hasNext()) {
                        SnoozeState list1 = (SnoozeState) iterator.next();
                        // Only one occurrence is removed from the snooze list; the unique list
                        // loses the group only once no copy remains, so a group added twice stays
                        // listed after one removal.
                        list1.requireSnoozes().remove(reminderGroup);
                        if (!list1.requireSnoozes().contains(reminderGroup)) {
                            list1.requireSnoozesUnique().remove(reminderGroup);
                        }
                        recordMap.record(list1);
                        // Unlocked states are queued by key, so a state reached through several
                        // notifications is processed once in the second pass.
                        if (list1.isLocked()) {
                            list1.setLocked(false);
                            pendingSet.put(list1.getKey(), list1);
                        }
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingSet.entrySet()) {
            SnoozeState pending = (SnoozeState) entry.getValue();
            // A state with snooze id 0 is unlocked but never re-attached.
            if (pending.getSnoozeId() != 0L) {
                List list2 = pending.getList();
                if (list2 != null && !list2.isEmpty()) {
                    ArrayList group = new ArrayList();
                    Iterator notification2 = list2.iterator();
                    while (notification2.hasNext()) {
                        Object obj = notification2.next();
                        Notification2 notification22 = (Notification2) obj;
                        // Keeps only the state's notifications still in reminderGroup; the ones
                        // detached above now have no group and are left out.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(notification22.getReminderGroup(), reminderGroup)) {
                            group.add(obj);
                        }
                    }
                    // The same realm, group and record map are passed on, so attachScheduleItems
                    // records into the same map this call has used.
                    attachScheduleItems(snoozeScheduler, group, realm, reminderGroup, recordMap);
                }
            }
        }
    }

    /**
     * Reference attributes are followed to their final value because resolveRefs is true; an
     * attribute the theme does not define yields null.
     */
    public static TypedValue resolveThemeAttribute(Context context, int resourceId) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(resourceId, outValue, true)) {
            return outValue;
        }
        return null;
    }

    public static boolean resolveBooleanAttribute(Context context, int resourceId, boolean def) {
        TypedValue value = resolveThemeAttribute(context, resourceId);
        boolean result;
        // Only a resolved value of type 18 is read; any other type, or an unresolved attribute,
        // returns def, and any non-zero data counts as true.
        if (value == null || value.type != 18) {
            result = def;
        } else {
            if (value.data != 0) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Fails with a message naming the caller (message) and the attribute's resource name instead
     * of returning null, for attributes the theme must provide.
     */
    public static TypedValue resolveAttributeOrThrow(int attrResId, Context context, String message) {
        TypedValue value = resolveThemeAttribute(context, attrResId);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", message, context.getResources().getResourceName(attrResId)));
        }

        return value;
    }

    /**
     * A kotlin.Result.Failure, as built by wrapException, holds its throwable in d, which is rethrown unchecked.
     * Any other value passes through.
     */
    public static final void throwIfFailed(Object obj) {
        if (obj instanceof kotlin.Result.Failure) {
            throw NapHelpers.<RuntimeException>sneakyThrow(((kotlin.Result.Failure) obj).exception);
        }
    }

    /**
     * Brings the group's app count, application list, position and description in line with the
     * given values, and only when one of them actually changed bumps its counters and notifies the
     * view about every schedule linked to it.
     */
    public static void applyScheduleState(ScheduleView scheduleView, AppGroup group, int repeat, HashSet alarms, int pendingIntentType, String str) {
        boolean updatedState1 = false;
        // updatedState1 collects whether any of the four fields changed; each check only sets it,
        // never clears it.
        if (group.getAppCount() != repeat) {
            group.setAppCount(repeat);
            updatedState1 = true;
        }

        // A null or empty alarm set means no applications: the list is cleared and the joined
        // names rebuilt, but only when it was not already empty.
        if (alarms == null || alarms.isEmpty()) {
            if (!group.getApplicationsOrThrow().isEmpty()) {
                group.getApplicationsOrThrow().clear();
                group.joinApplicationNames();
                updatedState1 = true;
            }
        } else {
            RealmList applicationsList = group.getApplicationsOrThrow();

            boolean updatedApplicationsState = false;
            // Ids are copied into a set first so membership checks during the loop are not
            // affected by the adds and removes it makes.
            HashSet applicationIdSet = new HashSet();
            for (Episode application : (Iterable<Episode>) applicationsList) {
                applicationIdSet.add(application.getKey());
            }

            Realm realm = group.getRealm();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "getRealm(...)");
            // Only episodes returned by createResults can be added or removed; an application
            // already in the list but absent from these results stays, whatever alarms says.
            RealmResults notifications = scheduleView.createResults(realm);

            notifications.getClass();

            Iterator iterator = notifications.iterator();
            while (iterator.hasNext()) {
                Episode episode = (Episode) iterator.next();

                long applicationId = episode.getKey();
                // An episode changes only when present and wanted disagree, e.g. id 5 listed but
                // not in alarms is removed and id 9 in alarms but unlisted is added.
                boolean contains = applicationIdSet.contains(applicationId);
                boolean shouldContain = alarms.contains(applicationId);
                if (contains != shouldContain) {
                    if (shouldContain) {
                        group.getApplicationsOrThrow().add(episode);
                    } else {
                        group.getApplicationsOrThrow().remove(episode);
                    }

                    updatedApplicationsState = true;
                }
            }

            if (updatedApplicationsState) {
                group.joinApplicationNames();
                updatedState1 = true;
            }
        }

        if (group.getPosition() != pendingIntentType) {
            group.setPosition(pendingIntentType);
            updatedState1 = true;
        }

        boolean updatedDescription = false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(group.getDescription(), str)) {
            String oldDescription = TextUtilsKt.normalizeOrEmpty(group.getDescription());
            String newDescription = TextUtilsKt.normalizeOrEmpty(str);

            // The raw description is stored whenever it differs, but it only counts as a change
            // when the normalized forms differ, so two raw values that normalize to the same text
            // are saved without a bump or notification.
            group.setDescription(str);
            updatedDescription = !oldDescription.equals(newDescription);
            if (updatedDescription) {
                updatedState1 = true;
            }
        }

        // createdAt is incremented by one per effective update and updatedAt set to the current
        // wall-clock time.
        if (updatedState1) {
            group.setCreatedAt(group.getCreatedAt() + 1L);
            group.setUpdatedAt(System.currentTimeMillis());
        }

        if (updatedState1) {
            // Owning item lists are reported through onScheduleAdded and parent schedules through
            // showSchedule; entries failing the RealmObject.y check are skipped.
            RealmResults scheds = group.getOwnerLink();
            if (scheds != null) {
                Iterator iterator = scheds.iterator();
                while (iterator.hasNext()) {
                    RealmObject next = (RealmObject) iterator.next();

                    if (RealmObject.y(next)) {
                        scheduleView.onScheduleAdded((ItemList) next);
                    }
                }
            }

            RealmResults scheds2 = group.getParentLink();
            if (scheds2 != null) {
                Iterator iterator = scheds2.iterator();
                while (iterator.hasNext()) {
                    RealmObject next = (RealmObject) iterator.next();

                    if (RealmObject.y(next)) {
                        scheduleView.showSchedule((Schedule) next);
                    }
                }
            }
        }
    }

    public static void insertObject(Realm realm, RealmModel obj, long index) {
        RealmProxyMediator core = realm.f.g;
        Class clazz = Util.c(obj.getClass());
        RealmSchema schemaCache = realm.n;
        core.m(realm, obj, core.k(clazz, realm, schemaCache.f(clazz).p(index), schemaCache.c(clazz), true, Collections.EMPTY_LIST), new HashMap(), Collections.EMPTY_SET);
    }

    /**
     * Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant, all
     * with wrapping int overflow; an input of 0 always yields 0.
     */
    public static int scrambleHash(int hash) {
        int h = Integer.rotateLeft(hash * (-862048943), 15);
        return h * 461845907;
    }

    /**
     * Compares the signed byte, so values -64 through 127 return true and -128 through -65 return
     * false; in UTF-8 the false range is exactly the continuation bytes 0x80 to 0xBF.
     */
    public static boolean isUtf8LeadByte(byte b) {
        return b > -65;
    }

    /**
     * Lower is better: a population term weighted 0.19 plus three distances to the target weighted
     * 0.27 each.
     */
    public static final double scoreSwatchTarget(Palette.Swatch swatch, int maxPopulation, HslColor target) {
        int population = swatch.getPopulation();
        float[] hsl = swatch.getHsl();
        float saturation = hsl[1];
        float lightness = hsl[2];
        // The population term is the float fraction by which the swatch falls short of
        // maxPopulation, e.g. 50 of 100 gives 0.5 × 0.19 = 0.095; a swatch at or above the maximum
        // has the term scaled down by 0.001, which for an equal population leaves 0.
        double h2 = (float) (maxPopulation - population) / maxPopulation * 0.19d;
        if (maxPopulation <= population) {
            h2 *= 0.001d;
        }

        // The three distances compare saturation, lightness and the swatch's relative luminance
        // with the target's saturation, lightness and alpha fields; with a saturation of 0 all
        // three count as 1, adding 0.81.
        float targetSat = target.saturation;
        float targetLum = target.lightness;
        double targetLuminance = target.alpha;
        // A swatch without saturation gets the full distance on every axis.
        return h2 + ((saturation == 0.0F ? 1.0F : Math.abs(targetSat - saturation)) / 1.0F * 0.27d) + ((saturation == 0.0F ? 1.0F : Math.abs(targetLum - lightness)) / 1.0F * 0.27d) + ((saturation == 0.0F ? 1.0d : Math.abs(targetLuminance - AppHelpers.relativeLuminance(swatch.getRgb()))) / 1.0d * 0.27d);
    }

    /**
     * Puts every ungrouped notification into reminderGroup, then makes sure one locked state
     * covers the collection: an existing matching state is locked, otherwise states.insertAll
     * builds one, which is locked and copied into the realm.
     */
    public static void attachScheduleItems(SnoozeScheduler states, Collection collection, Realm realm, ReminderGroup reminderGroup, RecordMap recordMap) {
        HashMap pendingSet = new HashMap();
        for (Notification2 notification : (Collection<Notification2>) collection) {
            RealmResults linkedStates = states.selectListForType(notification);
            // Only notifications without a group are moved into reminderGroup and linked into
            // their states; already-grouped ones just offer their empty states as candidates.
            if (notification.getReminderGroup() == null) {
                notification.setReminderGroup(reminderGroup);
                if (linkedStates != null && !linkedStates.isEmpty()) {
                    Iterator iterator = linkedStates.iterator();
                    while (iterator.hasNext()) {
                        SnoozeState state = (SnoozeState) iterator.next();

                        if (reminderGroup == null) {
                            state.getClass();
                        } else {
                            // The plain snooze list takes every add, duplicates included, while
                            // the unique list gains the group only once; refreshSchedules relies
                            // on this pairing when it removes one occurrence at a time.
                            state.requireSnoozes().add(reminderGroup);
                            RealmChildUtils.addChildIfAbsent(state.requireSnoozesUnique(), reminderGroup);
                        }

                        recordMap.record(state);

                        // Candidates are keyed by state key, so a state reached through several
                        // notifications is checked once.
                        if (state.isEmpty()) {
                            pendingSet.put(state.getKey(), state);
                        }
                    }
                }
            } else if (linkedStates != null && !linkedStates.isEmpty()) {
                Iterator iterator = linkedStates.iterator();
                while (iterator.hasNext()) {
                    SnoozeState state = (SnoozeState) iterator.next();

                    if (state.isEmpty()) {
                        pendingSet.put(state.getKey(), state);
                    }
                }
            }

        }

        // The candidates come from a HashMap, so when several match, which one gets locked is not
        // defined by this code.
        for (Map.Entry entry : (Set<Map.Entry>) pendingSet.entrySet()) {
            SnoozeState next = (SnoozeState) entry.getValue();
            if (states.matchesSbns(next, collection)) {
                if (!next.isLocked()) {
                    next.setLocked(true);
                    recordMap.record(next);
                }
                // Returns after the first match whether or not it was already locked; no new state
                // is inserted in that case.
                return;
            }
        }

        SnoozeState next = states.insertAll(realm, collection);
        if (next != null) {
            next.setLocked(true);
            // A key of -1 means the new state has no id yet, so one is allocated from the
            // per-realm counter before the copy.
            if (next.getKey() == -1L) {
                Identifiable createdState = null;
                while (true) {
                    try {
                        ConcurrentHashMap syncKey = RealmChildUtils.getCacheForRealm(realm);
                        String syncId = SnoozeState.class.getName();

                        // The counter is seeded on first use from a query over the "id" field, or
                        // -1 for an empty table; putIfAbsent keeps another thread's seed if it got
                        // there first.
                        Object lastId = syncKey.get(syncId);
                        if (lastId == null) {
                            Long maxId = (Long) realm.q(SnoozeState.class).q("id");
                            lastId = maxId != null ? maxId.longValue() : -1L;
                            Object existing = syncKey.putIfAbsent(syncId, lastId);

                            if (existing != null) {
                                lastId = existing;
                            }
                        }

                        long id = ((Number) lastId).longValue();
                        // The next id is the last one plus one, with -1 skipped, e.g. a stored 7
                        // gives 8, and a stored -2 gives 0 instead of -1.
                        long nextId = id + 1L;

                        if (nextId == -1L) {
                            nextId = 2L + id;
                        }

                        // The counter is advanced before the copy, so an id is consumed even if
                        // the copy then fails.
                        RealmChildUtils.getCacheForRealm(realm).put(SnoozeState.class.getName(), nextId);

                        next.setKey(nextId);
                        createdState = (Identifiable) realm.l(next);

                    } catch (RealmPrimaryKeyConstraintException ex) {
                        // A primary-key clash drops the cached counter, so the next pass re-seeds
                        // from the query and tries again; the loop only ends once a copy succeeds.
                        RealmChildUtils.getCacheForRealm(realm).remove(SnoozeState.class.getName());
                    }

                    if (createdState != null) {
                        return;
                    }
                }
            }

            // A state that already carries a key is copied as-is.
            RealmModel obj = realm.l(next);
            kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
            Identifiable identifiable = (Identifiable) obj;
        }
    }

    /**
     * Returns true when the object still has to be copied into realm and false when it can be used
     * there directly; the exceptions reject objects from other Realm instances or threads and
     * dynamic objects of the wrong class.
     */
    public static boolean checkRealmObjectOwnership(BaseRealm realm, RealmModel object, String className1, String str2) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxyState = (RealmObjectProxy) object;
            // For a DynamicRealmObject only the owning instance matters; the thread message is
            // used when the e_2 values of the two realms differ, the cross-instance message when
            // they match.
            if (proxyState instanceof DynamicRealmObject) {
                BaseRealm customRealm = ((DynamicRealmObject) proxyState).d.e;

                if (customRealm != realm) {
                    if (realm.e_2 == customRealm.e_2) {
                        throw new IllegalArgumentException("Cannot pass DynamicRealmObject between Realm instances.");
                    } else {
                        throw new IllegalStateException("Cannot pass an object to a Realm instance created in another thread.");
                    }
                }

                ProxyState proxyStateCustom2 = ((DynamicRealmObject) object).d;
                proxyStateCustom2.e.b();

                // The object's class name is read only after the owning realm's b() call, and is
                // then compared with className1.
                String str = proxyStateCustom2.c.t().g();

                // An expected class name equal to RealmAny's canonical name accepts any object type.
                if (className1.equals(RealmAny.class.getCanonicalName()) || className1.equals(str)) {
                    return false;
                }
                throw new IllegalArgumentException("The object has a different type from " + str2 + "'s. Type of the " + str2 + " is '" + className1 + "', type of object is '" + str + "'.");
            } else if (proxyState.e().c == null || !proxyState.e().e.f.c.equals(realm.f.c)) {
                return true;
            } else if (realm != proxyState.e().e) {
                throw new IllegalArgumentException("Cannot pass an object from another Realm instance.");
            }
            return false;
        }
        return true;

    }

    /**
     * Closes the resource while keeping the caller's exception primary: when th is non-null any
     * failure from close is attached to th as suppressed and swallowed.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With no pending exception an IOException from close escapes unchecked through
                // sneakyThrow; other throwables propagate as thrown.
                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable th2) {
                        AppHelpers.addSuppressedSafely(th, th2);
                    }
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked, the method declares no checked exception.
            throw NapHelpers.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The holder is cleared before tx is used, so a later getOrCreateTransaction starts a fresh
     * transaction. Returns kotlin.Unit.INSTANCE when a transaction was held and null otherwise.
     */
    public static kotlin.Unit detachFragment(FragmentHolder fragHolder) {
        androidx.fragment.app.FragmentTransaction tx = fragHolder.getFragment();
        fragHolder.setFragment(null);
        kotlin.Unit unit = null;
        if (tx != null) {
            // commitNow applies the transaction synchronously before this method returns.
            tx.commitNow();
            unit = kotlin.Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * The object's class is normalized through Util.c before the lookup, and the lookup result
     * picks between typedRealm.m and typedRealm.l as the copy call.
     */
    public static RealmModel copyToRealmIfNeeded(BaseRealm realm, RealmModel object) {
        Realm typedRealm = (Realm) realm;
        RealmProxyMediator core = typedRealm.f.g;
        Class objectClass = object.getClass();
        core.getClass();
        if (OsObjectStore.b(typedRealm.h, core.h(Util.c(objectClass))) != null) {
            return typedRealm.m(object);
        }
        return typedRealm.l(object);
    }

    /**
     * Only RealmAny values of type OBJECT are examined; every other type is returned unchanged.
     */
    public static RealmAny copyRealmAny(BaseRealm realm, RealmAny realmAny) {
        io.realm.RealmAnyOperator operator = realmAny.a;
        if (operator.b == Type.OBJECT) {
            Class valueClass = operator.d();
            RealmModel realmObject = (RealmModel) realmAny.a.e(valueClass);
            if (realmObject instanceof RealmObjectProxy) {
                RealmObjectProxy realm2 = (RealmObjectProxy) realmObject;
                // A dynamic object already owned by realm is returned as it is; one owned by
                // another realm is rejected with the same two messages checkRealmObjectOwnership
                // uses.
                if (realm2 instanceof DynamicRealmObject) {
                    BaseRealm ownerRealm = ((DynamicRealmObject) realm2).d.e;
                    if (ownerRealm != realm) {
                        if (realm.e_2 == ownerRealm.e_2) {
                            throw new IllegalArgumentException("Cannot copy DynamicRealmObject between Realm instances.");
                        } else {
                            throw new IllegalStateException("Cannot copy an object to a Realm instance created in another thread.");
                        }
                    }
                    return realmAny;
                }
                // Embedded classes are rejected before any copy is attempted.
                if (realm.g().d(valueClass).b.t()) {
                    throw new IllegalArgumentException("Embedded objects are not supported by RealmAny.");
                }
                // An object whose proxy state passes the comparison with realm's is returned
                // unwrapped if owned by this exact realm and rejected otherwise.
                if (realm2.e().c != null && realm2.e().e.f.c.equals(realm.f.c)) {
                    if (realm != realm2.e().e) {
                        throw new IllegalArgumentException("Cannot copy an object from another Realm instance.");
                    }
                    return realmAny;
                }
            }

            // Everything else, including unmanaged objects, is copied into realm and the copy
            // replaces the original value in a new RealmAny.
            RealmModel collection = copyToRealmIfNeeded(realm, realmObject);

            // A null copy result is wrapped in NullRealmAnyOperator; anything else is wrapped in RealmModelOperator.
            realmAny = new RealmAny(collection == null ? new NullRealmAnyOperator() : new RealmModelOperator(collection));
        }
        return realmAny;
    }

    /**
     * Wraps the throwable so throwIfFailed can later recognise the Failure and rethrow it.
     */
    public static final kotlin.Result.Failure wrapException(Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "exception");
        return new kotlin.Result.Failure(th);
    }

    /**
     * Passes the item list's folder to function1, first creating, storing and linking a new
     * AppGroup when the list has none.
     */
    public static void getOrCreateRecord(ScheduleView scheduleView, ItemList itemList, Function1 function1) {
        AppGroup schedule = itemList.getFolder();

        if (schedule == null) {
            Realm r = itemList.getRealm();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(r, "getRealm(...)");

            // The new group starts with an empty application list, createdAt one above its initial
            // value and updatedAt set to now.
            AppGroup mySchedule = new AppGroup();
            mySchedule.applications = new RealmList();

            mySchedule.createdAt += 1L;
            mySchedule.updatedAt = System.currentTimeMillis();

            Identifiable m3 = null;

            // Ids are allocated with the same scheme as attachScheduleItems, under AppGroup's
            // class name in the shared per-realm cache.
            if (mySchedule.getKey() == -1L) {
                while (true) {
                    try {
                        ConcurrentHashMap cache = RealmChildUtils.getCacheForRealm(r);

                        String cacheKey = AppGroup.class.getName();
                        Object lastId = cache.get(cacheKey);

                        if (lastId == null) {
                            Long maxId = (Long) r.q(AppGroup.class).q("id");
                            long startId = maxId != null ? maxId : -1L;

                            Object putIfAbsent = cache.putIfAbsent(cacheKey, startId);

                            lastId = putIfAbsent == null ? startId : putIfAbsent;
                        }

                        long lastValue = ((Number) lastId).longValue();

                        long newMax = lastValue + 1L;

                        // -1 is skipped: a stored -2 yields 0.
                        if (newMax == -1L) {
                            newMax = 2L + lastValue;
                        }

                        RealmChildUtils.getCacheForRealm(r).put(AppGroup.class.getName(), newMax);

                        mySchedule.id = newMax;

                        m3 = (Identifiable) r.l(mySchedule);
                    } catch (RealmPrimaryKeyConstraintException e) {
                        // A clash clears the cached counter so the next pass re-seeds from the
                        // "id" query; the loop repeats until a copy succeeds.
                        RealmChildUtils.getCacheForRealm(r).remove(AppGroup.class.getName());
                    }

                    if (m3 != null) {
                        break;
                    }
                }
            } else {
                RealmModel a = r.l(mySchedule);
                kotlin.jvm.internal.Intrinsics.checkNotNull(a);
                m3 = (Identifiable) a;
            }

            mySchedule = (AppGroup) m3;
            // function1 gets the managed copy, and runs before the folder is linked and before
            // onScheduleAdded is called.
            function1.invoke(mySchedule);

            itemList.setFolder(mySchedule);
            scheduleView.onScheduleAdded(itemList);
        } else {
            // An existing folder is handed over unchanged, with no timestamp update or view
            // callback.
            function1.invoke(schedule);
        }
    }

    /**
     * Returns the holder's open transaction, beginning and storing one only when none is held, so
     * repeated calls share a single transaction until detachFragment commits and clears it.
     */
    public static androidx.fragment.app.FragmentTransaction getOrCreateTransaction(FragmentHolder fragHolder, androidx.fragment.app.FragmentManager fragmentManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        androidx.fragment.app.FragmentTransaction tx = fragHolder.getFragment();

        if (tx == null) {
            tx = fragmentManager.beginTransaction();
            fragHolder.setFragment(tx);
        }
        return tx;
    }

    public static Schedule findNapSchedule(Realm realm, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        RealmQuery q = realm.q(Schedule.class);
        // The query is filtered on the "id" field equal to id before its single result is read and
        // cast.
        q.i("id", id);

        return (Schedule) q.l();
    }

    public static Notification2 findItemById(Realm realm, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        RealmQuery q = realm.q(Notification2.class);
        // Same query shape as findNapSchedule, over Notification2.
        q.i("id", id);

        return (Notification2) q.l();
    }

    public static Class themedResourceCacheClass;
    public static boolean classLookupDone;
    public static Field unthemedEntriesField;
    public static boolean fieldLookupDone;
    public static Field secondReflectedField;
    public static boolean secondReflectedFieldLookupDone;

    /**
     * Each reflective lookup is tried once per process: the done flags are set even when the
     * lookup fails, after which every call returns early without touching the cache.
     */
    public static void flushThemedResourceCache(Object themedResourceCache) {
        if (!classLookupDone) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            classLookupDone = true;
        }

        if (themedResourceCacheClass == null) {
            return;
        }

        if (!fieldLookupDone) {
            try {
                unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            fieldLookupDone = true;
        }

        if (unthemedEntriesField == null) {
            return;
        }

        // A failed read is only logged, leaving the array null so nothing is passed on.
        LongSparseArray unthemedEntries = null;
        try {
            unthemedEntries = (LongSparseArray) unthemedEntriesField.get(themedResourceCache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }
        if (unthemedEntries != null) {
            O_2.a(unthemedEntries);
        }
    }

    /**
     * The schedule's key becomes the alarm time, and the repeat group's application ids fill both
     * id sets.
     */
    public static NotificationData buildNotificationData(Schedule napScheduler, int alarmId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
        long alarmTime = napScheduler.getKey();
        RealmList applicationsList = null;
        AppGroup schedule = napScheduler.getRepeat();

        if (schedule != null) {
            applicationsList = schedule.getApplicationsOrThrow();
        }

        // One of two fixed icon resources is used, depending on whether the repeat group exists
        // and has at least one application.
        int icon = (applicationsList == null || applicationsList.isEmpty())
                ? 2131296393
                : 2131296391;

        HashSet found = new HashSet();
        HashSet appIds = new HashSet();

        if (applicationsList != null) {
            for (Episode episode : (Iterable<Episode>) applicationsList) {
                long id = episode.getKey();
                found.add(id);
                appIds.add(id);
            }
        }

        // Only the app id set goes into ClickedIds, with the other constructor flags off and no
        // extra value.
        ClickedIds apps = new ClickedIds(appIds, false, null, false);

        return new NotificationData(alarmTime, alarmId, icon, found, apps);
    }

    /**
     * Picks one colour from the bitmap and returns it as a zero-population swatch, or null when no
     * pixel, no swatch or no adjustable colour remains.
     */
    public static final Palette.Swatch findDominantSwatch(Bitmap b, boolean lowBitmap) {
        // The background is white for lowBitmap and opaque black otherwise; translucent pixels are
        // blended onto it.
        int dominantSwatchColor = lowBitmap ? -1 : -16777216;
        int minAlpha = 26;

        int width = b.getWidth();
        int height = b.getHeight();
        // Kept pixels are packed into the front of the same array, so bitmapWidth ends as the
        // count kept, e.g. 10 opaque, 3 translucent and 3 nearly transparent pixels of a 4x4 image
        // give a 13x1 bitmap.
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];

        b.getPixels(pixels, 0, width, 0, 0, width, height);

        // Keep opaque pixels, blend translucent ones onto the background colour and drop nearly transparent ones.
        int bitmapWidth = 0;
        for (int i = 0; i < pixelCount; i++) {
            int pixel = pixels[i];
            int alpha = Color.alpha(pixel);
            if (alpha == 255) {
                pixels[bitmapWidth++] = pixel;
            } else if (alpha >= minAlpha) {
                pixels[bitmapWidth++] = androidx.core.graphics.ColorUtils.compositeColors(pixel, dominantSwatchColor);
            }
        }

        Bitmap mSwatchBitmap = null;
        // A fully transparent image keeps no pixel and returns null here, since a zero-width
        // bitmap cannot be created.
        if (bitmapWidth > 0) {
            mSwatchBitmap = Bitmap.createBitmap(pixels, bitmapWidth, 1, Bitmap.Config.ARGB_8888);
        }
        Bitmap swatchBitmap = mSwatchBitmap;
        if (swatchBitmap == null) {
            return null;
        }
        ArrayList colors = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        if (swatchBitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        arrayList2.add(d0.e.a);
        colors.add(d0.f_2.d);
        colors.add(d0.f_2.e);
        colors.add(d0.f_2.f);
        colors.add(d0.f_2.g);
        colors.add(d0.f_2.h);
        colors.add(d0.f_2.i);
        arrayList2.clear();
        int bitmapWidth1 = swatchBitmap.getWidth();
        int bitmapHeight = swatchBitmap.getHeight();
        int[] pixelCount1 = new int[bitmapWidth1 * bitmapHeight];
        swatchBitmap.getPixels(pixelCount1, 0, bitmapWidth1, 0, 0, bitmapWidth1, bitmapHeight);
        d0.c_2[] requestedFilters = arrayList2.isEmpty() ? null : (d0.c_2[]) arrayList2.toArray(new d0.c_2[arrayList2.size()]);
        ArrayList swatchList = new d0.b(pixelCount1, requestedFilters).c;

        // Match a swatch to every target; this also normalizes the target weights.
        SparseBooleanArray usedColors = new SparseBooleanArray();
        SimpleArrayMap selectedSwatches = new androidx.collection.ArrayMap();
        int swatchCount = swatchList.size();
        Palette.Swatch dominantSwatch = null;
        int maxPopulation = Integer.MIN_VALUE;
        for (int index = 0; index < swatchCount; index++) {
            Palette.Swatch swatch = (Palette.Swatch) swatchList.get(index);
            int population = swatch.getPopulation();
            if (population > maxPopulation) {
                dominantSwatch = swatch;
                maxPopulation = population;
            }
        }
        int targetCount = colors.size();
        // Each target's positive weights are scaled to sum to 1, e.g. 1, 2 and 1 become 0.25, 0.5
        // and 0.25; weights at or below zero are left as they are.
        for (int index = 0; index < targetCount; index++) {
            d0.f_2 target = (d0.f_2) colors.get(index);
            float[] weights = target.c;
            float weightSum = 0.0F;
            for (float weight : weights) {
                if (weight > 0.0F) {
                    weightSum += weight;
                }
            }
            if (weightSum != 0.0F) {
                int length = weights.length;
                for (int weightIndex = 0; weightIndex < length; weightIndex++) {
                    float weight = weights[weightIndex];
                    if (weight > 0.0F) {
                        weights[weightIndex] = weight / weightSum;
                    }
                }
            }
            int candidateCount = swatchList.size();
            Palette.Swatch bestSwatch = null;
            float bestScore = 0.0F;
            for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
                Palette.Swatch candidate = (Palette.Swatch) swatchList.get(candidateIndex);
                float[] hsl = candidate.getHsl();
                float candidateSaturation = hsl[1];
                float[] saturationRange = target.a;
                // A candidate must lie within the target's saturation and lightness ranges
                // (indexes 0 to 2) and not be taken by an earlier target.
                if (candidateSaturation >= saturationRange[0] && candidateSaturation <= saturationRange[2]) {
                    float candidateLightness = hsl[2];
                    float[] lightnessRange = target.b;
                    if (candidateLightness >= lightnessRange[0] && candidateLightness <= lightnessRange[2] && !usedColors.get(candidate.getRgb())) {
                        float[] candidateHsl = candidate.getHsl();
                        int dominantPopulation;
                        if (dominantSwatch != null) {
                            dominantPopulation = dominantSwatch.getPopulation();
                        } else {
                            dominantPopulation = 1;
                        }
                        float[] targetWeights = target.c;
                        float saturationWeight = targetWeights[0];
                        float saturationScore = saturationWeight > 0.0F ? (1.0F - Math.abs(candidateHsl[1] - saturationRange[1])) * saturationWeight : 0.0F;
                        float lightnessWeight = targetWeights[1];
                        float lightnessScore = lightnessWeight > 0.0F ? (1.0F - Math.abs(candidateHsl[2] - lightnessRange[1])) * lightnessWeight : 0.0F;
                        float populationWeight = targetWeights[2];
                        // The score adds closeness to the range midpoints (index 1) and population
                        // relative to the dominant swatch, each times its weight, and the highest
                        // score wins.
                        float score = saturationScore + lightnessScore + (populationWeight > 0.0F ? (float) candidate.getPopulation() / dominantPopulation * populationWeight : 0.0F);
                        if (bestSwatch == null || score > bestScore) {
                            bestScore = score;
                            bestSwatch = candidate;
                        }
                    }
                }
            }
            // The winner's colour is marked used, so later targets pick different colours.
            if (bestSwatch != null) {
                usedColors.append(bestSwatch.getRgb(), true);
            }
            selectedSwatches.put(target, bestSwatch);
        }
        usedColors.clear();

        List swatches = Collections.unmodifiableList(swatchList);
        if (swatches.isEmpty()) {
            return null;
        }
        List swatches2 = Collections.unmodifiableList(swatchList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swatches2, "getSwatches(...)");
        ArrayList filters = new ArrayList(swatches2);

        // Tracks the two largest populations, e.g. 50, 30 and 10 give 50 and 30; with a single
        // swatch of 40 the second falls back to 40.
        int highestPopulation1 = Integer.MIN_VALUE;
        int highestPopulation2 = Integer.MIN_VALUE;
        Iterator population = filters.iterator();
        while (population.hasNext()) {
            Palette.Swatch populationGraph = (Palette.Swatch) population.next();
            int populationPrecalculate = populationGraph.getPopulation();
            if (highestPopulation1 < populationPrecalculate) {
                highestPopulation2 = highestPopulation1;
                highestPopulation1 = populationPrecalculate;
            } else if (highestPopulation2 < populationPrecalculate) {
                highestPopulation2 = populationPrecalculate;
            }
        }
        if (highestPopulation2 == Integer.MIN_VALUE) {
            highestPopulation2 = highestPopulation1;
        }
        // Swatches are ordered by ColorValueComparator built from the second-largest population
        // and lowBitmap; the colours are then tried in that order.
        if (filters.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(filters, new ColorValueComparator(highestPopulation2, lowBitmap));
        }
        List colors2 = new ArrayList();
        for (Palette.Swatch swatch : (ArrayList<Palette.Swatch>) filters) {
            colors2.add(Integer.valueOf(swatch.getRgb()));
        }
        Iterator colorIterator = colors2.iterator();
        colorLoop:
        while (colorIterator.hasNext()) {
            Object nextColor = colorIterator.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nextColor, "next(...)");
            int encodedIndex = ((Number) nextColor).intValue();
            double luminance = AppHelpers.relativeLuminance(encodedIndex);
            HslColor hslColor = ColorLookup.getInterpolatedColor(encodedIndex, lowBitmap);
            // lowBitmap uses the lookup's maxAlpha field as the luminance target and otherwise its
            // alpha field.
            double targetLuminance = lowBitmap ? hslColor.maxAlpha : hslColor.alpha;
            if (lowBitmap) {
                // Darken until the luminance target is met; a colour that stops changing is skipped.
                while (!(luminance <= targetLuminance)) {
                    float[] hueCounter = AppHelpers.colorToHsv(encodedIndex);
                    hueCounter[1] = Math.min(1.0F, hueCounter[1] * 1.02f);
                    hueCounter[2] = hueCounter[2] * 0.99f;
                    encodedIndex = AppUtils.hsvToRgb(hueCounter);
                    double newLuminance = AppHelpers.relativeLuminance(encodedIndex);
                    if (luminance == newLuminance) {
                        continue colorLoop;
                    }
                    luminance = newLuminance;
                }
                // The darkening loop raises saturation by 2% (capped at 1) and lowers value by 1%
                // per step until luminance is at most the target.
                return new Palette.Swatch(encodedIndex, 0);
            } else {
                // Lighten until the luminance target is met; a colour that stops changing is skipped.
                while (targetLuminance > luminance) {
                    float[] hueCounter = AppHelpers.colorToHsv(encodedIndex);
                    hueCounter[1] = hueCounter[1] * 0.98f;
                    hueCounter[2] = Math.min(1.0F, hueCounter[2] * 1.01f);
                    encodedIndex = AppUtils.hsvToRgb(hueCounter);
                    double newLuminance = AppHelpers.relativeLuminance(encodedIndex);
                    if (luminance == newLuminance) {
                        continue colorLoop;
                    }
                    luminance = newLuminance;
                }
                // The lightening loop lowers saturation by 2% and raises value by 1% (capped at 1)
                // per step until luminance reaches the target.
                return new Palette.Swatch(encodedIndex, 0);
            }
        }
        // Reached when every colour stalls before meeting its target.
        return null;
    }

    /**
     * Mirrors CoroutineContext.Element's default get: the element answers only for its own key and
     * null otherwise.
     */
    public static kotlin.coroutines.CoroutineContext.Element getContextElement(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        if (!kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key)) {
            return null;
        }
        return element;
    }

    /**
     * Follows snooze items to the one that owns the data: types 0 and 1 are returned as they are
     * and type 2 follows its "snooze_sbnaChildItem" link.
     */
    public static DynamicRealmObject resolveSnoozeItem(DynamicRealmObject item) {
        DynamicRealmObject result;
        int sbnaType = (int) item.G("type");
        switch (sbnaType) {
            case 0:
            case 1:
                result = item;
                break;
            case 2:
                DynamicRealmObject sbnaParentItem = item.H("snooze_sbnaChildItem");
                // A missing link, or one pointing back at an item with the same id, ends the chase
                // with null instead of recursing on itself.
                if (sbnaParentItem != null && item.G("id") != sbnaParentItem.G("id")) {
                    result = resolveSnoozeItem(sbnaParentItem);
                } else {
                    result = null;
                }
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Tries the themed vector loader first, then falls back to the plain compat loader with
     * tvTheme or the context's own theme.
     */
    public static Drawable loadDrawableCompat(Context callerCtx, Context context, int attr, Resources.Theme tvTheme) {
        try {
            if (themedFallbackEnabled) {
                Context localizedContext;
                if (tvTheme != null) {
                    androidx.appcompat.view.ContextThemeWrapper themeWrapper = new androidx.appcompat.view.ContextThemeWrapper(context, tvTheme);
                    localizedContext = themeWrapper;
                    // tvTheme is the wrapper's theme.
                } else {
                    localizedContext = context;
                }
                return AppUtils.loadVectorDrawable(localizedContext, attr);
            }
        } catch (NoClassDefFoundError ex) {
            // A missing class turns the themed path off for good and continues to the fallback
            // below.
            themedFallbackEnabled = false;
        } catch (IllegalStateException ex) {
            // A load failure is rethrown when the drawable comes from the caller's own package;
            // for another package ContextCompat.getDrawable is used instead.
            if (callerCtx.getPackageName().equals(context.getPackageName())) {
                throw ex;
            }
            return androidx.core.content.ContextCompat.getDrawable(context, attr);
        } catch (Resources.NotFoundException ignored) {
        }
        // A Resources.NotFoundException from the themed path also lands here, as does any call
        // made while the flag is off.
        Resources.Theme theme = tvTheme == null ? context.getTheme() : tvTheme;
        Resources resources = context.getResources();
        ThreadLocal typedValueCache = q_2.a;
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, attr, theme);
    }

    /**
     * Maps a primitive class to its wrapper, e.g. int to Integer and void to Void; non-primitive
     * classes are returned as they are.
     */
    public static final Class toBoxedClass(kotlin.reflect.KClass kClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class jClass = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        switch (jClass.getName()) {
            case "double":
                jClass = Double.class;
                break;
            case "int":
                jClass = Integer.class;
                break;
            case "byte":
                jClass = Byte.class;
                break;
            case "char":
                jClass = Character.class;
                break;
            case "long":
                jClass = Long.class;
                break;
            case "void":
                jClass = Void.class;
                break;
            case "boolean":
                jClass = Boolean.class;
                break;
            case "float":
                jClass = Float.class;
                break;
            case "short":
                jClass = Short.class;
                break;
            default:
                break;
        }
        return jClass;
    }

    /** The notification row with this id as the dialog's lookup finds it (findItemOrNull's other name). */
    public static Notification2 findNotificationFor(RowLookup lookup, Realm realm, long id) {
        return findItemOrNull(lookup, realm, id);
    }

    /**
     * An id of -1 returns null without consulting the lookup; every other id is passed to
     * lookup.getRow.
     */
    public static Notification2 findItemOrNull(RowLookup lookup, Realm realm, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        return id != -1L ? lookup.getRow(realm, id) : null;
    }

    /**
     * The intercepted continuation is cached by ContinuationImpl.intercepted(), so later calls return the same object. Without
     * an interceptor, the continuation itself is cached. Continuations that aren't a kotlin.coroutines.jvm.internal.ContinuationImpl are
     * returned as given.
     */
    public static kotlin.coroutines.Continuation interceptContinuation(kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "<this>");

        kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl = continuation instanceof kotlin.coroutines.jvm.internal.ContinuationImpl ? (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation : null;

        if (continuationImpl != null) {
            kotlin.coroutines.Continuation intercepted = continuationImpl.intercepted();
            if (intercepted == null) {
                kotlin.coroutines.ContinuationInterceptor interceptor = (kotlin.coroutines.ContinuationInterceptor) continuationImpl.getContext().get(kotlin.coroutines.ContinuationInterceptor.Key);
                kotlin.coroutines.Continuation created;
                if (interceptor != null) {
                    // The interceptor is cast to CoroutineDispatcher, so any other interceptor
                    // type fails with a ClassCastException.
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    created = new kotlinx.coroutines.internal.DispatchedContinuation(dispatcher, continuationImpl);
                } else {
                    created = continuationImpl;
                }
                intercepted = created;
            }
            return intercepted;
        }
        return continuation;
    }

    /**
     * For a Realm the object's class is looked up in realm.n; otherwise the class name comes from
     * the dynamic object's proxy state after the owning realm's b() call.
     */
    public static boolean isEmbeddedObject(BaseRealm realm, RealmModel object) {
        if (realm instanceof Realm) {
            return ((Realm) realm).n.d(object.getClass()).b.t();
        }
        // With a realm that isn't a Realm, the object must be a DynamicRealmObject; otherwise the cast throws
        // ClassCastException.
        ProxyState proxyState = ((DynamicRealmObject) object).d;
        proxyState.e.b();
        String className = proxyState.c.t().g();
        return realm.g().e(className).b.t();
    }

    /**
     * The list is immutable, has exactly one element and may hold null.
     */
    public static List singletonListOf(Object element) {
        List singletonList = Collections.singletonList(element);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public abstract Intent createIntent(Context job, Object input);

    public abstract void setSwipeOffset(com.google.android.material.shape.ShapePath target, float start, float end);

    /**
     * Subclasses that do not override it return null.
     */
    public J6.i_2 resolveRequest(Context job, Object input) {
        return null;
    }

    public abstract Object handleResult(Intent intent, int resultCode);

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op at runtime, so any throwable, checked or not,
        // leaves as itself; the declared return type lets callers write throw.
        throw (T) thrown;
    }

    // The names other callers use: throwOnFailure = throwIfFailed; toRequestTarget gives the one
    // notification as the list RequestSender.createRequest takes.
    public static final void throwOnFailure(Object obj) {
        throwIfFailed(obj);
    }

    /**
     * Wraps the notification in an immutable one-element list.
     */
    public static List toRequestTarget(Notification2 notification) {
        return singletonListOf(notification);
    }
}
