package app.helpers2;

import app.episodes.SnoozeState;

import io.realm.Realm;

/** Finds a snooze state by id in a realm (ShortcutHelper.findById asks it unless the id is -1). */
public interface SnoozeLookup {
    SnoozeState findById(Realm realm, long id);
}
