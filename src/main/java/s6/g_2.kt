package s6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The flow that kotlinx's catch operator returns, as the Java view models build it: Java cannot call
 * FlowKt.catch (its name is a Java keyword), so they construct this one with the upstream flow and the handler.
 */
class g_2<T>(upstream: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit) : Flow<T> by upstream.catch(action)
