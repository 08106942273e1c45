/*
 * One object is both the insets listener and the insets animation callback of a view.
 * onApplyWindowInsets remembers the view and applies the insets, and onProgress reapplies each
 * frame's interpolated insets to that remembered view. apply() always starts from the rects stored
 * in the view's tags, so repeated calls replace the added insets instead of stacking them.
 */
package app.insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.adapter.WindowInsetsConfig
import com.velviria.app.binding.R

/**
 * Adds the system-bar (and keyboard) insets of the configured sides to the view's initial padding
 * or margin, kept in the R.id.initPadding / R.id.initMargin tags. Also follows the keyboard
 * animation, so the view moves with it.
 */
class InsetsListener(val config: WindowInsetsConfig) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {

    private var view: View? = null

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view = v
        apply(v, insets)
        return insets
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Nothing moves until onApplyWindowInsets has run once, since view is null until then.
        view?.let { apply(it, insets) }
        return insets
    }

    private fun apply(v: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        val left = if (config.applyLeft) bars.left else 0
        val top = if (config.applyTop) bars.top else 0
        val right = if (config.applyRight) bars.right else 0
        val bottom = if (config.applyBottom) bars.bottom else 0
        if (config.applyInitPadding) {
            // A missing tag falls back to an empty rect, so a top inset of 24 with no stored
            // padding gives a top padding of 24.
            val p = v.getTag(R.id.initPadding) as? Rect ?: Rect()
            v.setPadding(p.left + left, p.top + top, p.right + right, p.bottom + bottom)
        }
        if (config.applyInitMargin) {
            val m = v.getTag(R.id.initMargin) as? Rect ?: Rect()
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = m.left + left
                it.topMargin = m.top + top
                it.marginEnd = m.right + right
                it.bottomMargin = m.bottom + bottom
                v.layoutParams = it
            }
        }
    }
}
