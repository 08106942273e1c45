package app.picker2;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.k0_2;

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
                wheelView.f(WheelView.ACTION.FLING);
                break;
            case 3000:
                if (wheelView.e != null) {
                    wheelView.postDelayed(new k0_2(8, wheelView), 200L);
                }
                break;
        }
    }
}
