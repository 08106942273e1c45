/*
 * Keeps the saved values of composition parts apart by key in savedMaps. provideContent runs each
 * key's content in its own reusable group, with a DebouncedClick holder built from that key's
 * saved map and exposed through two composition locals. SaveableDisposer writes the holder's
 * saveAll() result back, or removes the entry when it is empty. discardKey removes an entry only
 * when registryHolders.k(key) returns null.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package compose.saveable

import androidx.collection.f0_2
import androidx.collection.m0_2
import androidx.compose.foundation.text.x1_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.v1_2
import androidx.compose.runtime.w2_2
import app.composite.CompositeCodec
import app.functions.Function1
import app.functions.Function2
import app.state2.SavedStateOwnerHolder
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import com.sj.heartlandx.ui.compose.page.PageLambdaDispatcher
import com.sj.heartlandx.ui.dialog.DialogCallbackLibraryCases

/**
 * Keeps the saved values of composition parts, each under its own key.
 */
class SaveableStateHolder(
    val savedMaps: MutableMap<Any, Map<String, List<Any?>>>
) : SaveableStateProvider {

    constructor() : this(mutableMapOf())

    val registryHolders: f0_2<Any, SaveableStateRegistry> = m0_2.b()
    /**
     * Called with a key and cast to Boolean; false makes provideContent throw, and the same object
     * goes into each ObjectFactory.
     */
    val canSave: DialogCallbackLibraryCases = DialogCallbackLibraryCases(5, this)
    var registry: SaveableStateRegistry? = null

    override fun provideContent(
        key: Any,
        content: Function2<in androidx.compose.runtime.Composer, in Int, Unit>,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(533563200)
        var dirty: Int
        // Two bits per parameter: key 2 unchanged or 4 changed, content 16 or 32, this 128 or 256;
        // bits the caller already set are kept.
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.changedInstance(key)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(content)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(this)) 256 else 128)
        }
        // Mask 0x93 keeps the three unchanged bits plus bit 1; all unchanged with bit 1 clear
        // gives 2 + 16 + 128 = 146, and the body may be skipped.
        if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // Keyed by key, so each key gets its own remembered slots and holder.
            restartComposer.startReusableGroup(207, key)
            var remembered: Any? = restartComposer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (remembered === empty) {
                // Checked only when the holder is first built, so an unsupported key fails before
                // anything is restored.
                if (!(canSave.invoke(key) as Boolean)) {
                    throw IllegalArgumentException("Type of the key $key is not supported. On Android you can only use types which can be stored inside the Bundle.")
                }
                val restored = savedMaps[key]
                val registryLocal: w2_2 = SaveableRegistryLocals.LocalRegistry
                val saver = ObjectFactory(restored, canSave)
                val newHolder = DebouncedClick(saver)
                restartComposer.updateRememberedValue(newHolder)
                remembered = newHolder
            }
            val registryHolder = remembered as DebouncedClick
            val providedValues = arrayOfNulls<v1_2<*>>(2)
            providedValues[0] = SaveableRegistryLocals.LocalRegistry.a(registryHolder)
            providedValues[1] = SavedStateOwnerHolder.savedStateOwnerLocal.a(registryHolder)
            androidx.compose.runtime.q_2.b(providedValues, content, restartComposer, (dirty and 0x70) or 8)
            // A new effect is built when this holder, the key or the registry holder changes, or
            // on first run.
            val invalid = restartComposer.changedInstance(this) or restartComposer.changedInstance(key) or restartComposer.changedInstance(registryHolder)
            var effect: Any? = restartComposer.rememberedValue()
            if (invalid || effect === empty) {
                effect = x1_2(2, this, key, registryHolder)
                restartComposer.updateRememberedValue(effect)
            }
            g0_2.b(Unit, effect as Function1<*, *>, restartComposer)
            restartComposer.endReusableGroup()
        } else {
            restartComposer.skipToGroupEnd()
        }
        // A null scope needs no restart block; otherwise the block gets this holder, key, content
        // and changed to rerun this group alone.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(androidx.compose.runtime.internal.b_2(this, key, content, changed, 2))
        }
    }

    override fun discardKey(key: Any) {
        // Saved values go only while registryHolders.k(key) returns null.
        if (registryHolders.k(key) == null) {
            savedMaps.remove(key)
        }
    }

    /**
     * On disposal stores the values of [state] under [key], or drops them when there are none.
     */
    class SaveableDisposer(
        private val holder: SaveableStateHolder,
        private val key: Any,
        private val state: DebouncedClick
    ) : c0_2 {

        override fun a() {
            // Writes back only when registryHolders.k(key) returns this very state, compared by
            // identity.
            if (holder.registryHolders.k(key) === state) {
                val map = state.saveAll()
                // An empty result removes the key rather than storing an empty map.
                if (map.isEmpty()) {
                    holder.savedMaps.remove(key)
                    return
                }
                holder.savedMaps[key] = map
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SAVER: CompositeCodec = CompositeCodec(ModeSwitchLambda(3), 10, PageLambdaDispatcher(5))
    }
}
