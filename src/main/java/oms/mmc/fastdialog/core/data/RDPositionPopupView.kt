/*
 * Position popup base exposing a lateinit data binding that subclasses must assign before reading
 * it.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.PositionPopupView

/**
 *
 * @param DB DataBinding.
 */
open class RDPositionPopupView<DB : ViewDataBinding>(context: Context) : PositionPopupView(context) {

    lateinit var binding: DB
}
