/*
 * Runs, on the looper of the thread that constructed it, the wheel actions behind the codes the
 * fling and smooth-scroll tasks post.
 */
package app.picker2;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * 1000 刷新UI
     * 2000 平滑滚动
     * 3000 延时通知选中项
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                if (wheelView.onItemSelectedListener != null) {
                    // The listener is read again when the delayed call runs 200 ms later, and it
                    // receives the current item at that moment.
                    wheelView.postDelayed(() -> wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem()), 200L);
                }
                break;
        }
    }
}
