package app.adapter

import android.view.View
import app.click.ClickUtils

/**
 * setOnClickAction wraps the receiver in a click listener that calls it with the view before
 * registering it on the view.
 */
object ViewUtils {

    /**
     * 为视图设置防抖点击事件
     *
     * 此函数是一个扩展函数，将当前回调作为点击事件的处理逻辑
     * 目的是为视图添加一个防止快速重复点击的保护机制，以优化用户交互体验和避免潜在的性能问题
     *
     * @param view 需要设置点击事件的视图对象
     */
    @JvmStatic
    fun setOnClickAction(action: Function1<View, Any?>, view: View) {
        /**
         * 使用ClickUtils.setDebouncedClickListener设置点击事件监听器，实现防抖功能
         * 这样可以防止用户在短时间内快速重复点击，提高应用的响应性和稳定性
         */
        ClickUtils.setDebouncedClickListener(
            view, View.OnClickListener { action(it) }
        )
    }
}
