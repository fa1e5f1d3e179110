/*
 * Migration callback run on one Realm object at a time, with step choosing the rewrite. Step 0
 * creates a TabInfo with the object's id, fills it from the object's home, pinned and type values,
 * and links it back as tabInfo. Any other step changes only type 2 objects that resolve to an item
 * through NapHelpers.resolveSnoozeItem and have a snoozeSbna. It copies the item's fields onto the
 * object and makes sure snoozeSbna has a Snooze record. It then marks the object as a snooze and
 * narrows its sequence and time ranges to that one snoozeSbna.
 */
package app.db.migrations;

import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;

import io.realm.RealmList;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class RealmMigrationStep implements RealmObjectSchema.Function {
    public final int step;
    public final DynamicRealm realm;

    public RealmMigrationStep(DynamicRealm realm, int i) {
        this.step = i;
        this.realm = realm;
    }

    @Override
    public final void c(DynamicRealmObject obj) {
        switch (this.step) {
            case 0: {
                DynamicRealm realm = this.realm;
                long id = obj.G("id");
                int type = (int) obj.G("type");
                boolean isHome = obj.D("isHome");
                boolean isPinned = obj.D("isPinned");
                DynamicRealmObject tabInfo = realm.l("TabInfo", id);
                // Types 0 and 1 keep their value as orderType, and any other type becomes 2; for
                // example, 7 gives 2.
                if (type == 0) {
                    type = 0;
                } else {
                    type = type != 1 ? 2 : 1;
                }
                tabInfo.N("isHome", isHome);
                tabInfo.N("isPinned", isPinned);
                tabInfo.O(type, "orderType");
                // Each tab starts in its own order group, keyed by its id, with updatedAt set to
                // the migration's wall-clock time in milliseconds.
                tabInfo.Q(id, "orderGroup");
                tabInfo.Q(System.currentTimeMillis(), "updatedAt");
                obj.M(tabInfo, "tabInfo");
                return;
            }
            default: {
                DynamicRealm realm = this.realm;
                if ((int) obj.G("type") == 2) {
                    DynamicRealmObject resolveSnoozeItem = NapHelpers.resolveSnoozeItem(obj);
                    DynamicRealmObject snoozeSbna = obj.H("snoozeSbna");
                    // If either the item or snoozeSbna is missing, the object is left unchanged.
                    if (resolveSnoozeItem != null && snoozeSbna != null) {
                        // These copies include type, so afterwards the object's type is the item's
                        // type.
                        obj.M(resolveSnoozeItem.C("type"), "type");
                        obj.M(resolveSnoozeItem.C("minSeqNum"), "minSeqNum");
                        obj.M(resolveSnoozeItem.C("maxSeqNum"), "maxSeqNum");
                        obj.M(resolveSnoozeItem.C("minPostTime"), "minPostTime");
                        obj.M(resolveSnoozeItem.C("maxPostTime"), "maxPostTime");
                        obj.M(resolveSnoozeItem.C("maxPostTimeYearMonthDay"), "maxPostTimeYearMonthDay");
                        obj.M(resolveSnoozeItem.C("isCanceled"), "isCanceled");
                        obj.M(resolveSnoozeItem.C("isBookmarked"), "isBookmarked");
                        obj.M(resolveSnoozeItem.C("bookmarkCount"), "bookmarkCount");
                        obj.M(resolveSnoozeItem.C("isSnoozed"), "isSnoozed");
                        obj.M(resolveSnoozeItem.C("snoozes"), "snoozes");
                        obj.M(resolveSnoozeItem.C("snoozesUnique"), "snoozesUnique");
                        obj.M(resolveSnoozeItem.C("group_sbnas"), "group_sbnas");
                        obj.M(resolveSnoozeItem.C("nap_sbna"), "nap_sbna");
                        obj.M(resolveSnoozeItem.C("nap_sbnaFeed"), "nap_sbnaFeed");
                        Object snoozeType = snoozeSbna.C("snooze_type");
                        DynamicRealmObject snooze = snoozeSbna.H("snooze_snooze");
                        // A Snooze record is created only when snooze_type or snooze_snooze is
                        // missing. Item type 0 uses snooze type 0 and the item's group_sbnas. Type
                        // 1 uses snooze type 1 and a new list holding nap_sbna if present. Any
                        // other type keeps the snooze_type read above and links no items.
                        if (snoozeType == null || snooze == null) {
                            int itemType = (int) resolveSnoozeItem.G("type");
                            RealmList snoozedItems;
                            if (itemType != 0) {
                                snoozedItems = null;
                                if (itemType == 1) {
                                    snoozeType = 1;
                                    DynamicRealmObject napSbna = resolveSnoozeItem.H("nap_sbna");
                                    if (napSbna != null) {
                                        snoozedItems = new RealmList();
                                        snoozedItems.add(napSbna);
                                    }
                                }
                            } else {
                                snoozeType = 0;
                                snoozedItems = resolveSnoozeItem.F("group_sbnas");
                            }
                            // AppHelpers.cachedId holds the last Snooze id issued, across calls.
                            // It is seeded once from the highest existing id, or -1 when there is
                            // none. So ids run 0, 1, 2 on an empty table, or 42, 43 after a
                            // highest id of 41.
                            if (AppHelpers.cachedId == null) {
                                Number maxId = realm.m("Snooze").q("id");
                                AppHelpers.cachedId = maxId != null ? maxId.longValue() : -1L;
                            }
                            Long cachedId = AppHelpers.cachedId;
                            long nextId = cachedId + 1L;
                            AppHelpers.cachedId = nextId;
                            DynamicRealmObject newSnooze = realm.l("Snooze", nextId);
                            // The new snooze ends at the item's maxPostTime.
                            newSnooze.M(resolveSnoozeItem.G("maxPostTime"), "endTime");
                            snoozeSbna.M(snoozeType, "snooze_type");
                            snoozeSbna.M(newSnooze, "snooze_snooze");
                            if (snoozedItems != null && !snoozedItems.isEmpty()) {
                                for (DynamicRealmObject snoozedItem : (Iterable<DynamicRealmObject>) snoozedItems) {
                                    RealmList pastSnoozes = snoozedItem.F("pastSnoozes");
                                    long snoozeId = newSnooze.G("id");
                                    // Only add the snooze if it is not already in the list.
                                    boolean alreadyAdded = false;
                                    if (!pastSnoozes.isEmpty()) {
                                        for (Object pastSnooze : (Iterable<?>) pastSnoozes) {
                                            if (((DynamicRealmObject) pastSnooze).G("id") == snoozeId) {
                                                alreadyAdded = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!alreadyAdded) {
                                        pastSnoozes.add(newSnooze);
                                    }
                                    // The list is written back for every snoozed item, whether or
                                    // not the new snooze was appended.
                                    snoozedItem.P("pastSnoozes", pastSnoozes);
                                }
                            }
                        }
                        // After linking, the range fields are rebuilt from snoozeSbna alone,
                        // replacing the values just copied from the item.
                        obj.M(Boolean.TRUE, "isSnooze");
                        obj.M(snoozeSbna, "snoozeSbna");
                        long seqNum = snoozeSbna.G("seqNum");
                        long postTime = snoozeSbna.G("postTime");
                        // postTime is in epoch milliseconds and becomes a date in the device's
                        // default zone, so the packed day depends on that zone.
                        LocalDate date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(postTime), ZoneId.systemDefault()).toLocalDate();
                        // Packs year, month and day into one int: year << 9 | month << 5 | day.
                        int yearMonth = date.getYear() << 9 | (Month.of(date.getMonthValue()).getValue() & 0xf) << 5;
                        // For example, day 31 fills all five low bits with 31, and month 12 adds
                        // 12 << 5 = 384.
                        int yearMonthDay = date.getDayOfMonth() & 0x1f | yearMonth;
                        boolean isCanceled = snoozeSbna.D("isCanceled");
                        // Minimum and maximum get the same sequence number and post time, so each
                        // range collapses to that single entry.
                        obj.M(seqNum, "minSeqNum");
                        obj.M(seqNum, "maxSeqNum");
                        obj.M(postTime, "minPostTime");
                        obj.M(postTime, "maxPostTime");
                        obj.M(yearMonthDay, "maxPostTimeYearMonthDay");
                        obj.M(isCanceled, "isCanceled");
                    }
                }
                return;
            }
        }
    }
}
