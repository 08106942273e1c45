/*
 * Takes the service link image url once it is loaded and puts it on the pay fragment, storing it
 * and showing or hiding its image view.
 */
package callbacks

import android.text.TextUtils
import android.view.View
import app.image.ImageLoaderHolder
import com.talvavan.pay.CouponLoadCallback
import com.talvavan.pay.PayFragment
import mmc.image.GlideImageLoader

/**
 * Receives the service link image url for the pay page: shows it below the pay list, or hides the
 * image when there is none. kind is the id the pay page hands every one of its callbacks.
 */
class IntroducerCallback(val kind: Int, val fragment: PayFragment) : CouponLoadCallback {
    override fun onResult(result: Any?) {
        // A non-String result throws ClassCastException; null counts as no image.
        val url = result as String?
        val activity = fragment.activity
        // A result that arrives after the fragment detached is dropped, leaving the url and the
        // image as they were.
        if (!fragment.isAdded || activity == null) {
            return
        }
        fragment.introducerUrl = url
        if (TextUtils.isEmpty(url)) {
            fragment.introducerImage.visibility = View.GONE
            return
        }
        fragment.introducerImage.visibility = View.VISIBLE
        val holder = ImageLoaderHolder.InstanceHolder.instance
        var loader = holder.loader
        // The shared loader is made on first need and kept for later calls.
        if (loader == null) {
            loader = GlideImageLoader()
            holder.loader = loader
        }
        loader.loadUrlImage(activity, fragment.introducerImage, url, 0)
    }
}
