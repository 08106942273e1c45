package app.media

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Shared Glide loading function.
 *
 * Loads urls ending in .gif as GIF, everything else as a static image.
 * Supports optional RequestOptions parameter.
 */
@SuppressLint("CheckResult")
fun ImageView.loadWithOptions(url: String?, options: RequestOptions?) {
    // The .gif test runs on the raw url, so a null url makes isGif false and takes the
    // static-image path.
    val isGif = url?.endsWith(".gif", ignoreCase = true) == true
    // 移除所有反斜杠
    val cleanUrl = url?.replace("\\\\".toRegex(), "")
    var request = if (isGif) {
        // 加载 GIF
        Glide.with(this)
            .asGif()
            .load(cleanUrl)
    } else {
        Glide.with(this)
            .load(cleanUrl)   // Static image
    }

    // With null options the request keeps only what Glide.with and load set up.
    if (options != null) {
        request = request.apply(options)
    }
    request.into(this)
}

/** Loading with the default options, skipped once the lifecycle is destroyed */
fun ImageView.loadUrl(url: String?) {
    // A view with no lifecycle owner reports not destroyed, so it still loads.
    if (isDestroyed()) return
    loadWithOptions(url, null)
}

/** Loading with circular cropping (for avatars) */
fun ImageView.loadCircle(url: String?, placeholder: Drawable?) {
    if (isDestroyed()) return
    val options = defaultRequestOptions()
        .placeholder(placeholder)  // 占位图
        .circleCrop()
    loadWithOptions(url, options)
}

/** Loading with rounded corners (for box images, etc.) */
fun ImageView.loadRounded(url: String?, radius: Float, placeholder: Drawable?) {
    if (isDestroyed()) return
    var options = defaultRequestOptions()
        .placeholder(placeholder) // 占位图
    // 根据 ImageView 的 ScaleType 决定变换方式
    val transformation = when (scaleType) {
        // FIT_CENTER views get FitCenter and every other scale type gets CenterCrop.
        ImageView.ScaleType.FIT_CENTER -> FitCenter()
        else -> CenterCrop()
    }
    // The corner transform runs after the scale-type transform. A radius of zero or less leaves
    // only the placeholder and default options.
    if (radius > 0){
        options = options.transform(
            transformation,
            RoundedCorners(kotlinx.serialization.json.internal.b_2.l(radius).toInt()) // 圆角
        )
    }
    loadWithOptions(url, options)
}

/**
 * 判断 ImageView 所在的生命周期是否已处于 DESTROYED
 */
fun ImageView.isDestroyed(): Boolean {
    val lifecycleOwner = findViewTreeLifecycleOwner()
    val state = lifecycleOwner?.lifecycle?.currentState
    return state == Lifecycle.State.DESTROYED
}

fun defaultRequestOptions(): RequestOptions = RequestOptions()
    .skipMemoryCache(false)
    .diskCacheStrategy(DiskCacheStrategy.ALL)
