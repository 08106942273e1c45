/*
 * Updates a LifecycleAware holder with the latest saver, registry, key, value and inputs,
 * re-registering it only when the registry or key changed.
 */
package compose.saveable

class SaveableUpdateAction(
    val state: LifecycleAware<Any?>,
    val saver: TextParagraphInfo<Any?, Any>,
    val registry: SaveableStateRegistry?,
    val key: String,
    val value: Any?,
    val inputs: Array<out Any?>) : () -> Unit {

    override fun invoke() {
        // Computed before the fields are overwritten, else old and new would always match.
        val changed =
            state.registry !== registry ||
                    state.key != key
        state.saver = saver
        state.registry = registry
        state.key = key
        state.value = value
        state.inputs = inputs
        // Re-register under the new registry or key
        val entry = state.entry
        if (entry != null && changed) {
            entry.unregister()
            state.entry = null
            state.register()
        }
    }
}
