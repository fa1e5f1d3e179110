// Stand-in for a library's message-processing node whose posted runnables are merged into
// DispatchRunnable (kinds 18 and 19; the library keeps the node private): a node runs each message
// and task it is handed, in the order they arrive.
package app.coroutines

import app.jobs.NodeTask

/** A message for an EventNode. */
fun interface NodeMessage {
    fun deliver()
}

open class EventNode {
    open fun processMessage(message: NodeMessage) {
        message.deliver()
    }

    open fun processTask(task: NodeTask) {
        task.execute(this)
    }
}
