@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // SafeCollector is internal to kotlinx-coroutines
package app.layout

import android.util.SparseArray
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.A_2

import app.widget.Marker
import app.widget.SelectionListener
import app.widget.SimpleSpinner

import androidx.recyclerview.widget.RecyclerView.LayoutManager as P_2
import androidx.recyclerview.widget.RecyclerView.LayoutParams as Q_2
import h0.q0_2

import io.realm.X_2

import popup.k_2
import popup.m_2

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import k.l_2

import kotlin.coroutines.coroutineContext

import ui.CheckableHost

/**
 * Each override casts wrapped to the type it needs, so a mismatched wrapped object throws
 * ClassCastException.
 */
class ViewDelegate : q0_2, X_2, k_2, l_2, kotlinx.coroutines.flow.Flow<Any?>, Marker, SelectionListener {

    @JvmField val wrapped: Any

    constructor() {
        wrapped = SparseArray<Any>()
    }

    constructor(wrapped: Any) {
        this.wrapped = wrapped
    }


    override fun l(): Int = (wrapped as P_2).I()

    override fun i(index: Int): View = (wrapped as P_2).u(index)

    /**
     * Top edge including the top margin, e.g. top 50 with margin 8 gives 42.
     */
    override fun p(view: View): Int {
        val params = view.layoutParams as Q_2
        return P_2.C(view) - params.topMargin
    }

    override fun n(view: View): Int {
        val params = view.layoutParams as Q_2
        return P_2.y(view) + params.bottomMargin
    }


    override fun g(menu: m_2?) {
        (wrapped as ActionMenuView).y?.g(menu)
    }

    override fun h(menu: m_2?, item: MenuItem?): Boolean {
        // No listener means the item is reported unhandled.
        val listener = (wrapped as ActionMenuView).D ?: return false
        val toolbar = (listener as ViewDelegate).wrapped as Toolbar

        // Registered menu providers get the item first, then the toolbar's own listener
        val handledByProvider = (toolbar.J.f as CopyOnWriteArrayList<*>).any { (it as A_2).a.o(item) }
        // Short-circuits, so the toolbar listener never runs once a provider handles the item; a
        // null listener counts as false.
        return handledByProvider || (toolbar.L_3?.onMenuItemClick(item) ?: false)
    }


    override fun e(count: Int) {
        (wrapped as AtomicInteger).set(count)
    }


    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val safeCollector = kotlinx.coroutines.flow.internal.SafeCollector(collector, coroutineContext)
        try {
            (wrapped as kotlinx.coroutines.flow.AbstractFlow<Any?>).collectSafely(safeCollector)
        } finally {
            // Runs in finally so the wrapped collector is released even when collection throws or
            // is cancelled.
            safeCollector.releaseIntercepted()
        }
    }


    override fun k(): Int = (wrapped as P_2).run { o - F() }


    override fun onSelectionChanged(parent: SimpleSpinner, position: Long) {
        // The cast smart-casts wrapped for the next line; the position is ignored.
        wrapped as CheckableHost
        wrapped.checkableView().isChecked = true
    }

    override fun onSelectionCleared(parent: SimpleSpinner) { }

    override fun onSelectionUpdated(parent: SimpleSpinner, position: Long) { }
}
