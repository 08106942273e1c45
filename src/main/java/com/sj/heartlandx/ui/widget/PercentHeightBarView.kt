/*
 * Sets its own layout height to a share of a base height, never below barMinHeight. The base is
 * barMaxHeight when positive, otherwise the parent's measured height. The height is recomputed on
 * attach and after each setter.
 */
package com.sj.heartlandx.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sj.heartlandx.R

internal class PercentHeightBarView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private var barPercent: Float = 0.0f

  private var barMaxHeight: Int = 0

  private var barMinHeight: Int = 0

  init {
    val attrs = context.obtainStyledAttributes(attrs, R.styleable.PercentHeightBarView)
    this.barPercent = attrs.getFloat(2, this.barPercent)
    this.barMaxHeight = attrs.getDimensionPixelSize(0, this.barMaxHeight)
    this.barMinHeight = attrs.getDimensionPixelSize(1, this.barMinHeight)
    attrs.recycle()
  }

  private fun updateHeight() {
    // With no positive max and a parent not yet measured, the update is skipped until a later
    // call.
    val parentBase = if (this.barMaxHeight > 0) this.barMaxHeight else ((this.parent as? View)?.height?.takeIf { it > 0 } ?: return)
    // Values above 1 are read as percentages: 45 becomes 0.45, so a 200px max gives 90px, raised
    // to 100px if the minimum is 100px.
    val safePercent = if (this.barPercent > 1.0f) this.barPercent / 100.0f else this.barPercent
    val finalHeight = (parentBase * safePercent.coerceIn(0.0f, 1.0f)).toInt().coerceAtLeast(this.barMinHeight)
    val lp = this.layoutParams
    // Layout params are reassigned only when the height changes, and nothing is set when there are
    // no params yet.
    if (lp != null && lp.height != finalHeight) {
      lp.height = finalHeight
      this.layoutParams = lp
    }
  }


  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    this.updateHeight()
  }

  fun setBarMaxHeight(maxHeight: Int) {
    this.barMaxHeight = maxHeight
    this.updateHeight()
  }

  fun setBarMinHeight(minHeight: Int) {
    this.barMinHeight = minHeight
    this.updateHeight()
  }

  fun setBarPercent(percent: Float) {
    this.barPercent = percent
    this.updateHeight()
  }
}
