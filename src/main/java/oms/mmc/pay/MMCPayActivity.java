/*
 * Hosts the payment screen. onCreate hides the inherited ad area and bottom bar, then shows a new
 * PayFragment that gets the launching Intent as its arguments. The activity keeps that fragment in
 * payFragment and passes it activity results, back presses, restarts and restored parameters.
 */
package oms.mmc.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.crash.BaseLayoutHolder;
import app.webbrowser.TopBarActivity;

import oms.mmc.R;

/**
 * 这是一个统一支付的封装实现，使用时请记得在自己APP中的Manifest进行注册。
 */
public class MMCPayActivity extends TopBarActivity {
    /**
     * Set only in onCreate; every method that forwards to it checks it for null first.
     */
    public PayFragment payFragment;

    @Override
    public final void onLeftButtonReady(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MMCPayActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public final void onRightButtonReady(Button rightBtn) {
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    public final void onTitleReady(TextView title) {
        title.setText(R.string.com_velviria_pay_act_name);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the fragment unchanged, after the base class has seen it.
        super.onActivityResult(requestCode, resultCode, data);
        if (payFragment != null) {
            payFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        if (payFragment != null) {
            // This runs before super, so any result the fragment sets is in place before the base
            // class handles the back press.
            payFragment.setResultWithParams();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_velviria_frame_layout);
        BaseLayoutHolder holder = adHelper;
        // The pay screen shows no ad and no bottom bar, so the flag and both views are switched
        // off together.
        holder.showAd = false;
        BaseLayoutHolder.setVisible(holder.adView, false);
        BaseLayoutHolder.setVisible(holder.bottomBar, false);

        Intent intent = getIntent();

        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        // With no Intent the fragment is shown without arguments, and the bundle is dropped.
        if (intent != null) {
            // The whole Intent is stored under the params key, not a PayIntentParams.
            bundle.putParcelable(PayIntentParams.COM_MMC_PAY_INTENT_PARAMS, intent);
            fragment.setArguments(bundle);
        }
        payFragment = fragment;
        showFragment(R.id.com_velviria_frame_container, fragment);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (payFragment != null) {
            // onRestart runs when the activity comes back from being stopped, for example after
            // another app was in front, so the fragment's needOrderCheck flag is raised each time.
            payFragment.needOrderCheck = true;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (payFragment != null) {
            // This runs before super restores the fragment. A missing key leaves any params
            // already set.
            PayIntentParams savedParams = (PayIntentParams) savedInstanceState
                    .getParcelable(PayIntentParams.COM_MMC_PAY_INTENT_PARAMS);
            if (savedParams != null) {
                payFragment.payParams = savedParams;
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
}
