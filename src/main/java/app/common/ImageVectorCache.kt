/*
 * Maps a theme and integer id to a weakly held ImageVector and its config flags, so entries may
 * read back null once collected.
 */
package app.common

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {
    data class Key(val theme: Resources.Theme, val id: Int)
    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)

    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()
}
