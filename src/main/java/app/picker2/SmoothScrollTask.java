/*
 * A TimerTask that scrolls a WheelView with a decaying velocity. Each tick moves totalScrollY by
 * velocity/100 pixels, against the sign of velocity, posts 1000, and moves velocity 20 toward
 * zero. Once |velocity| is 20 or less, it cancels the wheel's scheduled task and posts 2000. On a
 * non-looping wheel, hitting the first or last item pins the scroll there and sets velocity to
 * ±40, which the decay takes to ±20, so the task ends on the next tick.
 */
package app.picker2;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public final WheelView wheelView;

    /**
     * 初始速度
     */
    public final float initialVelocity;

    public float velocity;

    public SmoothScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        initialVelocity = velocity;
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        //首次跑，计算实际初速度
        if (velocity == Integer.MAX_VALUE) {
            // The start speed is clamped to ±2000, so one tick moves at most 20 pixels.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }

        //速度太小,结束
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            //通知平滑滚动
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Integer division means speeds below 100 in magnitude move nothing while they still
        // decay.
        int i = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);

        //不循环的处理
        if (!wheelView.isLoop()) {

            //item单位
            float itemHeight = wheelView.getItemHeight();

            //顶部第一个item
            float top = -wheelView.getInitPosition() * itemHeight;
            //底部最后item
            float bottom = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;

            // Within a quarter item of an end, that limit becomes the position before this step
            // (total plus i), so a step that went further past it is undone below.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                top = wheelView.getTotalScrollY() + i;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }

            //最顶部，或最底部反弹
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        //通知刷新
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
