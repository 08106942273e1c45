/*
 * Remembers a value through composition and restores it from the SaveableStateRegistry under a key
 * derived from its composition position. The typed overloads copy inputs and repack their changed
 * flags for the untyped core. The core builds a LifecycleAware holder once and records a
 * SaveableUpdateAction side effect that keeps that holder current.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package compose.saveable

import androidx.compose.runtime.g0_2
import java.util.Arrays

fun notSaveableMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

@Suppress("UNCHECKED_CAST")
fun <T> rememberSaveable(
    inputs: Array<out Any?>,
    saver: TextParagraphInfo<T, out Any>,
    init: () -> T,
    composer: androidx.compose.runtime.Composer,
    changed: Int
): T {
    // Shifts the flags left by 3, keeps bits 0x1c00 and sets 0x180.
    return rememberSaveable(inputs.copyOf(), saver, init, composer, 0x180 or ((changed shl 3) and 0x1c00), 0) as T
}

@kotlin.b_2
@Suppress("UNCHECKED_CAST")
fun rememberSaveable(
    inputs: Array<out Any?>,
    saver: TextParagraphInfo<*, *>,
    init: () -> Any?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
): Any? {
    // The base-36 text of composer.compositeKeyHashCode is the save key, e.g. 1000 becomes "rs".
    val finalKey = composer.compositeKeyHashCode.toString(36)
    val typedSaver = saver as TextParagraphInfo<Any?, Any>
    val registry = composer.consume(SaveableRegistryLocals.LocalRegistry) as SaveableStateRegistry?
    var remembered: Any? = composer.rememberedValue()
    val empty = androidx.compose.runtime.Composer.Empty
    // Only on first composition: a value saved under finalKey is consumed and restored, else
    // init() supplies it.
    if (remembered === empty) {
        val saved = registry?.consumeValue(finalKey)
        val restored = if (saved != null) typedSaver.restore(saved) else null
        val initial = restored ?: init()
        val newHolder = LifecycleAware(typedSaver, registry, finalKey, initial, inputs)
        composer.updateRememberedValue(newHolder)
        remembered = newHolder
    }
    val holder = remembered as LifecycleAware<Any?>
    var value: Any? = null
    // Inputs are compared element by element; on a mismatch, or a null held value, init() runs
    // again.
    if (Arrays.equals(inputs, holder.inputs)) {
        value = holder.value
    }
    if (value == null) {
        value = init()
    }
    val invalid = composer.changedInstance(holder) or
            ((((changed and 0x70) xor 0x30) > 32 && composer.changedInstance(saver)) || (changed and 0x30) == 32) or
            composer.changedInstance(registry) or composer.changed(finalKey) or composer.changedInstance(value) or composer.changedInstance(inputs)
    // This second call reads the next remembered slot, which holds the update action, not the
    // holder.
    var update: Any? = composer.rememberedValue()
    val result: Any?
    if (!invalid && update !== empty) {
        result = value
    } else {
        result = value
        val action = SaveableUpdateAction(holder, typedSaver, registry, finalKey, result, inputs)
        composer.updateRememberedValue(action)
        update = action
    }
    val effect = update as () -> Unit
    g0_2.a
    // The action runs after this composition is applied, not during it.
    composer.recordSideEffect(effect)
    return result
}

@Suppress("UNCHECKED_CAST")
fun <T> rememberSaveable(
    inputs: Array<out Any?>,
    init: () -> T,
    composer: androidx.compose.runtime.Composer,
    changed: Int
): T {
    return rememberSaveable(inputs.copyOf(), SaverDefaults.saver, init, composer, ((changed shl 6) and 0x1c00) or 0x180, 0) as T
}
