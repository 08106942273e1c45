/*
 * Receives the result of an SVGA parse. A successful parse is wrapped in a drawable with empty
 * dynamic content, shown fit-to-center on the given view and started. A failed parse only runs
 * onFinished.
 */
package app.media

import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaCallback(val imageView: SVGAImageView, val onFinished: () -> Unit) : SVGAParser.ParseCompletion {
    override fun onError() {
        onFinished()
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val svgDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageDrawable(svgDrawable)
        imageView.startAnimation()
    }
}
