package app.state2

import androidx.compose.runtime.u1_2
import androidx.compose.runtime.w2_2
import savedstate.SavedStateOwner

object SavedStateOwnerHolder {

    val savedStateOwnerLocal: u1_2<SavedStateOwner> = run {
        try {
            val classLoader = SavedStateOwner::class.java.classLoader!!
            val compositionLocalsKtData = classLoader
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getLocalSavedStateRegistryOwnerFunction =
                compositionLocalsKtData.getMethod("getLocalSavedStateRegistryOwner")

            val isAnnotated =
                getLocalSavedStateRegistryOwnerFunction.annotations.any {
                    it is Deprecated
                }

            if (isAnnotated) {
                // an annotated platform local is not used
                return@run null
            }

            @Suppress("UNCHECKED_CAST")
            getLocalSavedStateRegistryOwnerFunction
                .invoke(null) as? u1_2<SavedStateOwner>
        } catch (e: Throwable) {
            null // return null in case of Exception
        }
    } ?: w2_2<SavedStateOwner> {
        error(
            "No SavedStateRegistryOwner was provided via LocalSavedStateRegistryOwner"
        )
    }
}
