package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.picker2.SmoothScrollTask;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

/**
 * 滚动惯性处理事件
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    /**
     * @param wheelView 拨轮视图
     */
    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Only the vertical velocity is used. The task repeats every 5 ms with no initial delay, and
     * its future is kept in wheelView.mFuture. Returning true consumes the fling.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.cancelFuture();
        wheelView.mFuture = wheelView.mExecutor.scheduleWithFixedDelay(new SmoothScrollTask(wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS);
        return true;
    }
}
