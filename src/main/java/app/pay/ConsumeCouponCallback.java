/*
 * Logs the outcome of consuming a coupon at error level: the response text on success and the
 * error message on failure; finishing does nothing.
 */
package app.pay;

import gson.error.FailingConstructor;
import app.security.RequestCallback;
import oms.mmc.util.LogUtil;

public final class ConsumeCouponCallback extends RequestCallback {

    @Override
    public final void onSuccess(Object response) {
        LogUtil.e("消耗优惠券成功：" + (String) response);
    }

    @Override
    public final void onError(FailingConstructor error) {
        LogUtil.e("消耗优惠券失败：" + error.message);
    }

    @Override
    public final void onFinish() {

    }
}
