/*
 * uCrop image engine backed by Glide. One overload shows a url in an ImageView with no
 * placeholder; the other decodes a Uri into a Bitmap limited to maxWidth by maxHeight and returns
 * it through uCrop's listener.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velviria.app.core.expansion.findActivity
import com.yalantis.ucrop.UCropImageEngine
import app.media.defaultRequestOptions
import app.media.isDestroyed
import app.media.loadWithOptions

class UCropImageLoader : UCropImageEngine {
    override fun loadImage(
        context: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        // Only a non-null view that is not reported as destroyed gets a load.
        if (imageView != null && !imageView.isDestroyed()) {
            val options = defaultRequestOptions().placeholder(null)
            imageView.loadWithOptions(url, options)
        }
    }

    override fun loadImage(
        context: Context?,
        url: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap?>?
    ) {

        if(null==context){
            return
        }

        // A context with no activity, or with a finishing one, gets no load, and the listener is
        // not called at all in that case.
        val activity = context.findActivity()
        if(null==activity||activity.isFinishing){
            return
        }

        Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(UCropBitmapTarget(call))

    }

    private class UCropBitmapTarget internal constructor(private val listener: UCropImageEngine.OnCallbackListener<Bitmap?>?) :
        SimpleTarget<Bitmap?>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap?>?) {
            listener?.onCall(resource)
        }


        /**
         * A failure is reported as a null Bitmap, so the listener hears back on both outcomes.
         */
        public override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onCall(null)
        }
    }
}
