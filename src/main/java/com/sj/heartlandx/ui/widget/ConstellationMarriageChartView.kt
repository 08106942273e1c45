/*
 * Draws a five-level grid labelled 1 to 5 and up to seven rounded bars, one per item, scaled so
 * that a value of 5 fills the chart height. setChartItems stores the list and invalidates. onDraw
 * derives all geometry from the current size and fixed dp paddings on every pass, reusing one
 * RectF and one Path for each bar.
 */
package com.sj.heartlandx.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.binder.ConstellationBarBinder

internal class ConstellationMarriageChartView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private val gridPaint: Paint

  private val labelPaint: Paint

  private val barPaint: Paint

  private val barRect: RectF

  private val barPath: Path

  private var chartItems: List<ConstellationBarBinder.Item>

  init {
    this.gridPaint = Paint(1).apply {
      setColor(Color.parseColor("#F7E2D8"))
      setStrokeWidth(dpToPx(0.8f))
    }
    this.labelPaint = Paint(1).apply {
      setColor(context.getColor(R.color.service_color_aaadb3))
      setTextAlign(Paint.Align.CENTER)
      setTextSize(dpToPx(12.0f))
    }
    this.barPaint = Paint(1)
    this.barRect = RectF()
    this.barPath = Path()
    this.chartItems = emptyList()
  }

  private fun dpToPx(value: Float): Float {
    return value * resources.displayMetrics.density
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val leftPad = dpToPx(34.0f)
    val rightPad = dpToPx(8.0f)
    val topPad = dpToPx(16.0f)
    val bottomPad = dpToPx(30.0f)
    val left = leftPad
    val right = width - rightPad
    val bottom = height.toFloat() - bottomPad
    val chartHeight = Math.max(1.0f, bottom - topPad)
    for (i in 5 downTo 1) {
      val startX = left
      // i=1 sits on the bottom line and i=5 on the top padding; with a chartHeight of 200px the
      // lines are 50px apart.
      val y = bottom - (i - 1) * chartHeight / 4.0f
      val stopX = right
      canvas.drawLine(startX, y, stopX, y, this.gridPaint)
      // Subtracting half of descent plus ascent centres the label vertically on its grid line.
      canvas.drawText(i.toString(), left - dpToPx(16.0f), y - (this.labelPaint.descent() + this.labelPaint.ascent()) / 2.0f, this.labelPaint)
    }
    val list = this.chartItems.take(7)
    if (!list.isEmpty()) {
      // Each item gets an equal slot: with 300px of width and 6 items, slots are 50px wide and
      // centres fall 25px, 75px and so on from left.
      val centerSpacing = (right - left) / list.size
      val widthBar = dpToPx(18.0f)
      val barMinHeight = dpToPx(18.0f)
      val month = (this.labelPaint.descent() + this.labelPaint.ascent()) / 2.0f
      list.forEachIndexed { index, item ->
        val center = left + (centerSpacing / 2.0f) + (index * centerSpacing)
        // A value of 2.5 with a chartHeight of 200px gives 100px; a null or tiny value still gets
        // the 18dp minimum, and values over 5 are capped at full height.
        val barHeight = Math.max(barMinHeight, ((item.value ?: 0.0f) / 5.0f).coerceIn(0.0f, 1.0f) * chartHeight)
        // The first two bars get one colour and the rest another.
        this.barPaint.setColor(if (index != 0 && index != 1) Color.parseColor("#EF9B93") else Color.parseColor("#E24438"))
        val f = 2.0f
        this.barRect.set(center - (widthBar / f), bottom - barHeight, center + (widthBar / f), bottom)
        this.barPath.reset()
        // Only the top two corners are rounded; the bottom corners stay square against the
        // baseline.
        this.barPath.addRoundRect(this.barRect, floatArrayOf(dpToPx(4.0f), dpToPx(4.0f), dpToPx(4.0f), dpToPx(4.0f), 0.0f, 0.0f, 0.0f, 0.0f), Path.Direction.CW)
        canvas.drawPath(this.barPath, this.barPaint)
        canvas.drawText(item.weekText ?: "", center, (this.height.toFloat() - dpToPx(12.0f)) - month, this.labelPaint)
      }
    }
  }


  fun setChartItems(items: List<ConstellationBarBinder.Item>?) {
    this.chartItems = items ?: emptyList()
    invalidate()
  }
}
