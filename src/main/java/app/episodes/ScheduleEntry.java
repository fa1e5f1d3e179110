/*
 * Stores a bucket as a Realm object: an id, a first and a last value and an ordered list of
 * blocks, with getId returning the id through the rule-id accessors.
 */
package app.episodes;

import app.storage.Identifiable;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;

public class ScheduleEntry extends RealmObject implements Identifiable {
    public long id;
    public long startTime;
    public long endTime;
    public RealmList blocks;

    public ScheduleEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setRuleId(-1L);
        // Both ends start at Long.MIN_VALUE, the lowest long, and the id at -1 until the caller
        // sets them.
        setEndTime(Long.MIN_VALUE);
        setStartTime(Long.MIN_VALUE);
    }

    /**
     * Returns the block list or, when it is null, throws Kotlin's
     * UninitializedPropertyAccessException naming sbnas, so a caller never gets null from it.
     */
    public final RealmList requireBlocks() {
        RealmList list = getBlocks();
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sbnas");
        throw null;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * The id field is read and written as the rule id, and getId returns the same value.
     */
    public long getRuleId() {
        return this.id;
    }

    public RealmList getBlocks() {
        return this.blocks;
    }

    public void setRuleId(long ruleId) {
        this.id = ruleId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public final long getId() {
        return getRuleId();
    }

    // RuleRepository's bucket names: the notifications filed in sequence order are the blocks, and the sequence
    // numbers at the two ends are the start and end.
    public RealmList getItems() {
        return getBlocks();
    }

    public long getFirstSeq() {
        return getStartTime();
    }

    public void setFirstSeq(long firstSeq) {
        setStartTime(firstSeq);
    }

    public long getLastSeq() {
        return getEndTime();
    }

    public void setLastSeq(long lastSeq) {
        setEndTime(lastSeq);
    }
}
