/*
 * Declares a contract that hands a loaded Drawable to a callback, plus a static Glide helper that
 * loads a URL into an ImageView. The helper checks that the activity is not finishing, checks
 * again inside the branch it picks, then binds a Glide request to that activity, decoding as an
 * animated GIF only for GIF URLs.
 */
package app.image2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velviria.app.core.expansion.findActivity
import com.sj.heartlandx.service.manage.GlideImageLoader2

interface ImageLoader {

    fun load(activity: Activity?, model: Any?, callback: (Drawable) -> Unit)

    object GlideLoader {
        @JvmStatic
        fun load(loader: GlideImageLoader2, activity: Activity?, url: String?, view: ImageView?) {
            // activity 为 null 时视为已销毁，直接返回
            val activityIsDestroyed = if (activity == null) true else activity.findActivity()?.isFinishing ?: false
            if (!activityIsDestroyed) {
                // Only a lower-case .gif ending picks the GIF path, so ".GIF" or a query string
                // after the extension takes the plain branch.
                if (url?.endsWith(".gif") == true) {
                    // A null result from findActivity() counts as not finishing, so loading goes
                    // ahead.
                    val activityIsDestroyed2 = if (activity == null) true else activity.findActivity()?.isFinishing ?: false
                    // A null url, view or activity drops the request with no error.
                    if (!activityIsDestroyed2 && activity != null && url != null && view != null) {
                        val opts = RequestOptions()
                            .placeholder(0)
                            .error(0)
                        Glide.with(activity)
                            .asGif()
                            .load(url)
                            .apply(opts)
                            .into(view)
                    }
                } else {
                    val activityIsDestroyed2 = if (activity == null) true else activity.findActivity()?.isFinishing ?: false
                    if (!activityIsDestroyed2 && activity != null && url != null && view != null) {
                        val opts = RequestOptions()
                            .placeholder(0)
                            .error(0)
                        Glide.with(activity)
                            .load(url)
                            .apply(opts)
                            .into(view)
                    }
                }
            }
        }
    }
}
