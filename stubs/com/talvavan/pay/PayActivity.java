// Stand-in for the maker's pay library screen (com.talvavan.pay.PayActivity): hosts PayFragment with the
// extras PayParams.startPay put on the Intent; PayFragment sets the result and finishes.
package com.talvavan.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PayActivity extends FragmentActivity {
    // PayParams.COM_MMC_PAY_INTENT_REQ_CODE
    public static final int requestCode = 567;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            // By name: the stand-in does not depend on the app's pay module at compile time.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), "com.talvavan.pay.PayFragment");
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    /** PayFragment starts the coupon page from this activity (request 785): its answer goes on to the fragment. */
    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) fragment.onActivityResult(requestCode, resultCode, data);
    }
}
