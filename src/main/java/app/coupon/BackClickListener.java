/*
 * Forwards every click on the view it is attached to into the held PayCouponActivity's
 * onBackPressed, so that view acts as a back button.
 */
package app.coupon;

import android.view.View;

import com.talvavan.pay.coupon.PayCouponActivity;

public final class BackClickListener implements View.OnClickListener {

    public final PayCouponActivity activity;

    public BackClickListener(PayCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
