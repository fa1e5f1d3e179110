package app.search

import androidx.recyclerview.widget.RecyclerView
import app.home2.FeedSearchFragment

/**
 * Follows the list of the feed that the search screen shows (attach is called as a feed fragment
 * becomes visible): once the user starts dragging that list, the keyboard is hidden.
 */
class SearchListener(private val fragment: FeedSearchFragment) : RecyclerView.OnScrollListener() {
    private var recyclerView: RecyclerView? = null

    fun attach(view: RecyclerView?) {
        if (recyclerView === view) return
        recyclerView?.removeOnScrollListener(this)
        recyclerView = view
        view?.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.editTextSoftInputManager.hideKeyboard()
        }
    }
}
