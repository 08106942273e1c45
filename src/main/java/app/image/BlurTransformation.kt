/*
 * Downscales the bitmap by sampling, copies it into a mutable ARGB_8888 bitmap, and runs one box
 * blur over its pixel array twice: along rows, then along columns. The result keeps the reduced
 * size, and outWidth and outHeight are not used. Equality, hash code and disk cache key all derive
 * from radius and sampling, so Glide treats transformations with equal values as the same.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling], then box-blurred
 * with [radius] (one horizontal and one vertical pass).
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division floored at 1 keeps at least a 1×1 image: 1080×720 with sampling 4
        // becomes 270×180. sampling must be positive.
        val w = (toTransform.width / sampling).coerceAtLeast(1)
        val h = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // Rows are lines of w pixels one apart, starting w apart; columns are lines of h pixels w
        // apart, starting one apart.
        blur(pixels, w, h, 1, w)
        blur(pixels, h, w, w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** Box blur along lines of [len] pixels ([step] apart); [count] lines start [lineStep] apart. */
    private fun blur(pixels: IntArray, len: Int, count: Int, step: Int, lineStep: Int) {
        val line = IntArray(len)
        for (l in 0 until count) {
            val start = l * lineStep
            // Each line is copied out first, so the averages read unblurred values rather than
            // ones already written in this pass.
            for (i in 0 until len) line[i] = pixels[start + i * step]
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the line's ends and divided by n, the count actually
                // summed. With radius 2, pixel 0 averages pixels 0 to 2 only.
                for (j in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(len - 1)) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                pixels[start + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.BlurTransformation$radius$sampling".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = "app.image.BlurTransformation".hashCode() + radius * 1000 + sampling * 10
}
