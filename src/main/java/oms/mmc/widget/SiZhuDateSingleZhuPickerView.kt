/*
 * Shows one pillar as a titled column with a gan slot and a zhi slot, and keeps the default and
 * currently chosen gan and zhi strings. Each setter, the reset and the default fill write the
 * current strings and then call updateGanZhiUiShow, which repaints both slots from those strings.
 * Taps on a slot go out through clickCallback, with true for gan and false for zhi. The outside
 * handler decides what to select, and can call clickToSelectGanZhi to mark the empty slot being
 * picked. nextHandlePicker is only stored and handed back, so the caller can chain pickers.
 */
package oms.mmc.widget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import oms.mmc.R
import oms.mmc.util.GanZhiColors

class SiZhuDateSingleZhuPickerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    // Defaults reach the screen only after fillDefaultGanZhiData copies them into the current
    // values, because the repaint reads only currentGan and currentZhi.
    private var defaultGan: String = "" // 默认天干
    private var defaultZhi: String = "" // 默认地支
    // An empty string means nothing is chosen, and the slot then shows "-".
    private var currentGan: String = "" // 当前选中的天干
    private var currentZhi: String = "" // 当前选中的地支

    // 下一个选择器
    private var nextHandlePicker: SiZhuDateSingleZhuPickerView? = null

    // Null until setClickCallback is called, and taps do nothing while it is null.
    private var clickCallback: ((Boolean) -> Unit)? = null
    private val tvTitle: TextView
    private val tvGan: TextView
    private val tvZhi: TextView

    init {
        // Inflated with attachToRoot true, so the returned view is this layout itself and the
        // lookups below search its new children.
        val view = LayoutInflater.from(context).inflate(R.layout.oms_mmc_date_time_sizhu_single_zhu, this, true)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        tvTitle = view.findViewById(R.id.SiZhuTimePickerSingleTvTitle)!!
        tvGan = view.findViewById(R.id.SiZhuTimePickerSingleTvGan)!!
        tvZhi = view.findViewById(R.id.SiZhuTimePickerSingleTvZhi)!!

        // The zhu_title attribute sets the title; when it is absent, getString returns null and
        // the title is left blank.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.SiZhuDateSingleZhuPickerView)
        this.tvTitle.text = attrArray.getString(R.styleable.SiZhuDateSingleZhuPickerView_zhu_title)
        attrArray.recycle()

        tvGan.setOnClickListener { v ->
            clickCallback?.invoke(true)
        }
        tvZhi.setOnClickListener { v ->
            clickCallback?.invoke(false)
        }
    }

    // Returns this so calls can be chained, as setNextHandlePicker and setClickCallback also do.
    fun setupDefaultGanZhi(gan: String, zhi: String): SiZhuDateSingleZhuPickerView {
        this.defaultGan = gan
        this.defaultZhi = zhi
        updateGanZhiUiShow()
        return this
    }

    fun setNextHandlePicker(nextHandlePicker: SiZhuDateSingleZhuPickerView? = null): SiZhuDateSingleZhuPickerView {
        this.nextHandlePicker = nextHandlePicker
        return this
    }

    /**
     * 默认填充
     */
    fun fillDefaultGanZhiData() {
        currentGan = defaultGan
        currentZhi = defaultZhi
        updateGanZhiUiShow()
    }

    /**
     * 设置/获取 当前选中的天干
     */
    fun setSelectedGan(gan: String) {
        currentGan = gan
        updateGanZhiUiShow()
    }

    fun getSelectedGan(): String {
        return currentGan
    }

    /**
     * 设置/获取 当前选中的地支
     */
    fun setSelectedZhi(zhi: String) {
        currentZhi = zhi
        updateGanZhiUiShow()
    }

    fun getSelectedZhi(): String {
        return currentZhi
    }
    
    fun getNextHandlePicker(): SiZhuDateSingleZhuPickerView? {
        return nextHandlePicker
    }

    fun setClickCallback(clickCallback: (Boolean) -> Unit): SiZhuDateSingleZhuPickerView {
        this.clickCallback = clickCallback
        return this
    }

    /**
     * 从外界点击触发选择的状态设置，只设置 当前选择的天干地支的UI状态
     */
    fun clickToSelectGanZhi(isGan: Boolean) = when {
        // Only an empty slot gets the selecting look, and a filled slot keeps its element-colored
        // circle. The look lasts until the next updateGanZhiUiShow repaints the slot.
        isGan && currentGan.isEmpty() -> {
            tvGan.setBackgroundResource(R.drawable.oms_mmc_date_time_sizhu_single_ganzhi_bg_empty_selecting)
            tvGan.setTextColor(context.resources.getColor(R.color.oms_mmc_date_time_picker_sizhu_ganzhi_selected))
        }

        !isGan && currentZhi.isEmpty() -> {
            tvZhi.setBackgroundResource(R.drawable.oms_mmc_date_time_sizhu_single_ganzhi_bg_empty_selecting)
            tvZhi.setTextColor(context.resources.getColor(R.color.oms_mmc_date_time_picker_sizhu_ganzhi_selected))
        }

        else -> {}
    }

    // Builds an oval filled with the given color, used as the background of a filled slot.
    private fun createCircleDrawable(color: Int): ShapeDrawable {
        val drawable = ShapeDrawable(OvalShape())
        drawable.paint.color = color
        return drawable
    }

    // An empty value gets the normal background, the hint color and "-". A non-empty value gets a
    // circle in the color GanZhiColors.getElementColor returns for that exact string, with white
    // text. Call this after any direct change to the current values.
    fun updateGanZhiUiShow() {
        if (currentGan.isEmpty()) {
            tvGan.setBackgroundResource(R.drawable.oms_mmc_date_time_sizhu_single_ganzhi_bg_normal)
            tvGan.setTextColor(context.resources.getColor(R.color.oms_mmc_date_time_picker_sizhu_color_hint))
            tvGan.text = "-"
        } else {
            val bgColor = GanZhiColors.getElementColor(currentGan)
            val bgDrawable = createCircleDrawable(bgColor)
            tvGan.background = bgDrawable
            tvGan.setTextColor(context.resources.getColor(R.color.oms_mmc_white))
            tvGan.text = currentGan
        }

        if (currentZhi.isEmpty()) {
            tvZhi.setBackgroundResource(R.drawable.oms_mmc_date_time_sizhu_single_ganzhi_bg_normal)
            tvZhi.setTextColor(context.resources.getColor(R.color.oms_mmc_date_time_picker_sizhu_color_hint))
            tvZhi.text = "-"
        } else {
            val bgColor = GanZhiColors.getElementColor(currentZhi)
            val bgDrawable = createCircleDrawable(bgColor)
            tvZhi.background = bgDrawable
            tvZhi.setTextColor(context.resources.getColor(R.color.oms_mmc_white))
            tvZhi.text = currentZhi
        }
    }

    /**
     * 重置到：什么都没有选中的状态
     */
    fun resetGanZhi() {
        // Only the current values are cleared and the defaults stay, so fillDefaultGanZhiData can
        // restore them afterwards.
        currentGan = ""
        currentZhi = ""
        updateGanZhiUiShow()
    }
}
