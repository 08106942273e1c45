/*
 * Sits between the order request and the payment clients. The reply content goes to one of three
 * clients, chosen by MMCPayController.currentFlow, together with the controller's listeners,
 * through which that client reports the outcome. Every other path, whether an unknown flow, a
 * thrown exception or a failed request, ends in controller.postPayResult.
 */
package oms.mmc.pay;

import androidx.fragment.app.FragmentActivity;

import app.pay.alipay.AlipayOrderProcessor;
import app.pay.wechat.WxPayHandler;
import app.pay3.UnionPayNotifier;
import app.security.RequestCallback;

import gson.error.FailingConstructor;

import oms.mmc.util.LogUtil;

/**
 * The reply to MMCPayController.startPay's order request: hands the signed order to the current
 * flow's payment client (pay mode ids 1 Alipay, 2 WeChat, 3 UnionPay). Any other flow, a failed
 * request or an unreadable order reports a failed payment.
 */
public final class PayResultHandler extends RequestCallback {
    public final MMCPayController controller;
    public final FragmentActivity activity;
    public final String orderContent;

    public PayResultHandler(MMCPayController controller, FragmentActivity activity, String orderContent) {
        this.controller = controller;
        this.activity = activity;
        this.orderContent = orderContent;
    }

    @Override
    public final void onSuccess(Object response) {
        String content = (String) response;
        try {
            // currentFlow is static, so the flow in force when the reply arrives picks the client,
            // not the flow in force when the order was sent.
            if (MMCPayController.currentFlow == MMCPayController.MMCPayFlow.ALIPAY) {
                AlipayOrderProcessor.processOrder(activity, controller.payManager, content, 1, controller.listeners);
            } else if (MMCPayController.currentFlow == MMCPayController.MMCPayFlow.WECHAT) {
                // This client needs a signer that the controller builds for this activity.
                WxPayHandler.handleOrderPayload(activity, controller.getWxPaySigner(activity), content, 2, false,
                        controller.listeners);
            } else if (MMCPayController.currentFlow == MMCPayController.MMCPayFlow.UNIONPAY) {
                UnionPayNotifier.handleNotification(activity, controller.orderHelper, content, 3, controller.listeners);
            } else {
                // With no matching flow, the order id parsed from the reply is posted, and the
                // other three arguments are null.
                controller.postPayResult(PayHelper.parseOrderId(content), null, null, null);
            }
        } catch (Exception e) {
            // Anything thrown by a client or by the id parsing is caught here, then posted as a
            // result with no order id.
            LogUtil.error("MMCPayController", "[PAY] [Order] 下单返回内容处理出错", e);
            controller.postPayResult(null, null, null, null);
        }
    }

    @Override
    public final void onError(FailingConstructor error) {
        controller.postPayResult(null, null, null, null);
    }

    /**
     * Nothing is left to do on finish: every path above has already posted a result or handed the
     * order to a client.
     */
    @Override
    public final void onFinish() {
    }
}
