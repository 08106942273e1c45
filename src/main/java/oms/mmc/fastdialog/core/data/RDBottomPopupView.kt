/*
 * Bottom-sheet popup base that inflates implLayoutId through DataBindingUtil into the bottom popup
 * container. It exposes the result as binding of type DB for subclasses.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 *
 * @param DB DataBinding.
 */
open class RDBottomPopupView<DB : ViewDataBinding> protected constructor(context: Context) :
    BottomPopupView(context) {

    lateinit var binding: DB

    final override fun addInnerContent() {
        val inflater = LayoutInflater.from(context)
        // With attachToParent false, the container only supplies layout params, so the root is
        // added explicitly afterwards. The null argument means no DataBindingComponent is used,
        // and the cast to DB is unchecked.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            implLayoutId,
            bottomPopupContainer,
            false,
            null
        ) as DB

        bottomPopupContainer.addView(binding.root)
    }
}
