/*
 * Collects Realm objects that pass one of three checks, chosen by filter, into a results list the
 * caller supplies. Each call looks at one object and at most appends it, never changing it. The
 * checks read the object's type field and its linked objects and lists.
 */
package app.db.migrations;

import kotlin.collections.CollectionsKt;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class RealmFilterCollector implements RealmObjectSchema.Function {
    public final int filter;
    public final ArrayList results;

    public RealmFilterCollector(ArrayList arrayList, int i) {
        this.filter = i;
        this.results = arrayList;
    }

    @Override
    public final void c(DynamicRealmObject obj) {
        int i = this.filter;
        ArrayList arrayList = this.results;
        switch (i) {
            case 0: {
                // Filter 0 collects an object whose natifications list is empty. Otherwise, type 1
                // needs no Feed found through nap_parentSbnas, type 2 needs snooze_type or
                // snooze_snooze missing, and other types are skipped.
                if (obj.F("natifications").isEmpty()) {
                    arrayList.add(obj);
                    return;
                }
                int type = (int) obj.G("type");
                if (type != 1) {
                    if (type != 2) {
                        return;
                    }
                    Object snoozeType = obj.C("snooze_type");
                    DynamicRealmObject snooze = obj.H("snooze_snooze");
                    if (snoozeType == null || snooze == null) {
                        arrayList.add(obj);
                        return;
                    }
                    return;
                } else if (obj.K("Feed", "nap_parentSbnas").isEmpty()) {
                    arrayList.add(obj);
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                boolean isSnooze = obj.D("isSnooze");
                DynamicRealmObject snoozeSbna = obj.H("snoozeSbna");
                // Filter 1 collects a snooze that lacks snoozeSbna outright. Any other object is
                // collected unless it is type 0 with group_sbnas entries, or type 1 with both
                // nap_sbna and nap_sbnaFeed set.
                if (!isSnooze || snoozeSbna != null) {
                    int type = (int) obj.G("type");
                    if (type != 0) {
                        if (type == 1) {
                            DynamicRealmObject napSbna = obj.H("nap_sbna");
                            DynamicRealmObject napSbnaFeed = obj.H("nap_sbnaFeed");
                            if (napSbna != null && napSbnaFeed != null) {
                                return;
                            }
                        }
                    } else if (!obj.F("group_sbnas").isEmpty()) {
                        return;
                    }
                }
                arrayList.add(obj);
                return;
            }
            default: {
                // The default filter collects only inactive type 1 objects whose first
                // FeedItemList through feed is missing or has no items.
                if ((((int) obj.G("type")) == 1) && !obj.D("isActive")) {
                    DynamicRealmObject feedItemList = (DynamicRealmObject) CollectionsKt.firstOrNull(obj.K("FeedItemList", "feed"));
                    AbstractCollection items = feedItemList != null ? feedItemList.F("items") : null;
                    if (items == null || items.isEmpty()) {
                        arrayList.add(obj);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
