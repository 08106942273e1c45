/*
 * Binds TagItem values to an inflated BinderCommonTagBinding and draws a tag whose size, margins,
 * background, stroke and text color all come from the item. createBinding inflates the layout
 * without attaching it to the parent. bindItem sizes the outer frameLayout, places tagView inside
 * it, builds a fresh GradientDrawable from either the checked or the normal colors, and then sets
 * the text. The optional onItemClick callback receives the holder's bindingAdapterPosition and the
 * bound item.
 */
package app.tags

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import app.ui.layout.BinderCommonTagBinding
import com.velviria.app.core.expansion.getColorValue
import com.sj.heartlandx.service.R
import kotlinx.serialization.json.internal.b_2

class TagItemDelegate(
    private val onItemClick: ((Int, TagItemDelegate.TagItem) -> Unit)? = null
) : BindingItemBinder<TagItemDelegate.TagItem, BinderCommonTagBinding>(0) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BinderCommonTagBinding {
        return BinderCommonTagBinding.inflate(
            inflater, parent, false
        )
    }

    /**
     * Style data for one tag. Null corner, fill and stroke values are simply not applied. isCheck
     * is the only mutable field, and it chooses between the check and normal colors at bind time.
     */
    data class TagItem(
        val title: String? = null,
        var isCheck: Boolean = false,
        val cornerRadiusPx: Int? = b_2.m(18),
        val strokeWidthPx: Int? = null,
        val normalBgColor: Int? = getColorValue(R.color.service_color_f7f7f9),
        val normalBgStrokeColor: Int? = null,  // 普通边框颜色
        val normalTextColor: Int? = getColorValue(R.color.service_color_292c33),
        val checkBgColor: Int? = getColorValue(R.color.service_color_fdebec),
        val checkBgStrokeColor: Int? = getColorValue(R.color.service_color_eb4049),
        val checkTextColor: Int? = getColorValue(R.color.service_color_eb4049),
        val textSize: Float = 14f,
        val extendInfo: String? = null,
        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val height: Int = b_2.m(36),
        val leftMargin: Int = 0,
        val topMargin: Int = 0,
        val rightMargin: Int = 0,
        val bottomMargin: Int = 0,
        val leftPadding: Int = 0,
        val topPadding: Int = 0,
        val rightPadding: Int = 0,
        val bottomPadding: Int = 0,
    )

    override fun bindItem(binding: BinderCommonTagBinding, item: TagItem, holder: BindingViewHolder) {
        binding.apply {
            val textColor = item.normalTextColor

            val width = item.width
            val height = item.height

            frameLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.width = width
                this.height = height
                // The container's margins are set from the item on every bind, so a reused view never
                // keeps earlier margins.
                setMargins(item.leftMargin, item.topMargin, item.rightMargin, item.bottomMargin)
            }

            tagView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // tagView copies WRAP_CONTENT on each axis and otherwise fills the frame. For
                // example, the default height of b_2.m(36) sizes only frameLayout, and tagView
                // then uses MATCH_PARENT inside it.
                this.width = if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }

                this.height = if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }

                // The padding values inset the tag inside the background layout
                setMargins(item.leftPadding, item.topPadding, item.rightPadding, item.bottomPadding)
            }

            val checked = item.isCheck
            // With the defaults, a checked tag gets the service_color_fdebec fill, while an
            // unchecked tag gets service_color_f7f7f9.
            val bgColor = if (checked) item.checkBgColor else item.normalBgColor
            val bgCornerRadius = item.cornerRadiusPx?.toFloat()

            val strokeColor = if (checked) item.checkBgStrokeColor else item.normalBgStrokeColor
            val strokeWidth = item.strokeWidthPx

            // A new drawable is built on every bind, so a reused view never keeps an earlier
            // item's shape or colors.
            GradientDrawable()
                .apply {
                    if (bgCornerRadius != null) {
                        cornerRadius = bgCornerRadius
                    }
                    if (bgColor != null) {
                        setColor(bgColor)
                    }
                    // A stroke is drawn only when both a width and a color are set. Because
                    // strokeWidthPx defaults to null, even a checked tag has no border unless a
                    // width is given.
                    if (strokeWidth != null && strokeColor != null) {
                        setStroke(strokeWidth, strokeColor)
                    }
                }.also {
                    frameLayout.background = it
                }

            tagView.text = item.title
            // The single-float setTextSize takes sp, so the default size is 14sp.
            tagView.setTextSize(item.textSize)

            tagView.setTextColor(
                if (checked) {
                    // Checked text falls back first to the normal text color and then to
                    // service_color_292c33. Unchecked text never uses the check color.
                    item.checkTextColor ?: textColor ?: getColorValue(R.color.service_color_292c33)
                } else {
                    textColor ?: getColorValue(R.color.service_color_292c33)
                }
            )

            // The position is read when the click happens, not when the item is bound, so it
            // reflects any moves made after binding.
            onItemClick?.let { click ->
                ViewUtils.setOnClickAction({
                    click.invoke(holder.bindingAdapterPosition, item)
                }, root)
            }
        }
    }
}
