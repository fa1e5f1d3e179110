// Stand-in for a library task run on an EventNode (DispatchRunnable kind 19; see app.coroutines.EventNode).
package app.jobs

import app.coroutines.EventNode

fun interface NodeTask {
    fun execute(node: EventNode)
}
