package app.dialog

import kotlinx.coroutines.Job

/**
 * 等待弹窗
 */
data class LoadingDialogState(
    val disposable: Job?,
    /**
     * 是否可以取消弹窗
     */
    val cancelEnable: Boolean,
    /**
     * 等待弹窗所展示的信息
     */
    val message: String?,
)
