/*
 * Drawer popup base exposing a lateinit data binding that subclasses must assign before reading
 * it.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.DrawerPopupView

/**
 *
 * @param DB DataBinding.
 */
open class RDDrawerPopupView<DB : ViewDataBinding>(context: Context) : DrawerPopupView(context) {

    lateinit var binding: DB
}
