package app.collections

import app.episodes.NapGroup

/** The nap groups touched by one update, each once, by id. */
class GroupCollector(@JvmField val kind: Int) {
    @JvmField
    val items = LinkedHashMap<Any?, Any?>()

    fun add(group: NapGroup) {
        items[group.getId()] = group
    }
}
