/*
 * Installs a MarqueeViewSwitcher's switch animations only after layout, because both slides are
 * sized by the switcher's measured height, which is still 0 before layout. The listener is
 * registered on observedSwitcher's view tree and runs once, so the animations keep the height
 * measured at that moment. Later size changes do not update them.
 */
package app.marquee

import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import com.sj.heartlandx.service.widget.MarqueeViewSwitcher

// 设置 MarqueeViewSwitcher 的初始动画
class MarqueeAnimListener(
    val observedSwitcher: MarqueeViewSwitcher,
    val viewSwitcher: MarqueeViewSwitcher
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 设置显示时的动画，即从下方往上方展示
        val set1 = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(0f, 1f))
            // ABSOLUTE offsets are in pixels; with a height of 60, the new item moves from y=60 to
            // 0 while the old one moves from 0 to -60.
            addAnimation(
                TranslateAnimation(
                    Animation.ABSOLUTE,
                    0f, Animation.ABSOLUTE,
                    0f, Animation.ABSOLUTE,
                    viewSwitcher.height.toFloat(), Animation.ABSOLUTE,
                    0f
                )
            )
            // The enter set also lasts 0 ms, so with both sets at zero the new item replaces the
            // old one with no visible motion.
            duration = 0L
        }

        // 设置消失时的动画，即从当前位置往上方消失
        val set2 = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(1f, 0f))
            addAnimation(
                TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, -viewSwitcher.height.toFloat()
                )
            )
            duration = 0 // 消失时的动画时间设置为0
        }

        // 设置动画
        viewSwitcher.setInAnimation(set1)
        viewSwitcher.setOutAnimation(set2)

        // 移除监听器，避免多次执行
        observedSwitcher.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
