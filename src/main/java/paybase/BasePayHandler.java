/*
 * All three outcomes make the same onPayEnd call, so the page cannot tell retry, cancel and finish
 * apart. With no bridge set, each one does nothing.
 */
package paybase;

import oms.mmc.pay.MMCPayController;
import oms.mmc.web.WebBridge;

/**
 * Base of a web page's pay result handler: however the pay screen ends (finished, cancelled, to be
 * retried), the page that started the payment is told through its bridge.
 */
public class BasePayHandler implements MMCPayController.PayUiCallback {
    /** The bridge of the page the handler's fragment shows (set when the fragment adds it). */
    public WebBridge bridge;

    @Override
    public void onPayRetry() {
        if (bridge != null) bridge.onPayEnd();
    }

    @Override
    public void onPayCancel() {
        if (bridge != null) bridge.onPayEnd();
    }

    @Override
    public void onPayFinish() {
        if (bridge != null) bridge.onPayEnd();
    }
}
