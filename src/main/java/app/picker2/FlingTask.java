/*
 * A TimerTask that scrolls a WheelView by a tenth of the remaining offset on each tick and posts
 * 1000 to the wheel's handler after each move. When the offset is spent, or a non-looping wheel
 * reaches its first or last item, it cancels the wheel's scheduled task and posts 3000 instead.
 */
package app.picker2;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 逐步滚动指定的偏移量,执行结束时通知选中项
 */
public final class FlingTask extends TimerTask {

    public final WheelView wheelView;
    /**
     * 初始偏移量
     */
    public final int initialVelocity;
    /**
     * 剩余偏移量
     */
    public int velocity;

    /**
     * 每次滑动y轴距离
     */
    public int step;

    public FlingTask(WheelView wheelView, int velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;

        //标记第一次执行
        velocity = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }

        //逐渐减速
        step = (int) (0.1F * velocity);
        if (step == 0) {
            if (velocity < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            //通知选中
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        //滚动
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

        //不循环的时候
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            // The bounds are relative to the start item: initPosition 2, itemHeight 50 and 10
            // items give top -100 and bottom 350.
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // The step that crossed the limit is undone before stopping.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        //通知刷新
        wheelView.getHandler().sendEmptyMessage(1000);
        velocity = velocity - step;
    }
}
