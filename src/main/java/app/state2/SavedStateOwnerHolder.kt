/*
 * Provides one CompositionLocal for the SavedStateRegistryOwner. It reuses the platform's
 * LocalSavedStateRegistryOwner, found by reflection, and otherwise creates its own static local.
 * The lookup runs once, when this object is first accessed.
 */
package app.state2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner

object SavedStateOwnerHolder {

    val savedStateOwnerLocal: ProvidableCompositionLocal<SavedStateOwner> = run {
        try {
            val classLoader = SavedStateOwner::class.java.classLoader!!
            val compositionLocalsKtData = classLoader
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getLocalSavedStateRegistryOwnerFunction =
                compositionLocalsKtData.getMethod("getLocalSavedStateRegistryOwner")

            // A Deprecated annotation on the platform getter makes the lookup return null, so the
            // fallback local is used instead.
            val isAnnotated =
                getLocalSavedStateRegistryOwnerFunction.annotations.any {
                    it is Deprecated
                }

            if (isAnnotated) {
                // an annotated platform local is not used
                return@run null
            }

            // The safe cast yields null if the getter returns some other type, which also leads to
            // the fallback.
            @Suppress("UNCHECKED_CAST")
            getLocalSavedStateRegistryOwnerFunction
                .invoke(null) as? ProvidableCompositionLocal<SavedStateOwner>
        } catch (e: Throwable) {
            null // return null in case of Exception
        }
    } ?: staticCompositionLocalOf<SavedStateOwner> {
        error(
            "No SavedStateRegistryOwner was provided via LocalSavedStateRegistryOwner"
        )
    }
}
