package oms.mmc.fastdialog.core

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PositionPopupView

/**
 *
 * @param VB ViewBinding
 */
open class RPositionPopupView<VB : ViewBinding>(context: Context) : PositionPopupView(context) {

    /**
     * Nothing here assigns it, so reading it before a subclass does throws.
     */
    lateinit var viewBinding: VB

    /** Runs once, when the popup is first created. */
    open fun onFirstResume() {
    }

    override fun onCreate() {
        super.onCreate()
        onFirstResume()
    }
}
