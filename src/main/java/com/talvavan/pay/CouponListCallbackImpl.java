/*
 * Applies the first usable coupon from a loaded list to the owning PayFragment. It skips each
 * coupon whose scope amount exceeds the starting price, computes the discounted price for the
 * first remaining one, updates the fragment's coupon text, id, title, code, discount display and
 * callback model, then returns. Nothing happens if the fragment is not added or the list is null
 * or empty.
 */
package com.talvavan.pay;

import com.talvavan.pay.model.CouponModel;

import java.util.List;

public final class CouponListCallbackImpl implements CouponLoadCallback {

    public final PayFragment owner;

    public CouponListCallbackImpl(PayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object coupons) {
        List<CouponModel> couponModels = (List<CouponModel>) coupons;
        PayFragment current = this.owner;
        float discountAmount;
        if (current.isAdded() && couponModels != null && !couponModels.isEmpty()) {
            // Starting price is the pay price, or the custom amount in custom-amount mode; each
            // coupon's scope amount is compared against this value.
            float amount = current.getPayPrice();
            if (current.isCustomAmount()) {
                amount = current.getPayParams().getCustomAmount();
            }
            for (CouponModel model : couponModels) {
                CouponModel.ScopeModel scope = model.getScope();
                if (scope.getAmount() > amount) {
                    continue;
                }
                String type = model.getType();
                if ("random".equals(type)) {
                    // Keeps the smaller reduction of save and max save: amount 100, save 5 and max
                    // save 20 give max(95, 80) = 95.
                    amount = Math.max(amount - model.getSave(), amount - model.getMaxSave());
                } else if ("discount".equals(type)) {
                    // The discount is stored as a percentage: 80 becomes 0.8, so amount 100 with
                    // max save 10 gives max(80, 90) = 90.
                    float discount = model.getDiscount() == 0.0f ? 0.0f : model.getDiscount() / 100f;
                    //折上折不可超过最大金额
                    discountAmount = Math.max(amount * discount, amount - model.getMaxSave());
                    if (discountAmount > 0) {
                        // A positive result under 0.01, such as 0.004, is raised to 0.01; zero or
                        // negative results are kept as they are.
                        if (discountAmount < 0.01f) {
                            amount = 0.01f;
                        } else {
                            amount = discountAmount;
                        }
                    } else {
                        amount = discountAmount;
                    }
                } else if ("save".equals(type)) {
                    amount = Math.max(amount - model.getSave(), amount - model.getMaxSave());
                }
                String couponText = "已选择：" + model.getName();
                current.couponText.setText(couponText);
                current.setPendingCouponId(scope.getCouponId());
                current.setCouponTitle(model.getName());
                current.setCouponCode(model.getCode());
                float baseAmount = current.getBasePrice();
                if (current.isCustomAmount()) {
                    baseAmount = current.getPayParams().getCustomAmount();
                }
                current.updateDiscount(current.getPriceFormat(), current.getCurrency(), baseAmount, amount, current.getPriceAdjustment());
                current.setCoupon(model);
                if (current.getCallbackModel() != null) {
                    current.getCallbackModel().setCouponModel(model);
                }
                return;
            }
        }
    }
}
