/*
 * Every step receives a PayCallbackModel with the page's pay parameters, current order and applied
 * coupon, any of which may still be unset.
 */
package com.talvavan.pay.callback;

import com.talvavan.pay.model.PayCallbackModel;

/**
 * Lets the app follow the checkout page: shown, closed, paid, and the pay button pressed.
 */
public interface PayInfoCallback {
    void onPayViewCreated(PayCallbackModel payCallbackModel);

    void onPayViewDestroy(PayCallbackModel payCallbackModel);

    void onPaySuccess(PayCallbackModel payCallbackModel);

    void onPayBtnClick(PayCallbackModel payCallbackModel);
}
