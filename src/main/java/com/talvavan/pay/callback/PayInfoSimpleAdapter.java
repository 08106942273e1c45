/*
 * All four methods have empty bodies, so a step a subclass leaves alone is ignored. The class is
 * abstract, so it is only used through a subclass.
 */
package com.talvavan.pay.callback;

import com.talvavan.pay.model.PayCallbackModel;

/**
 * A PayInfoCallback that ignores every step; subclasses override the steps they follow.
 */
public abstract class PayInfoSimpleAdapter implements PayInfoCallback {
    @Override
    public void onPayViewCreated(PayCallbackModel payCallbackModel) {
    }

    @Override
    public void onPayViewDestroy(PayCallbackModel payCallbackModel) {
    }

    @Override
    public void onPaySuccess(PayCallbackModel payCallbackModel) {
    }

    @Override
    public void onPayBtnClick(PayCallbackModel payCallbackModel) {
    }
}
