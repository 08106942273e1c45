/*
 * Runs a timed meditation session and returns the mode and remaining time to whoever started it.
 * start puts the type and duration into the intent. The result reaches resultCallback only when a
 * FragmentActivity and a launcher are available; otherwise the screen opens with no callback. The
 * view model's tickFlow drives the screen: a MediaStartEvent restarts a breathing scale animation
 * on leftIcon, and a TickFinishEvent closes the activity. The running animator is kept as
 * leftIcon's tag so that later events and onDestroy can cancel it. rightIcon shows a blurred
 * snapshot of headerLayout, taken once the header has a height.
 */
package com.sj.heartlandx.ui.activity

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Lifecycle
import androidx.core.content.IntentCompat
import screen.BaseBindingActivity
import app.image.BlurTransformation
import app.result.ActivityResultHelper
import com.bumptech.glide.Glide
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.getFragmentActivity
import com.velviria.app.core.expansion.doRepeatOnLifecycle
import com.velviria.app.core.expansion.setEdgeToEdge
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.ui.vm.MeditationVm
import kotlinx.coroutines.flow.FlowCollector
import ui.binding.ActivityMeditateBinding

class MeditateActivity : BaseBindingActivity<ActivityMeditateBinding>() {
    companion object {
        fun start(context: Context, type: MeditateMode, duration: Long, resultCallback: (MeditateMode?, Long) -> Unit) {
            val intent = context.createIntent(MeditateActivity::class.java).apply {
                putExtra("extra_type", type)
                putExtra("extra_duration", duration)
            }
            val fragmentActivity = context.getFragmentActivity()
            if (fragmentActivity != null) {
                val launcher = ActivityResultHelper.register(fragmentActivity)
                if (launcher != null) {
                    launcher.launch(intent) { result ->
                        val data = result.data
                        resultCallback(
                            data?.let { IntentCompat.getSerializableExtra(it, "extra_type", MeditateMode::class.java) },
                            data?.getLongExtra("extra_duration", 0L) ?: 0L
                        )
                    }
                    // Returning here keeps the fallback startActivity from opening the screen a
                    // second time.
                    return
                }
            }
            context.startActivity(intent)
        }
    }

    val viewModel by viewModels<MeditationVm>()

    override fun finish() {
        // The result is set before super.finish, so every exit through finish, including the early
        // one in initData, reports RESULT_OK with the view model's mode and remaining millis.
        val data = Intent()
        data.putExtra("extra_type", viewModel.modeType)
        data.putExtra("extra_duration", viewModel.getRemainingMillis())
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    override fun initView() {
        val headerLayout = binding.headerLayout
        // drawToBitmap needs a laid-out view. Before layout the height is 0, so a listener waits
        // for a real size instead.
        if (headerLayout.height > 0) {
            val bitmap = binding.headerLayout.drawToBitmap()
            Glide.with(binding.rightIcon)
                .load(bitmap).transform(BlurTransformation(15, 2)).into(binding.rightIcon)
        } else {
            headerLayout.viewTreeObserver.addOnGlobalLayoutListener(BgLayoutListener(headerLayout, this))
        }

        doRepeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.tickFlow.collect(ProgressFlowCollector(this@MeditateActivity))
        }
    }

    override fun onDestroy() {
        // Cancelling the tagged animator stops its update listener from reaching this activity
        // after it is destroyed.
        binding.leftIcon.getTag(binding.leftIcon.id)
            ?.run { this as? ObjectAnimator }?.cancel()
        super.onDestroy()
    }

    override fun initData(binding: ActivityMeditateBinding) {
        window.setEdgeToEdge(false)
        viewModel.registerLoadingDialog(this)
        // If the type is missing or the duration is 0 or less, the code falls through to finish
        // and the screen closes at once.
        IntentCompat.getSerializableExtra(intent, "extra_type", MeditateMode::class.java)?.run {
            val duration = intent.getLongExtra("extra_duration", 0L)
            if (duration > 0) {
                viewModel.init(this, duration)
                binding.vm = viewModel
                return
            }
        }
        finish()
    }

    private class ProgressFlowCollector<T>(private val activity: MeditateActivity) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            when (value) {
                is MeditationVm.MeditationEvent.MediaStartEvent -> {
                    val mode = value.mode
                    activity.binding.leftIcon.apply {
                        val animator = getTag(id) as? ObjectAnimator
                        // The previous breath animator is cancelled before a new one starts, so
                        // two animators never drive the scale together.
                        animator?.cancel()
                        visibility = View.VISIBLE
                        scaleX = 0.79365f
                        scaleY = 0.79365f
                        // One breathing cycle: grow while inhaling, hold, shrink while exhaling
                        val frame2 = mode.inBreathDuration
                        val frame3 = frame2 + mode.holdBreathDuration
                        val duration = frame3 + mode.outBreathDuration
                        val value2 = frame2.toFloat() / duration
                        val value3 = frame3.toFloat() / duration
                        val frame0 = Keyframe.ofFloat(0f, 0.79365f)
                        val frame1 = Keyframe.ofFloat(value2, 1.0f)
                        val frame3Key = Keyframe.ofFloat(value3, 1.0f)
                        // The last keyframe repeats the start scale, so one cycle ends where it
                        // began.
                        val frame4 = Keyframe.ofFloat(1f, 0.79365f)
                        val holder1 = PropertyValuesHolder.ofKeyframe("scaleX", frame0, frame1, frame3Key, frame4)
                        val holder2 = PropertyValuesHolder.ofKeyframe("scaleY", frame0, frame1, frame3Key, frame4)
                        val breathAnimator = ObjectAnimator.ofPropertyValuesHolder(this, holder1, holder2).apply {
                            this.duration = duration.toLong()
                            this.interpolator = LinearInterpolator()
                            // Auto-cancel stops any other ObjectAnimator on the same target and
                            // properties when this one starts.
                            setAutoCancel(true)
                            // The listener gets both fraction boundaries, so it can tell inhale,
                            // hold and exhale apart from the animated fraction.
                            addUpdateListener(MeditationBreathAnimatorListener(activity, value2, value3))
                        }
                        breathAnimator.start()
                        // Storing the animator under the view's own id lets the next start event
                        // and onDestroy find it.
                        setTag(id, breathAnimator)
                    }
                }
                is MeditationVm.MeditationEvent.TickFinishEvent -> {
                    activity.finish()
                }
            }
        }
    }

    private class BgLayoutListener(
        private val layout: ConstraintLayout,
        private val activity: MeditateActivity,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout can fire before the header has a height. Returning early keeps the
            // listener registered until it does.
            if (layout.height <= 0) return
            activity.apply {
                val bitmap = binding.headerLayout.drawToBitmap()
                Glide.with(binding.rightIcon)
                    .load(bitmap).transform(BlurTransformation(15, 2)).into(binding.rightIcon)
            }
            // The listener removes itself after the first snapshot, so the blur is not redone on
            // every later layout pass.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
