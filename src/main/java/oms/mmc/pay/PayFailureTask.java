/*
 * Same shape as FreeOrderTask, but for failure: run() reads controller.payFragment when it
 * executes and does nothing if none is attached. A PayUiCallback fragment is only told to retry.
 * Any other PayFragment is driven through its own fields and dialogs.
 */
package oms.mmc.pay;

/**
 * Posted by MMCPayController.postPayResult: shows a failed payment on the pay screen. A fragment
 * that implements PayUiCallback handles it itself (retry).
 */
public final class PayFailureTask implements Runnable {
    public final MMCPayController controller;
    public final String orderId;
    public final String productId;
    public final String serviceId;
    public final MMCPayController.ServiceContent serviceContent;

    public PayFailureTask(MMCPayController controller, String orderId, String productId, String serviceId,
                          MMCPayController.ServiceContent serviceContent) {
        this.controller = controller;
        this.orderId = orderId;
        this.productId = productId;
        this.serviceId = serviceId;
        this.serviceContent = serviceContent;
    }

    @Override
    public final void run() {
        PayFragment fragment = controller.payFragment;
        if (fragment == null) {
            return;
        }
        if (fragment instanceof MMCPayController.PayUiCallback) {
            ((MMCPayController.PayUiCallback) fragment).onPayRetry();
        } else {
            // The failure code is set before the dialogs change, so it already holds while the
            // fail dialog shows. The progress dialog is dismissed before the fail dialog appears.
            fragment.resultCode = PayIntentParams.PAY_STATUS_FAIL;
            fragment.dialogHelper.dismissDialog(fragment.progressDialog);
            fragment.showFailDialog();
        }
    }
}
