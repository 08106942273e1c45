package com.sj.heartlandx.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import base.BindingActivity
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.setEdgeToEdge
import com.sj.heartlandx.ui.vm.AnswerBookVm
import ui.binding.AnswerBookBinding
import app.adapter.ViewUtils
import androidx.viewbinding.ViewBinding as BindingViewHolder

/**
 * An infinite scale pulse on showAnimView; only one AnimatorSet is kept in animatorSet at a time.
 */
class AnswerBookActivity : BindingActivity() {
    var animatorSet: AnimatorSet? = null
    val viewModel by viewModels<AnswerBookVm>()

    override fun initView() {
        getBinding<AnswerBookBinding>().let {
            // The posted call runs again after layout; each call cancels the previous set first,
            // so only one pulse is left running.
            it.svgaLayout.post {
                startScaleAnimation()
            }
            startScaleAnimation()
            ViewUtils.setOnClickAction({
                startScaleAnimation()
            }, it.answerView)
            ViewUtils.setOnClickAction({
                viewModel.reset()
            }, it.againView)
        }
        viewModel.loading.observe(this) {
            if (it == true) {
                // Only a true loading value stops the SVGA view and clears its frame; false or
                // null changes nothing.
                getBinding<AnswerBookBinding>().svgaView.stopAnimation(true /*clear*/)
            }
        }
    }

    /**
     * 开始缩放动画
     */
    fun startScaleAnimation() {
        val binding = getBinding<AnswerBookBinding>()
        binding.word1View.alpha = 1f
        binding.word2View.alpha = 1f
        binding.word3View.alpha = 0f

        // 立即重置
        binding.showAnimView.scaleX = 1f
        binding.showAnimView.scaleY = 1f

        // 停止旧动画，防止重叠
        stopAnimation()

        // One 3000 ms cycle goes 0.95 → 1.05 → 0.95 linearly, so scale moves 0.1 every 1500 ms.
        // RESTART shows no jump because the start and end values match.
        val targetX = ObjectAnimator.ofFloat(binding.showAnimView, View.SCALE_X, 0.95f, 1.05f, 0.95f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val targetY = ObjectAnimator.ofFloat(binding.showAnimView, View.SCALE_Y, 0.95f, 1.05f, 0.95f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        // 同时启动两个动画
        animatorSet = AnimatorSet().apply {
            playTogether(targetX, targetY)
            start()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // The animators repeat forever, so they must be cancelled here or they would keep driving
        // the views.
        stopAnimation()
        super.onDestroy()
    }

    override fun createViewHolder() = AnswerBookBinding.inflate(layoutInflater)

    override fun bindView(binding: BindingViewHolder) {
        // The activity's view model, not the binding's (still unset) one that `with` would pick.
        val viewModel = viewModel
        with(binding as AnswerBookBinding) {
            window.setEdgeToEdge()
            LoadingViewModel.registerLoadingDialog(viewModel, this@AnswerBookActivity)
            viewModel.setDialog(this@AnswerBookActivity)
            setViewModel(viewModel)
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        animatorSet?.apply {
            removeAllListeners() // 移除监听器
            cancel()             // 取消动画
        }
        // After this, a second stopAnimation call does nothing.
        animatorSet = null
    }
}
