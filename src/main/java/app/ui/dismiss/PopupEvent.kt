/*
 * Popup events: ShowEvent carries an optional Job, whether it can be cancelled and an optional
 * message, while DismissEvent is one shared instance.
 */
package app.ui.dismiss

import kotlinx.coroutines.Job

sealed class PopupEvent {

    data class ShowEvent(
        val job: Job?,
        val cancelEnable: Boolean,
        val message: String?
    ) : PopupEvent() {
        override fun toString(): String {
            return "ShowEvent(job=$job, cancelEnable=$cancelEnable, message=$message)"
        }
    }

    data object DismissEvent : PopupEvent() {
        override fun toString(): String {
            return "DismissEvent"
        }
    }
}
