/*
 * Realm model for a named group of episodes, keyed by a long id that getId and getKey both return.
 * joinApplicationNames rebuilds the name from the episode descriptions, reading the applications
 * list through getApplicationsOrThrow, so that list has to be set first. The Schedules and
 * ItemList feeds that point at this group are queried from the object's own Realm. The type
 * accessors reuse the appCount field.
 */
package app.episodes;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.w_2;
import io.realm.RealmResults;
import kotlin.jvm.internal.Intrinsics;
import app.storage.Identifiable;

import java.util.regex.Pattern;

public class AppGroup extends RealmObject implements Identifiable {
    public long id;
    public int appCount;
    public RealmList applications;
    public String name;
    public int position;
    public String description;
    public long createdAt;
    public long updatedAt;
    public long version;
    public long startTime;
    public long endTime;
    public int flags;

    public AppGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starting values for a new group: id -1, appCount (which is also the type) 1, position 1
        // and createdAt Long.MIN_VALUE.
        setAppId(-1L);
        setAppCount(1);
        setPosition(1);
        setCreatedAt(Long.MIN_VALUE);
    }

    /** The feeds whose filter this group is (ItemList.folder), as Realm's proxy answers (null off Realm). */
    public RealmResults getOwnerLink() {
        return getRealm() == null ? null : getRealm().q(ItemList.class).i("folder.id", getAppId()).j();
    }

    public final RealmList getApplicationsOrThrow() {
        RealmList applications = getApplications();
        if (applications != null) {
            return applications;
        }
        // A null list fails here with Kotlin's UninitializedPropertyAccessException, so the throw
        // null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("napplications");
        throw null;
    }

    public RealmResults getParentLink() {
        // Schedules whose repeat field is this group, or null when the object belongs to no Realm.
        return getRealm() == null ? null : getRealm().where(Schedule.class).equalTo("repeat", this).j();
    }

    public int getAppCount() {
        return this.appCount;
    }

    public RealmList getApplications() {
        return this.applications;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public int getPosition() {
        return this.position;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public void setAppId(long appId) {
        this.id = appId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public final long getId() {
        // Identifiable's identity is the id field, the same value getAppId and getKey return.
        return getAppId();
    }

    // Builds the name from all applications, joining the whitespace inside each with non-breaking spaces.
    public final void joinApplicationNames() {
        int size = getApplicationsOrThrow().size();
        // An empty list clears the name to null rather than leaving an empty string.
        if (size <= 0) {
            setName((String) null);
        } else {
            String joined = "";
            for (int i = 0; i < size; i++) {
                Episode episode = (Episode) getApplicationsOrThrow().get(i);
                // Null entries add neither text nor a separator.
                if (episode != null) {
                    String text = episode.getDescription();
                    Pattern compile = Pattern.compile("\\s+");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    // A null description fails this check and aborts the whole join.
                    Intrinsics.checkNotNullParameter(text, "input");
                    // Each run of whitespace becomes one non-breaking space, so "Morning  news"
                    // becomes Morning, one U+00A0, then news, and the words of one entry stay
                    // together when the name wraps.
                    String replaceAll = compile.matcher(text).replaceAll("\u00a0");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    joined = joined + replaceAll;
                    // The separator goes after each non-null entry except the one at the last
                    // index, passed with the text so far to w_2.d.
                    if (i < size - 1) {
                        joined = w_2.d(joined, ", ");
                    }
                }
            }
            setName(joined);
        }
    }

    public long getAppId() {
        return this.id;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    // The group's apps are its applications list; its type is kept in appCount (0 is the
    // exclusive type, as FilterSettings reads it).
    @SuppressWarnings("unchecked")
    public RealmList<Episode> getApps() {
        return getApplications();
    }

    public void setApps(RealmList<Episode> apps) {
        this.applications = apps;
    }

    /**
     * Type and appCount are one field, so setType(0) also makes getAppCount return 0.
     */
    public int getType() {
        return getAppCount();
    }

    public void setType(int type) {
        setAppCount(type);
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getFlags() {
        return this.flags;
    }

    public long getVersion() {
        return this.version;
    }

    public long getKey() {
        return getAppId();
    }
}
