/*
 * Plain holder filled through its setters, and every field stays null until it is set. The getters
 * return the same objects that were set, not copies. Unlike the models it holds, it is not
 * Serializable.
 */
package com.talvavan.pay.model;

/**
 * What the checkout page hands to PayInfoCallback: its pay parameters, the current order and the
 * applied coupon.
 */
public class PayCallbackModel {

    private PayParams payParams;
    private PayOrderModel payOrderModel;
    private CouponModel couponModel;

    public PayParams getPayParams() { return payParams; }
    public void setPayParams(PayParams payParams) { this.payParams = payParams; }
    public PayOrderModel getPayOrderModel() { return payOrderModel; }
    public void setPayOrderModel(PayOrderModel payOrderModel) { this.payOrderModel = payOrderModel; }
    public CouponModel getCouponModel() { return couponModel; }
    public void setCouponModel(CouponModel couponModel) { this.couponModel = couponModel; }
}
