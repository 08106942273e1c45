package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.Composable

/**
 * 页面标题栏的 content lambda 合集：档案管理与设置。
 */
internal object PageHeaderComposables {
    /**
     * The 档案管理 title bar.
     */
    @JvmField
    val archiveManagementLambda: @Composable () -> Unit = { PageTitleBar("档案管理") }

    /**
     * The 设置 title bar.
     */
    @JvmField
    val settingsLambda: @Composable () -> Unit = { PageTitleBar("设置") }
}
