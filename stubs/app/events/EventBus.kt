// Stand-in for the part of org.greenrobot.eventbus.EventBus that its background and async posters call
// (invokeSubscriber(PendingPost) is package-private there): delivers one queued post to its
// subscriber method. DispatchRunnable kind 12 is such a poster.
package app.events

import J6.j_2
import java.lang.reflect.InvocationTargetException

class EventBus {
    fun invokeSubscriber(post: j_2) {
        try {
            post.method.isAccessible = true
            post.method.invoke(post.subscriber, post.event)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Invoking subscriber failed", e.cause)
        }
    }
}
