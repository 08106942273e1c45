/*
 * Draws a horizontal pill track and, over it, a gradient-filled pill whose width is the score's
 * share of 100. The score and colours come from XML attributes, and setScoreProgress updates the
 * score and redraws.
 */
package com.sj.heartlandx.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.sj.heartlandx.R

internal class ConstellationScoreProgressView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private val trackPaint = Paint(1)

  private val progressPaint = Paint(1)

  private val rect = RectF()

  private var score = 0

  private var startColor = context.getColor(R.color.service_app_color_btn)

  private var endColor = context.getColor(R.color.service_app_color_btn)

  private var trackColor = context.getColor(R.color.service_color_f2f2f4)

  init {
    val attrs = context.obtainStyledAttributes(attrs, R.styleable.ConstellationScoreProgressView)
    // Unset attributes keep the defaults from the field initialisers, which works because those
    // initialisers run before this block.
    score = attrs.getInt(3, this.score)
    startColor = attrs.getColor(1, this.startColor)
    endColor = attrs.getColor(0, this.endColor)
    trackColor = attrs.getColor(2, this.trackColor)
    attrs.recycle()
  }


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val radius = this.height.toFloat() / 2.0f
    this.rect.set(0.0f, 0.0f, this.width.toFloat(), this.height.toFloat())
    this.trackPaint.setColor(this.trackColor)
    canvas.drawRoundRect(this.rect, radius, radius, this.trackPaint)
    // A score of 40 on a 300px-wide view gives 120px; a score of 0 draws only the track.
    val progressWidth = (this.score.coerceIn(0, 100) * this.width) / 100.0f
    if (progressWidth > 0.0f) {
      this.rect.set(0.0f, 0.0f, progressWidth, this.height.toFloat())
      // The gradient spans only the filled width, so the full start-to-end colour range shows at
      // any score.
      val topLeft = LinearGradient(0.0f, 0.0f, progressWidth, 0.0f, this.startColor, this.endColor, Shader.TileMode.CLAMP)
      this.progressPaint.setShader(topLeft)
      canvas.drawRoundRect(this.rect, radius, radius, this.progressPaint)
      // Cleared so the paint holds no shader between draws.
      this.progressPaint.setShader(null)
    }
  }

  fun setScoreProgress(progress: Int?) {
    this.score = (progress ?: 0).coerceIn(0, 100)
    this.invalidate()
  }
}
