/*
 * Implements a coroutine context as a linked chain in which each node holds one element and a left
 * context, with the newest element outermost. Lookups walk leftward, and fold visits the oldest
 * element first. minusKey and plus rebuild the chain so that the innermost left is a single
 * element, never an empty context.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext,
) : CoroutineContext,
    Serializable {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var combinedContext: CombinedContext = this
        while (true) {
            val found = combinedContext.element[key]
            if (found != null) return found
            val rest = combinedContext.left
            if (rest !is CombinedContext) return rest[key]
            combinedContext = rest
        }
    }

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R {
        // Because the left side is folded first, for [A, B] the operation sees A before B.
        return operation(left.fold(initial, operation), element)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let {
            return left
        }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Removing the only other element leaves this element standing alone rather than a
            // node over an empty context.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) this else
            context.fold<CoroutineContext>(this)
            { acc, e ->
                acc.minusKey(e.key).let {
                    // Example: [A, B] plus B2 removes B, leaving A, then wraps the result as [A,
                    // B2].
                    if (it === EmptyCoroutineContext) e else CombinedContext(e, it)
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        return other.size() == size() && fold(true) { acc, e -> acc && other[e.key] == e }
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    private fun size(): Int {
        // Counting starts at 2, for this element plus a non-chain left. For (a, (b, c)) the loop
        // adds one, giving 3.
        var n = 2
        var cur = left
        while (cur is CombinedContext) {
            ++n
            cur = cur.left
        }
        return n
    }
}
