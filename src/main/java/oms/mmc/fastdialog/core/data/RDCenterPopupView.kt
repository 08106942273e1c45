/*
 * Center popup base exposing a lateinit data binding that subclasses must assign before reading
 * it.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *
 * @param DB DataBinding.
 */
open class RDCenterPopupView<DB : ViewDataBinding>(context: Context) : CenterPopupView(context) {

    lateinit var binding: DB
}
