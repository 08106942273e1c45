/*
 * One-method callback; the receiver casts result to the type it expects.
 */
package com.talvavan.pay;

/**
 * Receives the answer of one pay request (an order, a channel list, coupons, a count ...), or null
 * when the request failed.
 */
public interface CouponLoadCallback {
    void onResult(Object result);
}
