package oms.mmc.fastdialog.core

import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.DrawerPopupView

/**
 *
 * @param VB ViewBinding
 */
open class RDrawerPopupView<VB : ViewBinding> : DrawerPopupView() {

    /**
     * Nothing here assigns it, so reading it before a subclass does throws.
     */
    lateinit var viewBinding: VB
}
