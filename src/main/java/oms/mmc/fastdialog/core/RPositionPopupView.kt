package oms.mmc.fastdialog.core

import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PositionPopupView

/**
 *
 * @param VB ViewBinding
 */
open class RPositionPopupView<VB : ViewBinding> : PositionPopupView() {

    /**
     * Nothing here assigns it, so reading it before a subclass does throws.
     */
    lateinit var viewBinding: VB
}
