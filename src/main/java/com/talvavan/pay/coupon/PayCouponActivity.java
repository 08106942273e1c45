/*
 * Shows the coupon screen. It sets the pay layout and sets up the top bar with a back button, the
 * coupon title and a hidden right button. It then places a CouponFragment in the container and
 * passes the launching intent's extras as the fragment's arguments.
 */
package com.talvavan.pay.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvavan.pay.R;

import app.webbrowser.BaseActivity;
import app.coupon.BackClickListener;
import app.coupon.CouponFragment;

import oms.mmc.widget.MMCTopBarView;

public class PayCouponActivity extends BaseActivity {
    public MMCTopBarView topBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main_activity);
        topBar = findViewById(R.id.pay_top_bar);
        topBar.getLeftButton().setOnClickListener(new BackClickListener(this));
        topBar.getTopTextView().setText(R.string.pay_activity_coupon_title);
        topBar.getRightButton().setVisibility(View.GONE);

        // The extras are null when the intent carries none, and they are handed to
        // Fragment.instantiate as they come.
        Bundle bundle = getIntent().getExtras();

        CouponFragment couponFragment = (CouponFragment) Fragment.instantiate(PayCouponActivity.this,
                CouponFragment.class.getName(), bundle);

        showFragment(R.id.pay_container, couponFragment);
    }
}
