package com.talvavan.pay.model;

/**
 * What the checkout page hands to PayInfoCallback: its pay parameters and the current order.
 */
public class PayCallbackModel {

    private PayParams payParams;
    private PayOrderModel payOrderModel;

    public PayParams getPayParams() { return payParams; }
    public void setPayParams(PayParams payParams) { this.payParams = payParams; }
    public PayOrderModel getPayOrderModel() { return payOrderModel; }
    public void setPayOrderModel(PayOrderModel payOrderModel) { this.payOrderModel = payOrderModel; }
}
