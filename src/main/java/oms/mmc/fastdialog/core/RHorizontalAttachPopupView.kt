package oms.mmc.fastdialog.core

import androidx.viewbinding.ViewBinding

/**
 *
 * @param VB ViewBinding
 */
open class RHorizontalAttachPopupView<VB : ViewBinding> : RAttachPopupView<VB>()
