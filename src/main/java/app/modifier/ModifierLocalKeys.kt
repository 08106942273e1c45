/*
 * Holds the modifier-local key whose value is null wherever nothing provides it.
 */
package app.modifier

import androidx.compose.ui.modifier.ProvidableModifierLocal

object ModifierLocalKeys {

    /** Provider 修饰符进行局部提供需要用的到 Key */
    val providerKey = ProvidableModifierLocal<ModifierLocalProvider?> { null }
}
