/*
 * Turns a web page's base64 image into a bitmap and saves it to the gallery, calling back once:
 * false for bad base64, for undecodable bytes, or for a failed save.
 */
package oms.mmc.util

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import oms.mmc.actresult.launcher.WebBrowserResultLauncher

/** Saves a base64 picture sent by a web page into the gallery and reports whether it worked. */
object SavePictureManager {
    @JvmStatic
    fun savePicture(
        activity: FragmentActivity,
        launcher: WebBrowserResultLauncher?,
        base64: String?,
        name: String?,
        callback: (Boolean) -> Unit
    ) {
        val bytes = try {
            // Cuts off any data-URL header. A string without "base64," passes through whole, and
            // null decodes as empty, which gives no bitmap and so a false result.
            Base64.decode(base64.orEmpty().substringAfter("base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        callback(bitmap != null && AppUtils.saveBitmapToGallery(activity, bitmap, name ?: "${System.currentTimeMillis()}.jpg"))
    }
}
