package oms.mmc.fastdialog.core.data

import android.content.Context
import androidx.databinding.ViewDataBinding

/**
 *
 * @param DB DataBinding.
 */
open class RDHorizontalAttachPopupView<DB : ViewDataBinding>(context: Context) : RDAttachPopupView<DB>(context)
