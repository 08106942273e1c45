/*
 * Maps each frame's progress to the breathing tip in MeditateActivity's view model: inhale up to
 * inhaleEnd, hold up to holdEnd, and exhale until the end.
 */
package com.sj.heartlandx.ui.activity

import android.animation.ValueAnimator
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R

class MeditationBreathAnimatorListener(
  private val activity: MeditateActivity,
  private val inhaleEnd: Float,
  private val holdEnd: Float
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The ranges share endpoints and the first match wins, so a fraction exactly equal to
    // inhaleEnd shows the inhale text.
    activity.viewModel.tipText.value = when (animation.animatedFraction) {
        in 0.0f..inhaleEnd -> {
          R.string.app_meditate_in_breath.getStringRes()
      }

        in inhaleEnd..holdEnd -> {
          R.string.app_meditate_hold_breath.getStringRes()
      }

        in holdEnd..1.0f -> activity.getString(R.string.app_meditate_out_breath)

      else -> ""
    }
  }
}
