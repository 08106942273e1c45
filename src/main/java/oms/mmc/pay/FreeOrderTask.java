/*
 * A Runnable that holds an order's ids and service content. run() reads the controller's current
 * pay fragment only when it executes, so it acts on whichever fragment is attached at that time.
 */
package oms.mmc.pay;

/**
 * Posted when an order is paid (or free): finishes the pay screen with the success result. A
 * fragment that implements PayUiCallback handles it itself.
 */
public final class FreeOrderTask implements Runnable {
    public final MMCPayController controller;
    public final String orderId;
    public final String productId;
    public final String serviceId;
    public final MMCPayController.ServiceContent serviceContent;

    public FreeOrderTask(MMCPayController controller, String orderId, String productId, String serviceId,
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
        // With no fragment attached, the task does nothing.
        if (fragment == null) {
            return;
        }
        if (fragment instanceof MMCPayController.PayUiCallback) {
            ((MMCPayController.PayUiCallback) fragment).onPayFinish();
        } else {
            // A plain PayFragment takes its own success path, keyed by this task's orderId.
            fragment.updatePrizeStatus(orderId);
        }
    }
}
