package app.refresh.listener;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 内核接口
 */
@SuppressWarnings({"unused"})
public interface RefreshKernel {
    /**
     * 获取刷新布局
     * @return 刷新布局
     */
    SmartRefreshLayout getRefreshLayout();

    /**
     * 获取布局
     * @return 布局
     */
    ViewGroup getLayout();

    /**
     * 获取刷新状态
     * @return 获取刷新状态
     */
    RefreshState getState();
}
