package app.focus

import android.text.Editable
import android.text.TextWatcher
import app.shortcuts.ShortcutHelper
import io.leao.nap.view.SelectionCompatEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Watches a search field and hands its text to the listener once typing has paused for
 * [DELAY_MILLIS] (SelectionRestoreJob); each edit cancels the report still pending. Callers that
 * need the text at once cancel pendingJob and deliver text themselves.
 */
class EditTextState(private val scope: CoroutineScope) : TextWatcher {
    /** The delayed report, null when none is pending. */
    @JvmField
    var pendingJob: Job? = null

    /** The field's latest text. */
    @JvmField
    var text: String = ""

    /** The text last handed to the listener. */
    @JvmField
    var appliedText: String? = null

    @JvmField
    var textListener: ShortcutHelper? = null

    @JvmField
    var editText: SelectionCompatEditText? = null

    /** Starts watching editText; its text changes go to listener. */
    fun attach(editText: SelectionCompatEditText, listener: ShortcutHelper) {
        this.editText?.removeTextChangedListener(this)
        this.editText = editText
        textListener = listener
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        text = s?.toString() ?: ""
        pendingJob?.cancel(null)
        pendingJob = scope.launch { SelectionRestoreJob(DELAY_MILLIS, this@EditTextState).run() }
    }

    companion object {
        const val DELAY_MILLIS = 300L
    }
}
