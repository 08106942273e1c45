/*
 * Attach-style popup base that inflates implLayoutId through DataBindingUtil into the attach popup
 * container. It exposes the result as binding of type DB for subclasses.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.AttachPopupView

/**
 *
 * @param DB DataBinding.
 */
open class RDAttachPopupView<DB : ViewDataBinding> protected constructor(context: Context) :
    AttachPopupView(context) {

    lateinit var binding: DB

    final override fun addInnerContent() {
        val inflater = LayoutInflater.from(context)
        // With attachToParent false, the container only supplies layout params, so the root is
        // added explicitly afterwards. The null argument means no DataBindingComponent is used,
        // and the cast to DB is unchecked.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            implLayoutId,
            attachPopupContainer,
            false,
            null
        ) as DB

        attachPopupContainer.addView(binding.root)
    }
}
