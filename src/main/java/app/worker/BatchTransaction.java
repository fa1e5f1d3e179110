package app.worker;

import app.episodes.Episode;
import app.episodes.ReminderRule;

import h6.l_2;

import io.realm.H_2;
import io.realm.O_2;
import io.realm.P_2;
import io.realm.s0;

/**
 * Variant 0 unstars episodes, 1 deletes episodes, and any other value deletes reminder rules. All
 * variants share one iterator, so each call continues where the last stopped.
 */
public final class BatchTransaction implements O_2 {
    public final int variant;
    public final l_2 counter;
    public final H_2 objects;

    public BatchTransaction(H_2 objects, l_2 counter, int variant) {
        this.variant = variant;
        this.objects = objects;
        this.counter = counter;
    }

    // Handles at most 100 objects per transaction and adds the handled amount to the counter.
    @Override
    public final void execute(P_2 realm) {
        switch (this.variant) {
            case 0: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    // Counted before the check below, so the counter records objects consumed, not
                    // objects changed.
                    i++;
                    s0 item = (s0) this.objects.next();
                    // Throws NullPointerException on a null element instead of going on.
                    item.getClass();
                    if (s0.y(item)) {
                        ((Episode) item).updateStarred(false);
                    }
                }
                // The same counter is shared across calls, so it accumulates over all batches.
                this.counter.d += i;
                break;
            }
            case 1: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    s0 item = (s0) this.objects.next();
                    item.getClass();
                    if (s0.y(item)) {
                        ((Episode) item).deleteFromRealm();
                    }
                }
                this.counter.d += i;
                break;
            }
            default: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    s0 item = (s0) this.objects.next();
                    item.getClass();
                    if (s0.y(item)) {
                        ((ReminderRule) item).deleteFromRealm();
                    }
                }
                this.counter.d += i;
                break;
            }
        }
    }
}
