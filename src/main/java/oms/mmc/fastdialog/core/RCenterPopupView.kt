/*
 * Center popup base exposing a lateinit viewBinding that subclasses must assign before reading it.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *
 * @param VB ViewBinding
 */
open class RCenterPopupView<VB : ViewBinding>(context: Context) : CenterPopupView(context) {

    lateinit var viewBinding: VB
}
