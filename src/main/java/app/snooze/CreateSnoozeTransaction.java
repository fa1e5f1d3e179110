/*
 * Realm transaction that creates a new ReminderGroup, stores it under a fresh primary key and
 * exposes the stored object through the shared holder. It then passes that object, with the given
 * items, to the scheduler's updateNotifications. Ids come from a per-realm cache of the last used
 * id, so repeated creations do not query the table again.
 */
package app.snooze;

import app.episodes.ReminderGroup;
import app.storage.Identifiable;
import app.storage.RealmChildUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.realm.Realm;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.RealmModel;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CreateSnoozeTransaction implements Realm.Transaction {
    /**
     * Receives the stored group in element, so code outside the transaction can reach it.
     */
    public final ObjectRef holder;
    public final long snoozeTime;
    public final long repeatInterval;
    public final SnoozeScheduler owner;
    public final List items;

    public CreateSnoozeTransaction(ObjectRef holder, long snoozeTime, long repeatInterval, SnoozeScheduler owner, List items) {
        this.holder = holder;
        this.snoozeTime = snoozeTime;
        this.repeatInterval = repeatInterval;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void execute(final Realm realm) {
        final ObjectRef holder = this.holder;
        final SnoozeScheduler owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNull(realm);

        final long time = System.currentTimeMillis();
        final ReminderGroup s = new ReminderGroup();

        s.duration = time;
        s.lastShown = this.snoozeTime;
        s.endTime = this.repeatInterval;

        Identifiable managed;

        // An id of -1 marks an unassigned key, and only then is an id generated.
        if (s.getId() == -1L) {
            managed = null;
            // Take the next cached id and retry while it collides with an existing primary key
            do {
                try {
                    ConcurrentHashMap cache = RealmChildUtils.getCacheForRealm(realm);
                    String className = ReminderGroup.class.getName();
                    Object lastId = cache.get(className);
                    // On a cache miss the highest stored id is loaded, or -1 for an empty table.
                    // putIfAbsent keeps any value another thread cached first.
                    if (lastId == null) {
                        Long maxId = (Long) realm.q(ReminderGroup.class).q("id");
                        lastId = maxId != null ? maxId.longValue() : -1L;
                        Object existing = cache.putIfAbsent(className, lastId);
                        if (existing != null) {
                            lastId = existing;
                        }
                    }

                    long lastValue = ((Number) lastId).longValue();
                    long nextId = 1L + lastValue;
                    // The next id is the last plus one, stepping over -1 so it never looks
                    // unassigned. A last of 41 gives 42, an empty table gives 0, and a last of -2
                    // gives 0 instead of -1.
                    if (nextId == -1L) {
                        nextId = 2L + lastValue;
                    }

                    // The cache is advanced before storing, so the next creation starts after this
                    // id.
                    RealmChildUtils.getCacheForRealm(realm).put(ReminderGroup.class.getName(), nextId);
                    s.id = nextId;
                    managed = (Identifiable) realm.l(s);
                } catch (RealmPrimaryKeyConstraintException e) {
                    RealmChildUtils.getCacheForRealm(realm).remove(ReminderGroup.class.getName());
                }
            } while (managed == null);
        } else {
            RealmModel model = realm.l(s);
            Intrinsics.checkNotNull(model);
            managed = (Identifiable) model;
        }

        holder.element = managed;
        owner.updateNotifications(this.items, realm, (ReminderGroup) managed, false);
    }
}
