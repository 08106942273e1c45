package app.refresh.listener;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 刷新样式接口
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public interface RefreshComponent {
    /**
     * 获取当前View
     * @return 当前View
     */
    View getView();

    /**
     * 获取当前样式
     * @return 当前样式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     *
     * @param colors 颜色数组
     */
    void setPrimaryColors(int ... colors);

    /**
     * 释放
     * @param isDragging 是否被拖动
     * @param percent 下拉百分比
     * @param offset  下拉的偏移量
     * @param height 高度
     * @param extendHeight 扩展高度
     */
    void onReleased(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /**
     * 开始动画
     * @param animator 动画接口
     * @param height  高度
     * @param extendHeight 扩展高度
     */
    void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout animator, int height, int extendHeight);

    /**
     * 开始刷新
     * @param layout 刷新布局
     * @param height 高度
     * @param extendHeight 扩展高度
     */
    void onStartRefresh(SmartRefreshLayout layout, int height, int extendHeight);

    /**
     * 刷新完成回调
     *
     * @param kernel RefreshKernel
     * @param success 是否成功
     */
    int onFinish(RefreshKernel kernel, boolean success);

    /**
     * 初始化
     * @param kernel RefreshKernel
     * @param height 高度
     * @param extendHeight 扩展高度
     */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * 视图被移动
     * @param offset  偏移量
     * @param percent 百分比
     * @param height  高度
     */
    void onMoving(int offset, float percent, int height);

    /**
     * 状态切换
     * @param layout 刷新布局
     * @param oldState 切换前状态
     * @param newState 切换后新状态
     */
    void onStateChanged(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState);

    /**
     * 是否支持水平拖动
     * @return bool 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();
}
