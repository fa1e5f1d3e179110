/*
 * After waiting delayMillis, clears the pending job, marks the current text as applied, and
 * reports it when both a listener and an edit text are set.
 */
package app.focus

import kotlinx.coroutines.delay

class SelectionRestoreJob(private val delayMillis: Long, private val state: EditTextState) {
    suspend fun run() {
        delay(delayMillis)
        state.pendingJob = null
        val text = state.text
        state.appliedText = text
        state.textListener?.let { servicesRegistry ->
            state.editText?.let { editText ->
                servicesRegistry.onTextSelected(editText, text)
            }
        }
    }
}
