/*
 * Maps XML binding attributes onto views so that layouts can declare them and avoid view-building
 * code. A PullState object drives two views: MultipleStatusView decides which status page to show,
 * and SmartRefreshLayout ends its refresh or load-more animation and updates its no-more-data
 * flag. setAdapterData installs a RecyclerView adapter the first time and then pushes each new
 * list into it, using a different path for each adapter type. applyWindowInsets stores the view's
 * first padding and margin in view tags before it registers an insets listener. Every dp attribute
 * passes through the private dpToPx helper, which uses the view's display density.
 */
package app.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.PullState
import app.decoration.ItemInsetDecoration
import app.decoration.ItemSpacingDecoration
import app.error.ErrorMapper
import app.insets.InsetsListener
import app.list.UiState
import app.listener.ActionForwarder
import app.listener.EventForwarder
import app.tabs2.MarkerItemBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.velviria.app.binding.R
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.expansion.RoundRectOutlineProvider
import com.velviria.app.core.state.LoadingState
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 通用 DataBinding 适配器。
 *
 * 这里只保留通用行为（下拉刷新、涟漪、圆角、装饰、点击等）。
 */
object BindingAdapters {
    /**
     * 设置View的前景涟漪效果，使用原背景作为蒙版
     */
    @JvmStatic
    fun View.setRippleForeground() {
        // The background becomes the ripple's mask, so a view without a background is left
        // unchanged.
        val bg = this.background ?: return
        // The 0 fallback is used only if parsing fails, and 0 gives a fully transparent ripple.
        val rippleColor = parseColorSafely("#55000000") ?: 0

        // A RippleDrawable background is recoloured and reused, so one instance serves as both
        // background and foreground. Any other background becomes the mask of a new ripple that
        // has no content layer, which keeps the ripple inside the background's shape.
        this.foreground = if (bg is RippleDrawable) {
            // 复用原 drawable，更新颜色
            bg.apply {
                setColor(ColorStateList.valueOf(rippleColor))
            }
        } else {
            // 创建新的RippleDrawable，使用原背景作为蒙版drawable
            RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                null,
                bg
            )
        }
    }

    /**
     * 设置View的前景涟漪效果
     */
    @BindingAdapter("rippleForegroundDrawable")
    @JvmStatic
    fun View.setRippleForegroundDrawable(drawableSrc: Drawable) {
        // Works like setRippleForeground, but the mask comes from the attribute value instead of
        // the view's background.
        val color = parseColorSafely("#55000000") ?: 0
        this.foreground = if (drawableSrc is RippleDrawable) {
            // 复用原 drawable，更新颜色
            drawableSrc.apply {
                setColor(ColorStateList.valueOf(color))
            }
        } else {
            // 创建新的RippleDrawable，使用原背景作为蒙版drawable
            RippleDrawable(
                ColorStateList.valueOf(color),
                null,
                drawableSrc
            )
        }

    }

    /**
     * MultipleStatusView 的状态切换逻辑。
     * 页面只需要传入 pullState/message，把状态页具体形态绑定藏在 Adapter 里。
     */
    @BindingAdapter(value = ["pullState", "showSuccessState", "customLoadText"], requireAll = false)
    @JvmStatic
    fun MultipleStatusView.bindStatusView(
        pullState: PullState?,
        showSuccessState: Boolean,
        customLoadText: String?
    ) {
        // 避免空指针，但是静默处理不显示任何UI
        pullState ?: return
        val loadingState = pullState.loadingState
        val errorMessage = pullState.message
        // SUCCESS is handled before the pull check below, so the success page still changes during
        // pull-to-refresh.
        if (loadingState == LoadingState.SUCCESS) {
            if (showSuccessState) {
                showSuccessView()
            } else {
                // A null customLoadText shows an empty message on the custom success page.
                val successText = customLoadText ?: ""
                // 切换到自定义成功状态页，首次使用时创建并添加
                if (viewStatus != 2) viewStatus = 2
                // The custom success page is created on first use, given the retry listener and
                // added once. Later calls reuse the same view.
                if (customSuccessView == null) {
                    customSuccessView = customSuccessState.createView(context, this)
                    customSuccessState.setRetryListener(retryClickListener)
                    addStatusView(customSuccessView)
                }
                showStatusView(customSuccessView)
                // The message is set after the page is shown, so the text is refreshed on every
                // SUCCESS bind.
                customSuccessState.setMessage(successText)
            }
        }
        // 下拉刷新，UI展示状态应由它内部控制，不应该改变它的展示状态
        if (pullState.isPull) {
            // For pull-driven loads only SUCCESS is handled. LOADING and ERROR leave the status
            // page unchanged.
            return
        }
        // SUCCESS reaches this when block too, but it falls into the empty else branch.
        when(loadingState){
            // The message doubles as the loading text. When it is null, the default loading string
            // is used.
            LoadingState.LOADING -> showCustomLoadingView(errorMessage ?: context.getString(R.string.base_status_loading))
            LoadingState.ERROR -> {
                // 简洁版主要用于展示文字，如果是网络异常，直接调用网络出错布局，
                if (pullState.code == ErrorMapper.NETWORK_ERROR.code) {
                    if (viewStatus != 4) viewStatus = 4
                    if (netErrorView == null) {
                        netErrorView = netErrorState.createView(context, this)
                        netErrorState.setRetryListener(retryClickListener)
                        addStatusView(netErrorView)
                    }
                    showStatusView(netErrorView)
                    netErrorState.setMessage(errorMessage)
                } else {
                    if (viewStatus != 3) viewStatus = 3
                    if (customErrorView == null) {
                        customErrorView = customErrorState.createView(context, this)
                        customErrorState.setRetryListener(retryClickListener)
                        addStatusView(customErrorView)
                    }
                    showStatusView(customErrorView)
                    customErrorState.setMessage(errorMessage)
                }
            }
            // NONE returns to the normal content view.
            LoadingState.NONE -> showSuccessView()
            else -> {}
        }
    }

    /**
     * 解析颜色字符串，为空或解析失败时返回 null。
     */
    @JvmStatic
    fun parseColorSafely(colorInput: String?): Int? {
        // Null returns null without parsing. Any exception from Color.parseColor, for example with
        // "#GG", also gives null.
        colorInput ?: return null
        return try {
            Color.parseColor(colorInput)
        } catch (e: Throwable) {
            null
        }
    }

    @BindingAdapter("loadMoreListener")
    @JvmStatic
    fun SmartRefreshLayout.setLoadMoreListener(forwarder: ActionForwarder?) {
        // 传入监听时同步更新加载更多开关
        setOnLoadMoreListener(forwarder)
    }
    @BindingAdapter("refreshListener")
    @JvmStatic
    fun SmartRefreshLayout.setRefreshListener(forwarder: EventForwarder?) {
        setOnRefreshListener(forwarder)
    }
    /**
     * SUCCESS and ERROR end the refresh animation when isRefresh is true, and the load-more
     * animation otherwise, passing whether the load succeeded. LOADING and other states leave the
     * animation running.
     */
    @BindingAdapter("pullStatus")
    @JvmStatic
    fun SmartRefreshLayout.bindRefreshState(pullStatus: PullState?) {
        // 避免空指针，但是静默处理不做任何操作
        pullStatus ?: return
        val loadingState = pullStatus.loadingState
        when(loadingState){
            LoadingState.SUCCESS, LoadingState.ERROR ->{
                val success = loadingState == LoadingState.SUCCESS
                if (pullStatus.isRefresh)
                    finishRefresh(success)
                else finishLoadMore(success)
            }
            else -> {}
        }
        // The no-more-data flag changes only on SUCCESS, so an error keeps the previous flag. On
        // success, hasMore false gives setNoMoreData(true).
        if (loadingState != LoadingState.SUCCESS)
            return
        // 根据是否还有更多数据更新加载更多状态
        setNoMoreData(!pullStatus.hasMore)
    }

    /**
     * 圆角容器：避免大量 Builder 重复，直接在 XML 上声明
     */
    @BindingAdapter("cornerRadius")
    @JvmStatic
    fun View.setRoundCorner(radiusDp: Float) {
        // For example, 8dp at density 2 gives a radius of 16px.
        val radiusPx = dpToPx(radiusDp)
        // The outline shape clips the view only when clipToOutline is set.
        outlineProvider = RoundRectOutlineProvider(radiusPx)
        // 圆角开关
        clipToOutline = true
    }

    /**
     * RecyclerView/Grid 间距装饰
     */
    @BindingAdapter(value = ["spaceXDp", "spaceYDp"], requireAll = false)
    @JvmStatic
    fun RecyclerView.addItemSpacing(spaceXDp: Float, spaceYDp: Float) {
        // Each bind adds another decoration, and none is removed here.
        addItemDecoration(ItemSpacingDecoration().apply {
            dividerPaint.color = Color.TRANSPARENT
            // toInt truncates the value, so 1.5dp at density 1.5 gives 2.25px and then 2. With
            // requireAll false, an unset attribute arrives as 0f and becomes 0px.
            val spaceXPx = dpToPx(spaceXDp).toInt()
            val spaceYPx = dpToPx(spaceYDp).toInt()
            horizontalSpace = spaceXPx
            verticalSpace = spaceYPx
            // The divider is as tall as the vertical gap and painted transparent, so the gap shows
            // through as empty space.
            dividerHeight = spaceYPx
        })
    }

    /**
     * 列表 Item 内边距 + 分割线
     */
    @BindingAdapter(
        value = ["contentPaddingLeftDp", "contentPaddingTopDp", "contentPaddingRightDp", "contentPaddingBottomDp", "dividerHeightDp"],
        requireAll = false
    )
    @JvmStatic
    fun RecyclerView.addItemInsetDecoration(
        contentPaddingLeftDp: Float,
        contentPaddingTopDp: Float,
        contentPaddingRightDp: Float,
        contentPaddingBottomDp: Float,
        dividerHeightDp: Float
    ) {
        // Each bind adds a new inset decoration. Each of the four padding sides is converted and
        // truncated on its own.
        addItemDecoration(ItemInsetDecoration().apply {
            // 强制将容器的填充值（Padding）转换为像素，用于后续绘制区域计算
            contentPadding.set(
                dpToPx(contentPaddingLeftDp).toInt(),
                dpToPx(contentPaddingTopDp).toInt(),
                dpToPx(contentPaddingRightDp).toInt(),
                dpToPx(contentPaddingBottomDp).toInt()
            )
            // 设置分割线的像素高度（厚度）
            val dividerHeightPx = dpToPx(dividerHeightDp).toInt()
            // A 0dp inset always converts to 0px, so the divider spans the full width.
            dividerInsetStart = dpToPx(0f).toInt()
            dividerInsetEnd = dpToPx(0f).toInt()
            dividerHeight = dividerHeightPx
            // Background, border and divider paints are all transparent, so only the spacing
            // shows.
            backgroundPaint.color = Color.TRANSPARENT // 设置项目后面是否显示颜色

            // 这里直接将颜色重置为透明，避免影响页面
            borderPaint.color = Color.TRANSPARENT // 设置边界是否显示颜色
        })
    }



    /**
     * 根据传入的开关动态为特定 View 应用 WindowInsets。
     * 首次调用时缓存 view 的初始 padding 与 margin。
     */
    @BindingAdapter(
        value =
            [
                "applyInitPadding",
                "applyTopWindowInsets",
                "applyRightWindowInsets",
                "applyBottomWindowInsets",
                "applyLeftWindowInsets",
                "applyInitMargin"
            ],
        requireAll = false
    )
    @JvmStatic
    fun View.applyWindowInsets(
        applyInitPadding: Boolean,
        applyTopWindowInsets: Boolean,
        applyRightWindowInsets: Boolean,
        applyBottomWindowInsets: Boolean,
        applyLeftWindowInsets: Boolean,
        applyInitMargin: Boolean,
    ) {

        // 首次使用该功能需要缓存 view 各属性的初始值
        val initPadding = getTag(R.id.initPadding) as? Rect
        // The tags act as a cache for each view. They are written only when missing, so later
        // binds keep the values seen on the first call.
        val initMargin = getTag(R.id.initMargin) as? Rect
        if (initPadding == null)
            setTag(R.id.initPadding, Rect(paddingLeft, paddingTop, paddingRight, paddingBottom))
        if (initMargin == null)
            // Layout params that are not MarginLayoutParams store 0 for every margin. The start
            // and end margins go into the left and right slots.
            setTag(
                R.id.initMargin,
                Rect(
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0 , // 左
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0 ,        // 上
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0 , // 右
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0       // 下
                )
            )
        // The arguments are positional, so their order must match the WindowInsetsConfig
        // constructor.
        val windowInsetsConfig = WindowInsetsConfig(
            applyInitPadding,
            applyTopWindowInsets,
            applyRightWindowInsets,
            applyBottomWindowInsets,
            applyLeftWindowInsets,
            applyInitMargin
        )
        // 针对当前 View 创建 WindowInsets 监听器
        val listener = InsetsListener(windowInsetsConfig)
        // The same listener handles both insets and insets animation, and it replaces any listener
        // set on this view earlier.
        ViewCompat.setOnApplyWindowInsetsListener(this, listener)
        ViewCompat.setWindowInsetsAnimationCallback(this, listener)
    }

    /**
     * 设置防抖点击事件，传入 null 时清除点击监听
     */
    @BindingAdapter("onClick")
    @JvmStatic
    fun View.setClickListener(click: View.OnClickListener?) {
        // Null clears the listener directly, skipping the debounce wrapper.
        if (click == null) {
            setOnClickListener(null)
            return
        }
        // ViewClickAction wraps the listener and goes to ViewUtils.setOnClickAction, which
        // registers it through ClickUtils.setDebouncedClickListener.
        ViewUtils.setOnClickAction(ViewClickAction(click, 0), this)
    }

    /**
     * 状态页交互事件
     */
    @BindingAdapter("onRetry")
    @JvmStatic
    fun MultipleStatusView.setRetryClickListener(click: View.OnClickListener?) {
        setOnRetryClickListener(click)
    }

    /**
     * 统一处理 Adapter 配置与列表刷新。
     *
     * @param multiTypeAdapter 绑定的 Adapter，RecyclerView 尚无 Adapter 时会设置它
     * @param dataList 新的列表数据
     * @param onRefresh 为 true 且 Adapter 为 MultiTypeAdapter 时，直接替换数据并整体刷新
     *
     */
    @BindingAdapter(value = ["contentAdapter", "dataList", "onRefresh"], requireAll = false)
    @JvmStatic
    fun RecyclerView.setAdapterData(
        multiTypeAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?,
        dataList: List<Any>?,
        onRefresh: Boolean
    ) {
        // 首次绑定时设置 Adapter
        if (adapter == null)
            // The adapter is set only when the RecyclerView has none, so a different adapter
            // passed later receives data but is never attached.
            adapter = multiTypeAdapter
        // A null adapter ends here, and a null list later becomes an empty list.
        if (multiTypeAdapter == null) return
        // 修改数据
        val previousSize = dataList?.size ?: 0
        val newSize = multiTypeAdapter.itemCount
        val safeList = dataList ?: emptyList()
        // MarkerItemBinder and UiState take the list through their own setData. MultiTypeAdapter
        // is diffed, and any other type throws a ClassCastException naming the three accepted
        // classes.
        when (multiTypeAdapter) {
            is MarkerItemBinder -> multiTypeAdapter.setData(safeList)
            is UiState<*> -> multiTypeAdapter.setData(safeList)
            is MultiTypeAdapter -> {
                // The diff compares the adapter's current items with the new list. The items are
                // then replaced with a copy, so later changes to the caller's list do not reach
                // the adapter.
                val diff = DiffUtil.calculateDiff(UiState.DiffCallback(multiTypeAdapter.items, safeList))
                diff.dispatchUpdatesTo(multiTypeAdapter)
                val newList = ArrayList<Any>()
                newList.addAll(safeList)
                multiTypeAdapter.items = newList
            }

            else -> {
                val msg1 = (MarkerItemBinder::class.java).let { "1.\n${it.name}" }
                val msg2 = (UiState::class.java).let { "2.\n${it.name}" }
                val msg3 = (MultiTypeAdapter::class.java).let { "3.\n${it.name}" }
                val detail = "请检查adapter类型, bindAdapter类型是否为MultiTypeAdapter的子类型：$msg1$msg2$msg3"
                throw ClassCastException(detail)
            }
        }
        // With onRefresh, a MultiTypeAdapter takes the caller's list itself, not a copy. Every
        // item is marked changed and the tail refresh below is skipped.
        if (onRefresh && multiTypeAdapter is MultiTypeAdapter) {
            multiTypeAdapter.items = safeList
            multiTypeAdapter.notifyItemRangeChanged(0, safeList.size)
            return
        }
        // 补刷新原列表末尾的条目
        when (val layoutManager = layoutManager) {
            is GridLayoutManager -> {
                // range is newSize rounded down to a multiple of the span count; for example,
                // with newSize 7 and span count 3, range is 6 and lastRowCount is 1.
                val range = newSize - newSize % layoutManager.spanCount
                // lastRowCount is the number of items in the partial last row.
                val lastRowCount = newSize - range
                // With newSize 2, span count 3 and an incoming list of 5, range is 0 and
                // lastRowCount is 2. The test passes, and notifyItemRangeChanged(0, 1) refreshes
                // one item starting at position 0.
                if (range <= lastRowCount && lastRowCount < previousSize)
                    multiTypeAdapter.notifyItemRangeChanged(range, newSize - 1)
            }

            is LinearLayoutManager -> {
                // With an old count of 4 and an incoming list of 6, notifyItemChanged(3) redraws
                // the old last item.
                val lastItem = newSize >= 1 && newSize < previousSize
                if (lastItem) {
                    multiTypeAdapter.notifyItemChanged(newSize - 1)
                }
            }

        }
    }

    /**
     * 关闭 RecyclerView 的 ItemAnimator
     */
    @JvmStatic
    fun RecyclerView.disableItemAnimator() {
        // With no ItemAnimator, adapter changes apply without animation.
        itemAnimator = null
    }

    /**
     * 可见性
     */
    @BindingAdapter(value = ["visibleOrGone"])
    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes up no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 文字链接样式：下划线
     */
    @JvmStatic
    fun TextView.applyLinkStyle() {
        // The OR keeps the existing paint flags and adds underline.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * dp 转 px，按当前屏幕密度
     */
    private fun View.dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

}
