/*
 * Copies the order id reported to onResult into the controller's current payParams; it ignores the
 * state code and does nothing when no params are set.
 */
package oms.mmc.pay;

/**
 * 用于更新订单
 */
public final class PayOrderUpdater implements MMCPayController.PayResultCallback {
	public final MMCPayController controller;

	public PayOrderUpdater(MMCPayController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(int stateCode, String orderId) {
		PayIntentParams params = controller.payParams;
		if (params != null) {
			params.orderId = orderId;
		}
	}
}
