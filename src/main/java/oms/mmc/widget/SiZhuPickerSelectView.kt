/*
 * Shows a panel of choices for one slot of a SiZhuDateSingleZhuPickerView. showTimeSelectView
 * makes the panel visible, retitles it, moves its arrow under the tapped pillar and rebuilds the
 * rows of choices on each call. In gan mode it lists every string of the tian gan resource array.
 * In zhi mode it lists only the branches whose index parity matches the picker's selected gan, in
 * a rotated order. The item equal to the picker's current value is highlighted, and a tap hands
 * the item's text to the caller's callback without changing the picker itself.
 */
package oms.mmc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.util.ArrayList

import oms.mmc.R
import oms.mmc.util.GanZhiColors

class SiZhuPickerSelectView
constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private val mInflater: LayoutInflater
    private val pickerSelectLine1: LinearLayout
    private val pickerSelectLine2: LinearLayout
    private val ivArrow: ImageView
    private val tvTitle: TextView

    init {
        mInflater = LayoutInflater.from(context)
        mInflater.inflate(R.layout.oms_mmc_date_time_ganzhi_select, this, true)

        pickerSelectLine1 = findViewById(R.id.SiZhuGanZhiSelectLlLine1)!!
        pickerSelectLine2 = findViewById(R.id.SiZhuGanZhiSelectLlLine2)!!
        ivArrow = findViewById(R.id.SiZhuGanZhiSelectIvArrow)!!
        tvTitle = findViewById(R.id.SiZhuGanZhiSelectTvTitle)!!
    }

    fun setTitle(title: String): SiZhuPickerSelectView {
        tvTitle.text = title
        return this
    }

    // Inflates one choice item with no parent, so the view has no layout params until addView
    // supplies them. The item that matches gets the selected color and background, and the others
    // keep the layout's defaults.
    private fun getSingleGanZhiItemView(ganZhiItem: String, selectGanZhi: String, clickChooseListener: View.OnClickListener): View {
        val view = mInflater.inflate(R.layout.oms_mmc_date_time_sizhu_ganzhi_select_item, null)
        val tvItem = view.findViewById<TextView>(R.id.SiZhuGanZhiSelectItemTvContent)!!
        tvItem.text = ganZhiItem
        if (ganZhiItem == selectGanZhi) {
            tvItem.setTextColor(context.resources.getColor(R.color.oms_mmc_date_time_picker_sizhu_ganzhi_selected_color))
            tvItem.setBackgroundResource(R.drawable.oms_mmc_date_time_sizhu_ganzhi_select_tv_bg_selected)
        }
        tvItem.setOnClickListener(clickChooseListener)
        return view
    }

    // currentPosition is used only to place the arrow, and select_gan chooses between the gan list
    // and the zhi list.
    fun showTimeSelectView(pickerView: SiZhuDateSingleZhuPickerView, currentPosition: Int, select_gan: Boolean, selectResultCallback: (String) -> Unit) {
        visibility = View.VISIBLE

        this.tvTitle.text = when {
            select_gan -> resources.getString(R.string.oms_mmc_sizhu_select_gan)
            else -> resources.getString(R.string.oms_mmc_sizhu_select_zhi)
        }

        // Both rows are cleared on each call, so items never pile up, and a zhi list leaves
        // pickerSelectLine2 empty.
        pickerSelectLine1.removeAllViews()
        pickerSelectLine2.removeAllViews()
        // 箭头左边距：位置 * 85dp + 40dp
        val left = (85f * this.context.resources.displayMetrics.density + 0.5f).toInt() * currentPosition + (40f * this.context.resources.displayMetrics.density + 0.5f).toInt()
        // The margin above rounds each dp term to pixels on its own; at density 2 and position 1
        // it is 170 * 1 + 80 = 250 px.
        val lp = (this.ivArrow.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.leftMargin = left
        }
        ivArrow.layoutParams = lp

        val tianGan = context.resources.getStringArray(R.array.oms_mmc_tian_gan)
        // Items are TextViews that use this listener, so the tapped view's text is the chosen
        // value; a null view or null text gives an empty string.
        val listenerForIteration = View.OnClickListener {
            selectResultCallback.invoke((it as TextView?)?.text?.toString() ?: "")
        }
        // Zero width with weight 1 splits each row evenly among its items.
        val layoutParams = LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            this.weight = 1f
        }

        if (select_gan) {
            tianGan.forEachIndexed { index, s ->
                val gzView = getSingleGanZhiItemView(s, pickerView.getSelectedGan(), listenerForIteration)
                // The first five stems go in the first row and the rest go in the second.
                if (index < 5) {
                    pickerSelectLine1.addView(gzView, layoutParams)
                }else {
                    pickerSelectLine2.addView(gzView, layoutParams)
                }
            }
        }else {
            var filterWithIndexList = ArrayList<String>(6)
            // indexOf gives -1 for a gan that is not in HEAVENLY_STEMS; -1 % 2 is -1, so that case
            // takes the odd-index branches, and -1 / 2 truncates to 0.
            var defaultIndex = GanZhiColors.HEAVENLY_STEMS.indexOf(pickerView.getSelectedGan())
            // A branch is kept only when its index has the same parity as the gan's index; a gan
            // at index 4 keeps branches at indices 0, 2, 4 and so on.
            var isSingle = defaultIndex % 2 != 0

            GanZhiColors.EARTHLY_BRANCHES.forEachIndexed { index, s ->
                if (isSingle) {
                    if (index % 2 != 0) {
                        filterWithIndexList.add(s)
                    }
                }else {
                    if (index % 2 == 0) {
                        filterWithIndexList.add(s)
                    }
                }
            }

            // 从 defaultIndex / 2 处开始，按逆序循环排列
            var sortedFilterWithIndexList = ArrayList<String>(6)
            // asReversed is a view, so reversedList[size - 1 - i] is filterWithIndexList[i]. With
            // k = defaultIndex / 2, the first loop adds items k down to 0, and the second wraps
            // from the last item down to k + 1. For six items a to f and defaultIndex 4 (k = 2),
            // the order is c, b, a, f, e, d.
            val reversedList = filterWithIndexList.asReversed()
            for (index in (defaultIndex / 2) downTo 0) {
                sortedFilterWithIndexList.add(reversedList[reversedList.size - 1 - index])
            }
            for (index in (defaultIndex / 2 + 1) until reversedList.size) {
                sortedFilterWithIndexList.add(reversedList[index - (defaultIndex / 2) - 1])
            }

            // All zhi choices go in the first row, and the one that matches the picker's selected
            // zhi is highlighted.
            sortedFilterWithIndexList.forEach { s ->
                val gzView = getSingleGanZhiItemView(s, pickerView.getSelectedZhi(), listenerForIteration)
                pickerSelectLine1.addView(gzView, layoutParams)
            }
        }
    }
}
