// Stand-in for two Play services client manager internals that R8 merged: the pending results of
// a connection (task completion sources by their auto-resolve flag) and the completion listener
// (kind 0) that removes a finished one from its parent's pending results.
package app.api.call;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import tasks.ResultListener;
import tasks.ResultState;

public final class Payload {
    public final Object pendingResults;
    public final Payload parent;
    public final int kind;
    public final ResultListener listener;

    public Payload() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.parent = null;
        this.kind = -1;
        this.listener = null;
    }

    public Payload(Payload parent, int kind, ResultListener listener) {
        this.pendingResults = null;
        this.parent = parent;
        this.kind = kind;
        this.listener = listener;
    }

    /** Kind 0: the listener's task finished, so it is no longer pending. */
    public void onComplete(ResultState state) {
        ((Map) parent.pendingResults).remove(listener);
    }
}
