package app.helpers2;

import app.episodes.ReminderGroup;

import io.realm.Realm;

/** Look-ups RuleRepository needs in a realm. */
public final class StorageHelpers {
    private StorageHelpers() {
    }

    /** The summary (reminder) group with this id, or null. */
    public static ReminderGroup findSummaryGroup(Realm realm, long id) {
        return realm.where(ReminderGroup.class).equalTo("id", id).findFirst();
    }
}
