// Stand-in for Luban (top.zibin.luban image compression, here under R8's compress.* names): only
// the members the app calls.
package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/** An image to compress. */
interface ImageSource {
    val path: String
    fun open(): InputStream
    fun close()
}

class FileImageSource(private val file: File) : ImageSource {
    private var stream: InputStream? = null
    override val path: String get() = file.absolutePath
    override fun open(): InputStream = FileInputStream(file).also { stream = it }
    override fun close() {
        stream?.close()
        stream = null
    }
}

/**
 * Luban's compression: images up to ignoreBySize KB come back as they are; larger ones are
 * down-sampled (Luban's power-of-two side rule) and written as JPEG (quality 60) into targetDir.
 */
class ImageCompressor : Handler.Callback {
    var targetDir: String? = null
    var ignoreBySize = 100

    fun compress(context: Context, source: ImageSource): File {
        val original = File(source.path)
        if (original.length() <= ignoreBySize * 1024L) return original
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        source.open().use { BitmapFactory.decodeStream(it, null, bounds) }
        val shortSide = minOf(bounds.outWidth, bounds.outHeight)
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        var sample = 1
        while (shortSide / (sample * 2) >= 1080 / 2 && longSide / (sample * 2) >= 1920 / 2) sample *= 2
        // Applies no EXIF rotation to the decoded bitmap, unlike Luban, which turns JPEGs upright
        // before writing them.
        val bitmap = source.open().use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return original
        val dir = File(targetDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        val out = File(dir, "${System.currentTimeMillis()}_${(Math.random() * 1000).toInt()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        bitmap.recycle()
        return out
    }

    /** Luban posts its async progress through this; the synchronous compress above posts nothing. */
    override fun handleMessage(msg: Message): Boolean = false
}
