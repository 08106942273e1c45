/*
 * Drawer popup base exposing a lateinit viewBinding that subclasses must assign before reading it.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.DrawerPopupView

/**
 *
 * @param VB ViewBinding
 */
open class RDrawerPopupView<VB : ViewBinding>(context: Context) : DrawerPopupView(context) {

    lateinit var viewBinding: VB
}
