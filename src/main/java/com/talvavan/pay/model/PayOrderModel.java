/*
 * Holds an order as Gson reads it, with its product list wrapped in a ResultModel and its pay
 * addresses keyed by channel mark.
 */
package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * An order of the pay server, with its products.
 */
public class PayOrderModel implements Serializable {

    @SerializedName("order_id")
    private String orderId;
    private String subject;
    /**
     * A boxed Float, so an absent amount stays null, while originalAmount falls back to 0.
     * Unboxing a null amount throws NullPointerException.
     */
    private Float amount;
    @SerializedName("original_amount")
    private float originalAmount;
    private String currency;
    /**
     * Absent means false, so isPay reports unpaid until the server sends true.
     */
    private boolean paid;
    private ResultModel<PayPointModel> products;
    @SerializedName("module")
    private PayModule payModule;
    @SerializedName("pay_urls")
    private Map<String, String> payUrls;

    public String getOrderId() { return orderId; }
    public String getSubject() { return subject; }
    public Float getAmount() { return amount; }
    public float getOriginalAmount() { return originalAmount; }
    public String getCurrency() { return currency; }
    public ResultModel<PayPointModel> getProducts() { return products; }
    public PayModule getPayModule() { return payModule; }

    /** The order is paid once the server marks it so. */
    public boolean isPay() {
        return paid;
    }

    /** The pay page address for one pay method (the channel mark), or null. */
    public String getPayUrlByPayMethod(String payMethod) {
        // Returns null both when pay_urls was absent and when it has no entry for that mark. For
        // example, with only a paypal_app entry, a lookup of google_iap gives null.
        return payUrls == null ? null : payUrls.get(payMethod);
    }

    /**
     * The module the order was bought in.
     */
    public static class PayModule implements Serializable {

        private String title;

        public String getTitle() { return title; }
    }
}
