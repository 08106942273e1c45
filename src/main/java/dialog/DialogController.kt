/*
 * Implementations decide what each kind of ending does; the interface holds no state.
 */
package dialog

/**
 * A dialog whose buttons the service binders wire: dismiss() ends it with the choice (confirm),
 * close() just closes it.
 */
interface DialogController {
    fun dismiss()

    fun close()
}
