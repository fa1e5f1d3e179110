/*
 * Static helpers for notification, episode and feed models. They compute accent colors and
 * resource-based labels, and decide whether a new notification's alert is suppressed by comparing
 * it with a group's first and last items. They also pack a group's size and id range into one int,
 * compare groups with status-bar notifications, and build titles and descriptions from
 * Realm-backed lists. Besides the two color tables, which are read by index, they keep no state.
 * selectListForType and matchesSbns have the same names and shapes as the NotificationSource
 * methods.
 */
package app.notify.util;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import app.compat.AppUtilsKt;
import app.datetime.DateTextFormatter;
import app.episodes.AppGroup;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.resources.StringResources;
import app.source.HomeStateCollector;

import io.leao.nap.NapApp;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionImpl;
import java.util.Iterator;
import io.realm.RealmList;
import io.realm.RealmResults;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public abstract class NotificationUtils {

    /**
     * Color resources used when dark is true in getAccentColorRes, indexed by episode index modulo
     * 11.
     */
    public static final int[] ACCENT_COLOR_IDS = new int[] {
            2131100445,
            2131100448,
            2131100449,
            2131100450,
            2131100451,
            2131100452,
            2131100453,
            2131100454,
            2131100455,
            2131100446,
            2131100447,
    };

    /**
     * Color resources used when dark is false in getAccentColorRes; same length and indexing as
     * ACCENT_COLOR_IDS.
     */
    public static final int[] ACCENT_COLOR_IDS_ALT = new int[] {
            2131100434,
            2131100437,
            2131100438,
            2131100439,
            2131100440,
            2131100441,
            2131100442,
            2131100443,
            2131100444,
            2131100435,
            2131100436,
    };


    /**
     * Suppression only applies to a free group in list mode with a priority-0 ref. In that case
     * the alert is suppressed when the group has no item list, or when its first or last item
     * shares ref's settings and recurrence and lies within an hour of it. Every other case returns
     * false.
     */
    public static final boolean shouldSuppressAlert(SnoozeState snoozeState, Notification2 ref) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snoozeState, "<this>");

        if (snoozeState.isFree()) {
            if (snoozeState.isListMode()) {
                if (ref.getPriority() == 0) {

                    RealmList<Notification2> list = snoozeState.getItems();
                    // A missing list, or a missing first or last item, counts as a match and
                    // suppresses the alert.
                    if (list == null) return true;

                    Notification2 n1 = (Notification2) list.r();
                    if (n1 == null) return true;
                    if (isWithinOneHour(n1, ref))
                        return true;

                    // Only the two ends of the list are compared, not the items in between.
                    Notification2 n2 = (Notification2) StringResources.lastOrNull(list);
                    if (n2 == null) return true;
                    return isWithinOneHour(n2, ref);

                } else {
                    return false;
                }

            }
        }
        return false;

    }

    /**
     * True only when both items have equal settings (two nulls count as equal) and the same
     * recurring flag, and their scheduled times are at most 3,600,000 ms apart. For example, a gap
     * of 3,600,000 gives true and 3,600,001 gives false. Argument order does not matter, because
     * the difference is taken as an absolute value.
     */
    public static final boolean isWithinOneHour(Notification2 item1, Notification2 item2) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(item1.getSettings(), item2.getSettings())) {
            if (item1.isRecurring() == item2.isRecurring()) {
                long timeDiff = Math.abs(item2.getScheduledTime() - item1.getScheduledTime());
                return 0L <= timeDiff && timeDiff < 3600001L;
            }
        }
        return false;
    }

    /**
     * Night mode reads the upper rank value and day mode the lower. When the chosen value is null,
     * the theme color is returned instead.
     */
    public static final int getAccentColor(Episode $this$getAccentColor, Context context) {
        Integer num;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$getAccentColor, "<this>");
        if (AppHelpers.isNightModeContext(context)) {
            num = $this$getAccentColor.getUpperRankValue();
        } else {
            num = $this$getAccentColor.getLowerRankValue();
        }

        return num != null ? num.intValue() : AppHelpers.getThemeColor(context);
    }

    /**
     * The index wraps at 11, so an episode index of 13 reads entry 2 of whichever table dark
     * selects.
     */
    public static final int getAccentColorRes(Episode $this$getAccentColorRes, NapApp context, boolean dark) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return StringResources.getColor(context, (dark ? ACCENT_COLOR_IDS : ACCENT_COLOR_IDS_ALT)[$this$getAccentColorRes.getIndex() % 11]);
    }

    public static final HomeStateCollector toNapSource(OrderedRealmCollectionImpl $this$toNapSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toNapSource, "<this>");
        return new HomeStateCollector($this$toNapSource);
    }


    /**
     * A single-type list takes its title from its parent link. If the link has a schedule, the
     * schedule key plus one is formatted into a string, so key 0 shows as 1. Without a schedule,
     * the parent's last list is used: its title is used if it is of default type, otherwise a
     * fixed string. Any other list gets the count label of its item id.
     */
    public static final String getTitleText(ItemList itemRequest, Context context) {
        String string;
        String string2;
        ItemList nearestRequestTyped;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemRequest, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (itemRequest.isSingleType()) {
            ScheduleLink parentLink = itemRequest.getParent();
            Schedule schedule = parentLink != null ? parentLink.getSchedule() : null;
            if (schedule != null) {
                string2 = context.getString(2131886287, Long.valueOf(schedule.getKey() + 1));
            } else {
                ScheduleLink parentLink2 = itemRequest.getParent();
                if (parentLink2 == null) {
                    nearestRequestTyped = null;
                } else {
                    RealmResults<ItemList> requestList = parentLink2.getItemList();
                    // lastOrNull gives null for an empty result, which leads to the fixed string
                    // below.
                    nearestRequestTyped = requestList != null ? (ItemList) StringResources.lastOrNull(requestList) : null;
                }
                boolean isCategoryModel = nearestRequestTyped != null && nearestRequestTyped.isDefaultType();
                if (isCategoryModel) {
                    string = getTitleText(nearestRequestTyped, context);
                } else {
                    string = context.getString(2131886288);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                }

                string2 = (string != null) ? string : "";
            }

        } else {
            string2 = formatCountLabel(context, itemRequest.getItemId());
        }

        return string2;

    }

    /**
     * Returns the episode's description, or a fixed resource string when the episode or its
     * description is null.
     */
    public static final String getNameOrDefault(Episode $this$nameOrDefault, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String str;
        if ($this$nameOrDefault != null) {
            str = $this$nameOrDefault.getDescription();
            if (str != null) {
                return str;
            }
        }
        str = context.getString(2131886508);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }


    /**
     * The keys go into a HashSet, so an application key that appears more than once is kept only
     * once.
     */
    public static final HashSet<Long> getIdSet(AppGroup $this$getIdSet) {
        RealmList<Episode> $this$mapTo$iv$iv = $this$getIdSet.getApplicationsOrThrow();
        Collection<Long> destination$iv$iv = (Collection<Long>) new HashSet();
        Iterator it = $this$mapTo$iv$iv.iterator();
        while (it.hasNext()) {
            destination$iv$iv.add(((Episode) it.next()).getKey());
        }
        return (HashSet) destination$iv$iv;
    }

    /**
     * A notification posted under the compared package name takes its package from a string extra,
     * or its own package when that extra is absent. Any other notification returns its own package
     * name.
     */
    public static final String getSourcePackage(StatusBarNotification $this$packageName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$packageName, "<this>");
        if (kotlin.jvm.internal.Intrinsics.areEqual($this$packageName.getPackageName(), "io.leao.nap")) {
            String string = $this$packageName.getNotification().extras.getString("28____key");
            return (string != null) ? string : $this$packageName.getPackageName();
        } else {
            return (String) $this$packageName.getPackageName();
        }
    }

    /**
     * Maps each episode to its title, in the results' order; the list is presized to the result
     * count.
     */
    public static final ArrayList<String> toItemList(RealmResults<Episode> $this$itemList) {
        RealmResults<Episode> $this$map$iv = $this$itemList;
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        Iterator it = $this$map$iv.iterator();
        while (it.hasNext()) {
            Episode it2 = (Episode) it.next();
            destination$iv$iv.add(it2.getTitle());
        }
        return (ArrayList) destination$iv$iv;
    }

    /**
     * Formats the value into a resource string; getTitleText uses it for lists that are not single
     * type.
     */
    public static final String formatCountLabel(Context context, Long valueOf) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(2131886284, valueOf);
        kotlin.jvm.internal.Intrinsics.checkNotNull(string);
        return string;
    }

    // Priority 0 uses the linked events, priority 1 the linked tags; any other priority has no list.
    public static RealmResults selectListForType(Notification2 map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "$receiver");
        int priority = map.getPriority();
        return priority != 0 ? priority != 1 ? null : map.getLinkedListStates() : map.getLinkedStates();
    }


    /**
     * Returns -1 for a null or empty list. Otherwise one pass finds the lowest and highest id,
     * each cast to int, and the settings key of the item with the highest id (-1 when it has no
     * settings). The key is packed with 8 bits and each id with 10. For example, ids 5, 9 and 3
     * give low 3 and high 9, so the low bits are (3 << 10) | 9 = 3081, and a key of -1 is stored
     * as 255.
     */
    public static final int packSummaryBits(SnoozeState $this$packSummaryBit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$packSummaryBit, "<this>");
        Collection collection = $this$packSummaryBit.getList();
        if (collection == null || collection.isEmpty()) {
            return -1;
        }
        int size = collection.size();
        int i2 = Integer.MAX_VALUE;
        int i3 = -1;
        int i4 = -1;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Notification2 nr = (Notification2) it.next();
            int weightDiff = (int) nr.getId();
            // The strict comparison keeps the first of several items that tie for the highest id.
            if (i4 < weightDiff) {
                i4 = weightDiff;
                Episode settings = nr.getSettings();
                i3 = settings != null ? (int) settings.getKey() : -1;
            }
            i2 = Math.min(i2, weightDiff);
        }
        // size in the top bits, then the settings key of the highest id, the lowest id and the highest id
        int packed = ((0xFFF & size) << 28);

        packed |= (i3 & 0xFF) << 20;
        packed |= (i2 & 0x3FF) << 10;
        packed |= (i4 & 0x3FF);

        return packed;
    }

    /**
     * A non-null list matches when it has the same size and contains every given notification. A
     * null list matches only an empty collection.
     */
    public static boolean matchesSbns(SnoozeState $this$matchesSbns, Collection<? extends StatusBarNotification> collection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$matchesSbns, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "otherSbnas");
        Collection list = $this$matchesSbns.getList();
        if (list != null) {
            return list.size() == collection.size() && list.containsAll(collection);
        } else {
            return collection.isEmpty();
        }
    }


    /**
     * Returns null when there is no schedule, or when the schedule has neither a URL nor an image
     * URL. Otherwise the text is the settings name (or getNameOrDefault's fallback), followed by
     * the scheduled time in parentheses, in the device's zone and formatted by printer. Then come
     * the URL and the image URL, each on its own line, the image URL after a bullet.
     */
    public static final String buildDescription(Notification2 map, Context context, DateTextFormatter printer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(printer, "printer");

        Podcast schedule = map.getSchedule();
        if (schedule == null) return null;

        String sourceUrl = schedule.getUrl();
        boolean hasUrl = AppUtilsKt.hasText(sourceUrl);
        String imageUrl = schedule.getImageUrl();
        boolean hasImage = AppUtilsKt.hasText(imageUrl);
        if (!hasUrl && !hasImage) return null;

        String title = getNameOrDefault(map.getSettings(), context);

        String desc = title + " (" + app.compat.FragmentUtils.formatDateTime(ZonedDateTime.ofInstant(Instant.ofEpochMilli(map.getScheduledTime()), ZoneId.systemDefault()), printer) + ")";
        if (hasUrl) desc += "\n" + sourceUrl;

        if (hasImage) desc += "\n• " + imageUrl;
        return desc;
    }


    /**
     * Returns the priority shared by all items,
     * or null if they differ or the collection is empty.
     */
    public static final Integer getCommonType(Collection<Notification2> collection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "<this>");

        Notification2 first = (Notification2) CollectionsKt.firstOrNull(collection);
        if (first == null) {
            return null;
        }
        int firstType = first.getPriority();

        // The first item is compared with itself as well, which always passes.
        for (Notification2 nr : collection) {
            if (firstType != nr.getPriority()) {
                return null;
            }
        }

        return firstType;
    }



    /**
     * Single-type lists are always actionable; other lists only when they have a target.
     */
    public static final boolean isActionable(ItemList $this$isActionable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$isActionable, "<this>");
        return $this$isActionable.isSingleType() || $this$isActionable.getTarget() != null;
    }


    /**
     * Uses the stored title. Without one, item ids -2, 0 and 1 map to fixed strings, and any other
     * id falls back to getTitleText. For single-type lists, the text is then put into a format
     * string with the revision count.
     */
    public static String getDisplayTitle(ItemList $this$getTitle, Context context) {
        String text;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$getTitle, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        text = $this$getTitle.getTitle();

        if (text == null) {
            long id = $this$getTitle.getItemId();
            if (id == -2) text = context.getString(2131886290);
            else if (id == 0) text = context.getString(2131886289);
            else if (id == 1) text = context.getString(2131886283);
        }

        text = text != null ? text : getTitleText($this$getTitle, context);

        if (!$this$getTitle.isSingleType())
            return text;

        return context.getString(2131886291, text, Integer.valueOf($this$getTitle.getRevisionCount()));
    }

    /**
     * Whether a feed takes every app's notifications (FeedMenuFragment offers mark-all for such a
     * feed and mark-filtered otherwise): it has no app filter, or the filter names no app.
     */
    public static boolean isUnfiltered(ItemList feed) {
        AppGroup folder = feed.getFolder();
        if (folder == null) {
            return true;
        }
        RealmList applications = folder.getApplications();
        return applications == null || applications.isEmpty();
    }

    /** The icon of a feed's launcher shortcut: the app's shortcut icon, as every feed shortcut has. */
    public static androidx.core.graphics.drawable.IconCompat getIcon(ItemList feed, Context context) {
        return androidx.core.graphics.drawable.IconCompat.createWithResource(context, 2131689474);
    }
}
