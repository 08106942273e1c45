/*
 * A single-method interface, so binder registration can be passed as a Kotlin lambda.
 */
package callback

import com.drakeet.multitype.MultiTypeAdapter

/** Registers a list's item binders on its adapter. */
fun interface ItemRegister {
    fun register(adapter: MultiTypeAdapter)
}
