/*
 * Status view for the load-failed state that inflates its layout once and keeps the binding for
 * later message and retry updates.
 */
package app.statusview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import app.config.StatusViewProvider
import app.ui.layout.StatusEmptyBinding

/**
 * 加载失败状态视图
 *
 * 展示错误信息，点击容器可重试。
 */
class ErrorStatusView : StatusViewProvider {

    /**
     * Null until createView runs, so showMessage and setRetryListener called earlier have no
     * effect.
     */
    var binding: StatusEmptyBinding? = null

    override fun setRetryListener(listener: View.OnClickListener?) {
        binding?.container?.setOnClickListener(listener)
    }

    override fun showMessage(message: String) {
        binding?.errorHint?.text = message
    }

    override fun createView(context: Context, parent: MultipleStatusView): View {
        // Later calls reuse the first binding and return the same root view; inflation passes
        // false, so the view is not added to parent here.
        if (binding == null) {
            binding = StatusEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return binding!!.root
    }
}
