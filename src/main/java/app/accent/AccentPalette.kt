/*
 * Keeps an accent colour pair and a running weight total built from a list of Entry objects. The
 * list is filled either from a feed's item list or from a single item. Both update paths reuse
 * existing Entry instances where they can, report whether anything changed, and copy the last
 * entry's colours into primaryColor and secondaryColor. The parcel constructor and writeToParcel
 * must keep the same field order; isSingle is not parcelled and is rebuilt from the entry count.
 * The companion's maxEntries, shared by every instance, caps how many list items are kept.
 */
package app.accent

import android.os.Parcel
import android.os.Parcelable
import app.episodes.SnoozeState as ModelDetails
import app.episodes.ItemList as ModelMetadata
import app.filter.ItemFilter
import app.accent.LoadHandle as ModelSync
import io.realm.RealmObject as s0
import java.util.AbstractList
import kotlin.math.min

class AccentPalette() : Parcelable, ThemeColorSpec {
    /**
     * The result of updateFromFeed is ignored, so a feed that fails its checks leaves the default
     * colours and no entries.
     */
    constructor(feed: ModelMetadata) : this() {
        updateFromFeed(feed)
    }

    constructor(item: ModelDetails) : this() {
        updateFromItem(item)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null typed list becomes
     * an empty one.
     */
    constructor(parcel: Parcel) : this() {
        entryTotal = parcel.readInt()
        entries = parcel.createTypedArrayList(Entry.CREATOR) as ArrayList<Entry>?
                ?: arrayListOf()
        primaryColor = parcel.readInt()
        secondaryColor = parcel.readInt()
        isSingle = entries.size <= 1
    }

    var owner: ModelSync? = null

    /** The load handle showing this palette is its owner. */
    override fun attach(handle: ModelSync?) {
        owner = handle
    }
    /**
     * True when at most one entry is held; every update path sets it again.
     */
    override var isSingle = true

    var entries = arrayListOf<Entry>()
    /**
     * Default colour pair, restored by updateFromList whenever the entry list ends up empty.
     */
    var primaryColor = -2615216
    var secondaryColor = -43172
    /**
     * Sum of Entry.weight over the kept entries; updateFromItem sets it to the weight of its
     * single entry.
     */
    var entryTotal = 0

    /**
     * Created on first use by updateFromFeed and kept, so the same filter is consulted on later
     * calls.
     */
    @JvmField var filterCache: ItemFilter? = null

    /**
     * Matches entries position by position to the first min(maxEntries, list.size) elements,
     * updating in place, appending or trimming. Example with maxEntries 4: holding 3 entries, a
     * 6-item list updates 3 and appends 1; a 2-item list updates 2 and removes index 2. Returns
     * true if any entry changed, was added or was removed.
     */
    fun updateFromList(list: AbstractList<*>?): Boolean {
        var changed = false

        entryTotal = 0

        val source = entries

        // A null list counts as empty: every entry is removed and the default colours come back.
        val newSize = if (list == null) 0 else min(maxEntries, list.size)

        for (i in 0 until newSize) {
            // Each element must be a ModelDetails; any other type throws ClassCastException.
            val item = list!![i] as ModelDetails

            val entry: Entry

            if (i < source.size) {
                entry = source[i]
                if (entry.update(item)) {
                    changed = true
                }
            } else {
                entry = Entry(item)
                source.add(entry)
                changed = true
            }

            // The total is rebuilt from zero on each call, so it covers only the kept entries.
            entryTotal += entry.weight
        }

        val currentSize = source.size

        if (newSize < currentSize) {
            // Removing from the end keeps the indices still to be removed valid.
            for (i in currentSize - 1 downTo newSize) {
                source.removeAt(i)
            }

            changed = true
        }

        val last = source.lastOrNull()

        if (last == null) {
            primaryColor = -2615216
            secondaryColor = -43172
        } else {
            primaryColor = last.primaryColor
            secondaryColor = last.secondaryColor
        }

        isSingle = source.size <= 1

        return changed
    }

    /**
     * The list update runs only when the feed passes its checks, the cached filter reports a
     * change, and maxEntries exceeds the filter's offset; otherwise nothing is touched and false
     * is returned.
     */
    fun updateFromFeed(feed: ModelMetadata?): Boolean {
        var changed = false

        if (feed != null && feed.isValid() && s0.y(feed)) {
            val filter = filterCache ?: ItemFilter().also { filterCache = it }
            if (filter.update(feed)) {
                if (maxEntries > filter.offset) {
                    changed =
                        updateFromList(feed.items?.let { (it as MutableList<*>).asReversed() as AbstractList<*> })
                }
            }
        }

        return changed
    }

    /**
     * Leaves the palette holding exactly one entry built from or updated with item; a null or
     * invalid item changes nothing and returns false.
     */
    fun updateFromItem(item: ModelDetails?): Boolean {
        if (item != null && item.isValid() && s0.y(item)) {
            val entries = entries

            val currentSize = entries.size

            val last = entries.lastOrNull()

            val changed: Boolean
            val entry: Entry
            if (last == null) {
                entry = Entry(item)
                entries.add(entry)
                changed = true
            } else {
                // With exactly one entry, changed reflects only what Entry.update reports.
                if (currentSize == 1) {
                    changed = last.update(item)
                    entry = last
                } else {
                    // Collapse the palette to the single, updated last entry.
                    entry = last.also { it.update(item) }
                    entries.clear()
                    entries.add(entry)
                    changed = true
                }
            }

            entryTotal = entry.weight
            primaryColor = entry.primaryColor
            secondaryColor = entry.secondaryColor
            isSingle = true

            return changed
        }

        return false
    }

    /**
     * Serves ThemeColorSpec: true selects the secondary colour, false the primary.
     */
    override fun getColor(secondary: Boolean) = if (secondary) secondaryColor else primaryColor

    /** The names DividerToolbar reads the palette by. */
    val singleEntry: Boolean
        get() = isSingle

    /**
     * JvmName avoids a JVM signature clash with the getters generated for the primaryColor and
     * secondaryColor properties.
     */
    @JvmName("primaryColorOf")
    fun getPrimaryColor() = primaryColor

    @JvmName("secondaryColorOf")
    fun getSecondaryColor() = secondaryColor

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(entryTotal)
        parcel.writeTypedList(entries)
        parcel.writeInt(primaryColor)
        parcel.writeInt(secondaryColor)
    }

    companion object CREATOR : Parcelable.Creator<AccentPalette> {
        override fun createFromParcel(parcel: Parcel): AccentPalette {
            return AccentPalette(parcel)
        }

        override fun newArray(size: Int): Array<AccentPalette?> {
            return arrayOfNulls(size)
        }

        /**
         * Shared by all palettes; changing it affects the next list update of every instance.
         */
        @JvmField var maxEntries = 4
    }
}
