/*
 * Glide-backed image loading for activities: load fetches a Drawable at immediate priority and
 * passes it to a callback, while loadGlideImage only warms Glide's cache. Both first drop the
 * request when the activity is null or its host activity, as found by findActivity, is finishing,
 * and again when the url is null, so Glide is not started for a closing screen.
 */
package com.sj.heartlandx.service.manage

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velviria.app.core.expansion.findActivity
import app.image2.ImageLoader

class GlideImageLoader2 : ImageLoader {
    override fun load(
        activity: Activity?,
        url: Any?,
        onResourceReady: (Drawable) -> Unit
    ) {

        // isDestroy is set for a null activity or a finishing host; a null host from findActivity
        // does not block the load.
        var isDestroy = false
        if (activity == null) {
            isDestroy = true
        } else {
            val hostActivity: Activity? = activity.findActivity()
            if (null != hostActivity && hostActivity.isFinishing) {
                isDestroy = true
            }
        }
        if (isDestroy) return

        /**
         * 加载 Drawable 并回调
         */
        val loadAction = { targetActivity: Activity, source: Any ->
            val drawableTarget: SimpleTarget<Drawable> =
                object : SimpleTarget<Drawable>() {
                    // Only success is forwarded; a failed load never invokes the callback.
                    override fun onResourceReady(
                        resource: Drawable,
                        glideAnimation: Transition<in Drawable>?
                    ) {
                        onResourceReady.invoke(resource)

                    }
                }
            Glide.with(targetActivity)
                .load(source)
                .apply(RequestOptions.priorityOf(Priority.IMMEDIATE))
                .into(drawableTarget)
        }
       if(null==activity||null==url){
           return
       }

        loadAction(activity,url)

    }

    /**
     * 预加载图片到 Glide 缓存，不回调结果
     */
    fun loadGlideImage(
        activity: Activity?,
        url: Any?
    ) {
        var isDestroy = false
        if (activity == null) {
            isDestroy = true
        } else {
            val hostActivity: Activity? = activity.findActivity()
            if (null != hostActivity && hostActivity.isFinishing) {
                isDestroy = true
            }
        }
        if (isDestroy) return

        if(null==activity||null==url){
            return
        }

        val resultOptions: RequestOptions = RequestOptions.priorityOf(Priority.IMMEDIATE)
        val builder: RequestBuilder<Drawable> = Glide.with(activity)
            .load(url)
            .apply(resultOptions)

        // preload fills Glide's cache with no view or callback, so a later load of the same url
        // can be served from it.
        builder.preload()

    }


}
