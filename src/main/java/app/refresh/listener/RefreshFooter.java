package app.refresh.listener;

// 底部刷新样式接口
public interface RefreshFooter extends RefreshComponent {

    /**
     * 加载更多开关
     * @param enabled 开关值
     */
    boolean enableLoadMore(boolean enabled);
}
