/*
 * Switches the indicator between titles by fading it out during the first half of the transition
 * and fading it in during the second.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.anim.LerpUtils;

import com.google.android.material.tabs.TabLayout;

/**
 * 选项卡指示器渐隐渐现动效
 */
public final class FadeTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {

    @Override
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable tabIndicator) {
        // Bounds come from startTitle below fraction 0.5 and from endTitle from 0.5 on. The alpha
        // fraction is scaled to 0–255 and truncated, so 0.5 gives 127.
        RectF targetIndicator = com.google.android.material.tabs.a_2.a(tabLayout, fraction < 0.5f ? startTitle : endTitle);
        float alpha = fraction < 0.5f ?
            LerpUtils.lerpInRange(1f, 0f, 0, 0.5f, fraction) :
            LerpUtils.lerpInRange(0f, 1f, 0.5f, 1f, fraction);

        tabIndicator.setBounds((int) targetIndicator.left, tabIndicator.getBounds().top, (int) targetIndicator.right, tabIndicator.getBounds().bottom);
        tabIndicator.setAlpha((int) (alpha * 255));
    }
}
