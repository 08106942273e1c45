/*
 * Handles a tap on a coupon row. It rejects the coupon with a toast if its minimum spend is above
 * the fragment's price. Otherwise it works out the price after the coupon and returns that price,
 * the coupon's id, code, title and JSON form as the activity result, then finishes the activity.
 */
package app.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvavan.pay.R;
import com.talvavan.pay.ToastUtils;
import com.talvavan.pay.http.GsonUtil;
import com.talvavan.pay.model.CouponModel;

public final class CouponClickListener implements AdapterView.OnItemClickListener {

    public final CouponFragment fragment;

    public CouponClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        float price;
        CouponFragment fragment = this.fragment;

        CouponModel model = fragment.adapter.coupons.get(i);
        CouponModel.ScopeModel scope = model.getScope();
        // With a minimum amount of 100 and a price of 80, the toast is shown and no result is set.
        if (scope.getAmount() > fragment.price) {
            String amount = fragment.priceFormat.format(scope.getAmount());
            String text = fragment.getString(R.string.pay_coupon_check, fragment.currency, amount);
            ToastUtils.show(fragment.getActivity(), text);
            return;
        }


        String type = model.getType();
        float discountRate;

        if ("random".equals(type)) {
            // Taking the max of the two differences caps the saving at maxSave. With price 50,
            // save 8 and maxSave 5, the result is max(42, 45) = 45.
            price = Math.max(fragment.price - model.getSave(), fragment.price - model.getMaxSave());
        } else {
            if ("discount".equals(type)) {
                // Here the discount is divided by 100 to give a rate, so 85 becomes 0.85. With
                // price 200 and maxSave 20, the result is max(170, 180) = 180.
                discountRate = model.getDiscount() == 0F ? 0.0F : model.getDiscount() / 100;

                price = Math.max(fragment.price * discountRate, fragment.price - model.getMaxSave());
                // A positive price under one cent is raised to 0.01; zero and negative results are
                // left unchanged.
                if (price > 0 && price < 0.01F) {
                    price = 0.01F;
                }
            } else if ("save".equals(type)) {
                price = Math.max(fragment.price - model.getSave(), fragment.price - model.getMaxSave());
            } else {
                // Unknown coupon types keep the original price.
                price = fragment.price;
            }
        }

        String scopeId = scope.getCouponId();
        String code = model.getCode();
        String title = model.getName();

        Intent intent = new Intent();
        intent.putExtra("KEY_COUPON_ID", scopeId);
        intent.putExtra("KEY_COUPON_CODE", code);
        intent.putExtra("KEY_COUPON_TITLE", title);
        intent.putExtra("KEY_PRICE", price);
        String json = GsonUtil.gson.toJson(model);
        intent.putExtra("KEY_MODEL", json);

        // -1 is Activity.RESULT_OK, so the caller receives the extras set above.
        fragment.getActivity().setResult(-1, intent);
        fragment.getActivity().finish();
    }

}
