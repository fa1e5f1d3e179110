package app.filter

import app.episodes.ItemList
import app.episodes.SnoozeState

/**
 * AccentPalette's cache of the feed it last read: the feed's revision and its items' ids, newest
 * first. update() says whether the feed changed since; offset is how many of the newest items
 * are the same as before (when it reaches the palette's size, no shown entry changed).
 */
class ItemFilter {
    var revision = -1L
    var ids = longArrayOf()
    var offset = 0

    fun update(feed: ItemList): Boolean {
        if (feed.revision == revision) {
            return false
        }
        revision = feed.revision
        val items = feed.items
        val newIds = LongArray(items?.size ?: 0) { (items!![items.size - 1 - it] as SnoozeState).id }
        var same = 0
        while (same < newIds.size && same < ids.size && newIds[same] == ids[same]) {
            same++
        }
        offset = if (newIds.size == ids.size) same else 0
        ids = newIds
        return true
    }
}
