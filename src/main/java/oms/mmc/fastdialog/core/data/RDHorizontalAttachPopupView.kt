package oms.mmc.fastdialog.core.data

import androidx.databinding.ViewDataBinding

/**
 *
 * @param DB DataBinding.
 */
open class RDHorizontalAttachPopupView<DB : ViewDataBinding> : RDAttachPopupView<DB>()
