/*
 * Loads images into ImageView from binding attributes using the app.media extension helpers. Both
 * adapters check AppGlobals.sessionHolder first, and when it is present they issue an extra load
 * through it before the normal request.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.config3.AppGlobals
import app.media.defaultRequestOptions
import app.media.isDestroyed
import app.media.loadUrl
import app.media.loadCircle
import app.media.loadWithOptions
import com.velviria.app.binding.R

/**
 * 图片相关的 DataBinding 适配器
 */
object ImageBindingAdapters {
    /**
     * 加载圆形图片
     *
     * 将图片加载到 ImageView 中，并设置占位图
     *
     * @param imageView 要加载图片的 ImageView
     * @param url 图片的 URL
     * @param placeholder 加载图片时显示的占位图
     */
    @BindingAdapter(
        value = ["imageUrl", "placeholder"],
        requireAll = false
    )
    @JvmStatic
    fun ImageView.loadImage(url: String?, placeholder: Drawable?) {
        val bridge = AppGlobals.sessionHolder
        // When sessionHolder is null this call is skipped, but loadCircle below runs in every
        // case.
        bridge?.loadCircleImage(this, url, placeholder)
        // A null placeholder falls back to the default circular image.
        loadCircle(url, placeholder ?: context.getDrawable(R.drawable.base_default_image_circle))
    }

    /**
     * 加载图片，可设置占位图。
     */
    @BindingAdapter(value = ["imageUrlPlaceholder", "errorPlaceholder"], requireAll = false)
    @JvmStatic
    fun ImageView.loadImageOrPlaceholder(url: String?, placeholder: Drawable?) {
        if (AppGlobals.sessionHolder != null) {
            // With a session holder, this load runs before the branch below issues a second
            // request.
            loadUrl(url)
        }
        if (placeholder != null) {
            // Only the placeholder path checks isDestroyed before loading.
            if (isDestroyed()) return
            val requestOptions = defaultRequestOptions().placeholder(placeholder)
            loadWithOptions(url, requestOptions)
        } else {
            loadUrl(url)
        }
    }


}
