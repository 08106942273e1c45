/*
 * Builds the bar in code as four FrameLayout children, with the two right-side views both anchored
 * to the end edge. Styled attributes are read once in init and then recycled. The back icon always
 * shows, with a default drawable, while the menu and right icon are hidden unless their attribute
 * is set. Click handlers can be replaced afterwards.
 */
package com.velviria.app.binding.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velviria.app.binding.R

/**
 * 页面标题栏：左侧返回图标（默认关闭所在页面）、居中标题、右侧文字菜单或图标。
 *
 * XML 属性：barTitle、barLeftIcon、barRightMenu、barRightIcon。
 */
class AppThemeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftIcon = ImageView(context)
    private val titleView = TextView(context)
    private val rightMenu = TextView(context)
    private val rightIcon = ImageView(context)

    init {
        // minimumHeight only sets a floor, and the icons are barHeight squares, so the bar is at
        // least 44dp tall.
        val barHeight = dp(44f)
        minimumHeight = barHeight
        // Every attribute read happens between here and a.recycle() at the end of init.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppThemeBar, defStyleAttr, 0)

        leftIcon.setPadding(dp(12f), dp(12f), dp(12f), dp(12f))
        leftIcon.setImageDrawable(a.getDrawable(R.styleable.AppThemeBar_barLeftIcon)
            ?: context.getDrawable(R.drawable.base_icon_back_black))
        leftIcon.contentDescription = context.getString(R.string.widget_theme_bar_back)
        // With no Activity in the context chain, the click does nothing.
        leftIcon.setOnClickListener { findActivity()?.finish() }
        addView(leftIcon, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.setTextColor(0xFF292C33.toInt())
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.text = a.getText(R.styleable.AppThemeBar_barTitle)
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            // 72dp on both sides keeps the centred title clear of the 44dp icons at either edge,
            // and a long title ends in an ellipsis.
            leftMargin = dp(72f)
            rightMargin = dp(72f)
        })

        rightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightMenu.setTextColor(0xFF292C33.toInt())
        rightMenu.gravity = Gravity.CENTER
        rightMenu.setPadding(dp(16f), 0, dp(16f), 0)
        val menuText = a.getText(R.styleable.AppThemeBar_barRightMenu)
        rightMenu.text = menuText
        rightMenu.visibility = if (menuText.isNullOrEmpty()) GONE else VISIBLE
        addView(rightMenu, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))

        rightIcon.setPadding(dp(12f), dp(12f), dp(12f), dp(12f))
        val iconDrawable = a.getDrawable(R.styleable.AppThemeBar_barRightIcon)
        rightIcon.setImageDrawable(iconDrawable)
        rightIcon.visibility = if (iconDrawable == null) GONE else VISIBLE
        addView(rightIcon, LayoutParams(barHeight, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))
        a.recycle()
    }

    fun setBarTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** 替换返回图标的点击（默认关闭页面） */
    fun setLeftIconClick(listener: OnClickListener?) {
        // Replaces the default finish, and passing null leaves the back icon with no action.
        leftIcon.setOnClickListener(listener)
    }

    fun setRightMenuClick(listener: OnClickListener?) {
        rightMenu.setOnClickListener(listener)
    }

    fun setRightIconClick(listener: OnClickListener?) {
        rightIcon.setOnClickListener(listener)
    }

    private fun findActivity(): Activity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            // Follows baseContext links, for example through a ContextThemeWrapper around an
            // activity, until it finds an Activity or reaches a context that is not a wrapper.
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Scales dp by display density and truncates. At density 2.75, dp(44f) gives 121 px and
     * dp(12f) gives 33.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
