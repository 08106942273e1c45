/*
 * Moves the tab indicator between two titles with its two edges on different eased curves, so it
 * stretches and then contracts.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.anim.LerpUtils;

import com.google.android.material.tabs.TabLayout;

/**
 * 选项卡指示器弹性顺滑动效
 */
public final class ElasticTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {

    @Override
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable tabIndicator) {
        RectF startRect = com.google.android.material.tabs.a_2.a(tabLayout, startTitle);
        RectF endRect = com.google.android.material.tabs.a_2.a(tabLayout, endTitle);
        float leftA, rightA;
        // When moving right, the left edge gets 1 - cos(fraction·π/2) and the right edge gets
        // sin(fraction·π/2), so the leading edge goes first; when moving left the roles swap. At
        // fraction 0.5 the weights are about 0.29 and 0.71.
        if (startRect.left < endRect.left) {
            leftA = (float) (1f - Math.cos(fraction * Math.PI / 2f));
            rightA = (float) Math.sin(fraction * Math.PI / 2f);
        } else {
            leftA = (float) Math.sin(fraction * Math.PI / 2f);
            rightA = (float) (1f - Math.cos(fraction * Math.PI / 2f));
        }
        tabIndicator.setBounds(LerpUtils.lerp((int) startRect.left, leftA, (int) endRect.left), tabIndicator.getBounds().top,
            LerpUtils.lerp((int) startRect.right, rightA, (int) endRect.right), tabIndicator.getBounds().bottom);
    }
}
