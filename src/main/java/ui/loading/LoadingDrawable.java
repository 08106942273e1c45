/*
 * Spinner drawable that draws twelve spokes around its centre with rising alpha and turns them in
 * 30 degree jumps, driven by an endlessly repeating animator. start and stop attach and detach the
 * drawable as that animator's update listener.
 */
package ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class LoadingDrawable extends ColorPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;

    /**
     * Size the spoke path was last built for; a change makes draw rebuild it.
     */
    public int lastWidth = 0, lastHeight = 0;
    public int rotation = 0;
    public final Path spokePath = new Path();

    {
        // A null interpolator gives a linear sweep from 30 to 3600 over ten seconds, so ten turns
        // at one per second, restarting forever.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000L);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The spoke is a capsule from 5r to r inside the right edge and vertically centred; e.g.
        // width 220 gives r = 10, with circles at x = 170 and x = 210 joined by a rect 20 high.
        float radius = Math.max(1f, (float) width / 22f);

        if (lastWidth != width || lastHeight != height) {
            spokePath.reset();
            spokePath.addCircle((float) width - radius, (float) height / 2f, radius, Path.Direction.CW);
            spokePath.addRect((float) width - radius * 5f, (float) height / 2f - radius, (float) width - radius, (float) height / 2f + radius, Path.Direction.CW);
            spokePath.addCircle((float) width - radius * 5f, (float) height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate((float) rotation, (float) width / 2f, (float) height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per spoke and overwrites any setAlpha value on every draw; each
            // spoke is turned 30 degrees further, so twelve cover the full circle.
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30f, (float) width / 2f, (float) height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when starting, so repeated start calls never register it
            // twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel, so the drawable gets no further updates and
            // keeps its last rotation.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Integer division snaps the value to a multiple of 30, e.g. 1234 becomes 1230, so the
        // spokes jump one whole spoke position at a time.
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

}
