/*
 * Bottom-sheet popup base that inflates a ViewBinding of its generic type into the bottom popup
 * container. It then calls setupViews from onCreate, so subclasses get a single hook for
 * configuring their views.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView
import util.ViewBindingUtil

/**
 *
 * @param VB ViewBinding
 */
open class RBottomPopupView<VB : ViewBinding>(context: Context) : BottomPopupView(context) {

    /**
     * Assigned in addInnerContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    final override fun addInnerContent() {
        val inflater = LayoutInflater.from(context)
        val container: ViewGroup = bottomPopupContainer
        // The !! throws if the helper returns null; the cast to VB is unchecked.
        viewBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container)!! as VB
        container.addView(viewBinding.root)
    }

    /** Sets up the inflated views; runs once, when the popup is first created. */
    open fun setupViews() {
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so the base popup finishes its own creation before subclass
        // setup code runs.
        setupViews()
    }
}
