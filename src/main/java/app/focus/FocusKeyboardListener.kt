/*
 * Shows or hides the soft keyboard for one tracked edit text in an activity. showKeyboard focuses
 * the view; if its window already has focus it shows the keyboard and selects all text at once,
 * otherwise it registers itself as a window-focus listener and does the same in
 * onWindowFocusChanged when focus arrives. Showing, hiding and swapping the tracked view each
 * remove the listener from the view first.
 */
package app.focus

import android.app.Activity
import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText as u_2
class FocusKeyboardListener(
    private val activity: Activity
) : ViewTreeObserver.OnWindowFocusChangeListener {
    private var trackedView: u_2? = null

    fun setTrackedView(view: u_2?) {
        val current = trackedView
        // The same view, or null twice, is a no-op, so a pending listener on that view stays
        // registered.
        if (current == view) return

        // Detaches from the old view so its window-focus events stop reaching this listener.
        current?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
        trackedView = view
    }

    fun showKeyboard() {
        val view = trackedView ?: return
        if (!view.hasFocus()) {
            // If a plain focus request is refused, retries it as a touch-initiated request.
            if (!view.requestFocus()) {
                view.requestFocusFromTouch()
            }
        }

        if (view.hasWindowFocus()) {
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)

            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
            // Selects the whole text, from 0 to length.
            view.setSelection(0, view.length())
        } else {
            // Wait until the window gains focus before showing the keyboard.
            val observer = view.viewTreeObserver
            // Removing before adding keeps repeated calls from registering the listener twice.
            observer.removeOnWindowFocusChangeListener(this)
            observer.addOnWindowFocusChangeListener(this)
        }
    }

    fun hideKeyboard() {
        val view = trackedView ?: return
        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        view.clearFocus()

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val view = trackedView ?: return
        // Checks the view as well as the event flag, so the keyboard is only shown while the
        // view's own window has focus.
        if (hasFocus && view.hasWindowFocus()) {
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)

            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
            view.setSelection(0, view.length())
        }
    }
}
