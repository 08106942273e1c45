/*
 * The request callbacks only record the outcome in paid, and onFinish acts on it. onFinish
 * dismisses the progress dialog, then finishes with success or shows the failure, based on paid.
 * paid starts false, so a finish with no recorded success counts as unpaid.
 */
package oms.mmc.pay;

import android.app.ProgressDialog;

import app.security.RequestCallback;

import gson.error.FailingConstructor;

/**
 * The WeChat order check run on return to the pay screen: status 1 means the order is paid and
 * the screen finishes with success; anything else, or a failed request, shows the fail dialog.
 */
public final class PayOrderCallback extends RequestCallback {
    public final PayFragment fragment;
    public final ProgressDialog dialog;
    public boolean paid;

    public PayOrderCallback(PayFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object response) {
        // Any status other than 1 counts as unpaid, including the 0 from an empty or unreadable
        // reply.
        paid = PayApi.parseResponse((String) response).status == 1;
    }

    @Override
    public final void onError(FailingConstructor error) {
        paid = false;
    }

    @Override
    public final void onFinish() {
        // The dialog is dismissed before the attachment check, so it closes even when the fragment
        // has left its activity; in that case nothing else runs.
        fragment.dialogHelper.dismissDialog(dialog);
        if (fragment.getActivity() == null) {
            return;
        }
        if (paid) {
            fragment.updatePrizeStatus(fragment.payParams.orderId);
        } else {
            fragment.showFailDialog();
        }
    }
}
