package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * 页面标题栏的 content lambda 合集：档案管理与设置。
 */
internal object PageHeaderComposables {
    /**
     * Wraps dispatcher id 0, the 档案管理 title branch.
     */
    @JvmField
    val archiveManagementLambda: ComposableLambdaImpl = ComposableLambdaImpl(PageLambdaDispatcher(0), 574018684, false)

    /**
     * Wraps dispatcher id 1, the 设置 title branch.
     */
    @JvmField
    val settingsLambda: ComposableLambdaImpl = ComposableLambdaImpl(PageLambdaDispatcher(1), -1705574234, false)
}
