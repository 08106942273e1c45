package oms.mmc.fastdialog.core

import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *
 * @param VB ViewBinding
 */
open class RCenterPopupView<VB : ViewBinding> : CenterPopupView() {

    /**
     * Nothing here assigns it, so reading it before a subclass does throws.
     */
    lateinit var viewBinding: VB
}
