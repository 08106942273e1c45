/*
 * Status view for the loading state. It inflates a progress layout once and gives its progress bar
 * an indeterminate loading animation.
 */
package app.statusview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.sj.heartlandx.service.R
import app.databinding.LinearStatusBinding
import app.config.StatusViewProvider
import app.click.AppResources

/**
 * 加载中状态视图
 *
 * 展示加载动画和提示文字。
 */
class LoadingStatusView : StatusViewProvider {

    var binding: LinearStatusBinding? = null

    override fun setRetryListener(listener: View.OnClickListener?) {
        // 加载状态不需要重试按钮
    }

    /**
     * Has no effect until createView has created the binding.
     */
    override fun showMessage(message: String) {
        binding?.messageView?.text = message
    }

    override fun createView(context: Context, parent: MultipleStatusView): View {
        if (binding == null) {
            binding = LinearStatusBinding.inflate(LayoutInflater.from(context), parent, false)
            // The drawable is set only on first inflation, and it is loaded through
            // AppResources.getContext() rather than the context passed in.
            binding?.progressBar?.indeterminateDrawable =
                AppResources.getContext().getDrawable(R.drawable.service_anim_loading)
            binding?.progressBar?.isIndeterminate = true
        }
        return binding!!.root
    }
}
