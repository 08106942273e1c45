@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import coil.compose.toSizeOrNull

/**
 * Coil's draw-size resolver, which R8 merged into [MultiAdapter]: it reads AsyncImagePainter's
 * private drawSize, which the compiler can't reach from here. Left out of the build for good.
 */
class MultiAdapterLibraryCases(val target: Any?) : coil.size.SizeResolver {

    override suspend fun size(): coil.size.Size {
        val drawSize = (this.target as AsyncImagePainter).drawSize
        return drawSize.mapNotNull { it.toSizeOrNull() }.first()
    }
}
