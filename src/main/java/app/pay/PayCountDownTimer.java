/*
 * Counts down in one-second ticks and writes the remaining time to the payment fragment's
 * countdown view, showing "00:00" once it finishes.
 */
package app.pay;

import android.os.CountDownTimer;

import oms.mmc.pay.PayFragment;
import oms.mmc.util.DateFormatUtil;

public final class PayCountDownTimer extends CountDownTimer {

    public final PayFragment payFragment;

    public PayCountDownTimer(PayFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.payFragment =fragment;
    }

    @Override
    public final void onFinish() {
        this.payFragment.countTimeView.setText("00:00");
    }

    // 剩余时间格式化为 mm:ss，超过一小时为 hh:mm:ss，最多显示 99:59:59
    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 3725000 ms gives 3725 s and 62 min, so hours=1, minutes=2 and
        // seconds=3725-3600-120=5, shown as "01:02:05"; anything over 99 hours is capped.
        int seconds = (int)(millisUntilFinished / 1000L);
        String text;
        int minutes;
        if (seconds <= 0) {
            text = "00:00";
        } else {
            minutes = seconds / 60;
            if (minutes < 60) {
                seconds %= 60;
                text = DateFormatUtil.padTwoDigits(minutes) + ":" + DateFormatUtil.padTwoDigits(seconds);
            } else {
                int hours = minutes / 60;
                if (hours > 99) {
                    text = "99:59:59";
                } else {
                    minutes %= 60;
                    seconds -= hours * 3600 + minutes * 60;
                    text = DateFormatUtil.padTwoDigits(hours) + ":" + DateFormatUtil.padTwoDigits(minutes) + ":" + DateFormatUtil.padTwoDigits(seconds);
                }
            }
        }

        this.payFragment.countTimeView.setText(text);
    }
}
