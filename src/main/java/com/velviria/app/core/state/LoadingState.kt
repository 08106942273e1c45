package com.velviria.app.core.state

/**
 * 分页状态
 *
 */
enum class LoadingState {
    /** 未开始加载 */
    NONE,
    /** 加载中 */
    LOADING,
    /** 加载成功 */
    SUCCESS,
    /** 加载错误 */
    ERROR,
}
