/*
 * Every child not registered through addStatusView counts as content. showStatusView hides all
 * children but one status page, first saving each content child's visibility. showSuccessView
 * hides the status pages and restores those saved values, so content that was GONE before stays
 * GONE. Only the loading page is created here, lazily from loadingState, while the other providers
 * only receive the retry listener.
 */
package com.velviria.app.binding.ui.widget.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.config.StatusViewProvider
import app.status.views.ClickableStatusViewBinder
import app.status.views.ConstraintStatusViewBinder
import app.status.views.ErrorStatusViewBinder
import app.status.views.LinearStatusViewBinder

/**
 * 多状态布局。
 *
 * XML 里写的子 View 是内容；加载中、自定义成功（如空数据）、自定义错误、网络错误各有一个状态页，
 * 状态页在首次使用时由对应的 [StatusViewProvider] 创建并加入，之后只切换显示。
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 当前状态：0 内容，1 加载中，2 自定义成功，3 自定义错误，4 网络错误 */
    var viewStatus = STATUS_CONTENT

    /** 状态页的重试点击 */
    var retryClickListener: OnClickListener? = null
        /**
         * Written only by setOnRetryClickListener, which passes the same listener on to all four
         * providers.
         */
        private set

    val loadingState: StatusViewProvider = LinearStatusViewBinder()
    val customSuccessState: StatusViewProvider = ClickableStatusViewBinder()
    val customErrorState: StatusViewProvider = ErrorStatusViewBinder()
    val netErrorState: StatusViewProvider = ConstraintStatusViewBinder()

    var loadingView: View? = null
    var customSuccessView: View? = null
    var customErrorView: View? = null
    var netErrorView: View? = null

    /**
     * Compared by identity, to tell status pages from content children.
     */
    private val statusViews = ArrayList<View>()

    /** 内容 View 被状态页遮住前的可见性，回到内容时还原 */
    private val contentVisibility = HashMap<View, Int>()

    fun setOnRetryClickListener(listener: OnClickListener?) {
        retryClickListener = listener
        // 已创建的状态页也换成新的监听（未创建的在创建时再设置）
        loadingState.setRetryListener(listener)
        customSuccessState.setRetryListener(listener)
        customErrorState.setRetryListener(listener)
        netErrorState.setRetryListener(listener)
    }

    /** 加入一个状态页（先隐藏），同一个 View 只加一次 */
    fun addStatusView(view: View?) {
        if (view == null || statusViews.contains(view)) return
        statusViews.add(view)
        view.visibility = GONE
        // A view that already has another parent makes addView throw IllegalStateException.
        addView(view, view.layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** 只显示给定的状态页，内容和其它状态页都隐藏 */
    fun showStatusView(view: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Saved only on the first hide, so a switch between two status pages cannot overwrite
            // the original with GONE. Example: content VISIBLE, loading shown (VISIBLE saved),
            // another page shown (entry kept), then showSuccessView restores VISIBLE.
            if (!statusViews.contains(child) && !contentVisibility.containsKey(child)) {
                contentVisibility[child] = child.visibility
            }
            // Compared by identity, so a null view hides every child.
            child.visibility = if (child === view) VISIBLE else GONE
        }
    }

    /** 显示内容，隐藏全部状态页 */
    fun showSuccessView() {
        viewStatus = STATUS_CONTENT
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A content child with no saved entry keeps its current visibility.
            child.visibility = if (statusViews.contains(child)) GONE else contentVisibility.remove(child) ?: child.visibility
        }
    }

    /** 显示加载中页面及提示文字 */
    fun showCustomLoadingView(message: String) {
        viewStatus = STATUS_LOADING
        if (loadingView == null) {
            loadingView = loadingState.createView(context, this)
            loadingState.setRetryListener(retryClickListener)
            // Added before showStatusView, so the loading page counts as a status page and is
            // never saved as content.
            addStatusView(loadingView)
        }
        showStatusView(loadingView)
        loadingState.setMessage(message)
    }

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
    }
}
