// Stand-in for EventBus's PendingPost (package-private in org.greenrobot.eventbus): one queued delivery
// of an event to one subscriber method, linked through c in the poster's queue (TaggedHolder kind 17).
package J6;

import java.lang.reflect.Method;

public final class j_2 {
    public final Object event;
    public final Object subscriber;
    public final Method method;
    /** The next post in the queue. */
    public j_2 c;

    public j_2(Object event, Object subscriber, Method method) {
        this.event = event;
        this.subscriber = subscriber;
        this.method = method;
    }
}
