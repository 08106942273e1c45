/*
 * Three callbacks through which a payment outcome arrives: a cancellation, a result with its order
 * id, and a free order.
 */
package app.pay;

/**
 * What a payment SDK helper (Alipay, WeChat, UnionPay) reports its outcome to; MMCPayController's
 * ControllerPayCallback is the one implementation.
 */
public interface PayListener {

    void onCancel(String result);

    void onPayResult(String orderId, String payResult);

    void onFreeOrder(String result);
}
