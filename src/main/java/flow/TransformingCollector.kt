package flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that a transforming flow (app.component.ComponentHelper) hands to its upstream flow: each value
 * goes through the transform, and the result on to the downstream collector.
 */
class TransformingCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(transform(value))
}
