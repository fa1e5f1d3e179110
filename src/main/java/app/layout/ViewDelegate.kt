/*
 * Wraps one object and casts it to a different type in each member. The geometry helpers (l, i, p,
 * n, k) read it as the layout manager P_2, e as an AtomicInteger, collect as an AbstractFlow, and
 * onSelectionChanged as a CheckableHost. A member called on a wrapped object of another type
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // SafeCollector is internal to kotlinx-coroutines
package app.layout

import android.util.SparseArray
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import app.widget.Marker
import app.widget.SelectionListener
import app.widget.SimpleSpinner

import androidx.recyclerview.widget.RecyclerView.LayoutManager as P_2
import androidx.recyclerview.widget.RecyclerView.LayoutParams as Q_2

import io.realm.X_2


import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger


import kotlin.coroutines.coroutineContext

import ui.CheckableHost

class ViewDelegate : X_2, kotlinx.coroutines.flow.Flow<Any?>, Marker, SelectionListener {

    /**
     * Its runtime type decides which members can be called.
     */
    @JvmField val wrapped: Any

    constructor() {
        wrapped = SparseArray<Any>()
    }

    constructor(wrapped: Any) {
        this.wrapped = wrapped
    }


    /**
     * Top content bound, the wrapped object's top padding.
     */
    fun l(): Int = (wrapped as P_2).paddingTop

    /**
     * Throws if there is no child at index.
     */
    fun i(index: Int): View = (wrapped as P_2).getChildAt(index)!!

    /**
     * Top edge including decorations and top margin; for example, a decorated top of 100 with a
     * topMargin of 8 gives 92.
     */
    fun p(view: View): Int {
        val params = view.layoutParams as Q_2
        return (wrapped as P_2).getDecoratedTop(view) - params.topMargin
    }

    /**
     * Bottom edge including decorations and bottom margin; for example, a decorated bottom of 300
     * with a bottomMargin of 8 gives 308.
     */
    fun n(view: View): Int {
        val params = view.layoutParams as Q_2
        return (wrapped as P_2).getDecoratedBottom(view) + params.bottomMargin
    }


    override fun e(count: Int) {
        (wrapped as AtomicInteger).set(count)
    }


    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        // Binds the collector to the caller's coroutine context so that emissions are checked
        // against it.
        val safeCollector = kotlinx.coroutines.flow.internal.SafeCollector(collector, coroutineContext)
        try {
            (wrapped as kotlinx.coroutines.flow.AbstractFlow<Any?>).collectSafely(safeCollector)
        } finally {
            // Runs even when collection throws, releasing the intercepted continuation.
            safeCollector.releaseIntercepted()
        }
    }


    /**
     * Bottom content bound; for example, a height of 800 with a bottom padding of 16 gives 784.
     */
    fun k(): Int = (wrapped as P_2).run { height - paddingBottom }


    override fun onSelectionChanged(parent: SimpleSpinner, position: Long) {
        // This cast smart-casts the val for the next line.
        wrapped as CheckableHost
        // Checks the view whatever the position; clearing and updating leave it checked.
        wrapped.checkableView().isChecked = true
    }

    override fun onSelectionCleared(parent: SimpleSpinner) { }

    override fun onSelectionUpdated(parent: SimpleSpinner, position: Long) { }
}
