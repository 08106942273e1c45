/*
 * Draws a full track circle and a gradient arc from 12 o'clock whose sweep is the score out of
 * 100, sized to the largest square that fits inside the padding. The score, stroke width and
 * colours come from XML attributes, and setRingScore clamps the score and redraws.
 */
package com.sj.heartlandx.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.sj.heartlandx.R

internal class ConstellationScoreRingView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private val trackPaint = Paint(1).apply {
    setStyle(Paint.Style.STROKE)
    setStrokeCap(Paint.Cap.ROUND)
  }

  private val progressPaint = Paint(1).apply {
    setStyle(Paint.Style.STROKE)
    setStrokeCap(Paint.Cap.ROUND)
  }

  private val rect = RectF()

  private var score = 0

  private var strokeWidth = 8.0f * resources.displayMetrics.density

  private var trackColor = context.getColor(R.color.service_color_f2f2f4)

  private var startColor = Color.parseColor("#FF7F9A")

  private var endColor = context.getColor(R.color.service_app_color_btn)

  init {
    val attrs = context.obtainStyledAttributes(attrs, R.styleable.ConstellationScoreRingView)
    score = attrs.getInt(1, score)
    strokeWidth = attrs.getDimension(4, strokeWidth)
    trackColor = attrs.getColor(3, trackColor)
    startColor = attrs.getColor(2, startColor)
    endColor = attrs.getColor(0, endColor)
    attrs.recycle()
  }


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val diameter = Math.min((this.width - this.paddingStart) - this.paddingEnd, (this.height - this.paddingTop) - this.paddingBottom).toFloat()
    val halfStroke = this.strokeWidth / 2.0f
    // Centres the square in the content area and insets it by half the stroke so the stroke stays
    // inside. A 200x160 view with no padding and an 8px stroke gives the rect 24,4 to 176,156.
    val left = this.paddingStart.toFloat() + (((((this.width - this.paddingStart) - this.paddingEnd).toFloat()) - diameter) / 2.0f) + halfStroke
    val top = this.paddingTop.toFloat() + (((((this.height - this.paddingTop) - this.paddingBottom).toFloat()) - diameter) / 2.0f) + halfStroke
    this.rect.set(left, top, (left + diameter) - this.strokeWidth, (top + diameter) - this.strokeWidth)
    this.trackPaint.setStrokeWidth(this.strokeWidth)
    this.trackPaint.setColor(this.trackColor)
    canvas.drawArc(this.rect, 0.0f, 360.0f, false, this.trackPaint)
    this.progressPaint.setStrokeWidth(this.strokeWidth)
    // The sweep gradient's angles start at 3 o'clock, not at the arc's start, and return to
    // startColor at a full turn so no seam shows.
    val sweep = SweepGradient(this.rect.centerX(), this.rect.centerY(), intArrayOf(startColor, endColor, startColor), floatArrayOf(0.0f, 0.75f, 1.0f))
    this.progressPaint.setShader(sweep)
    // A score of 75 sweeps 270 degrees clockwise from the top.
    canvas.drawArc(this.rect, -90.0f, 3.6f * this.score.coerceIn(0, 100), false, this.progressPaint)
    this.progressPaint.setShader(null)
  }

  fun setRingScore(score: Int?) {
    this.score = (score ?: 0).coerceIn(0, 100)
    this.invalidate()
  }
}
