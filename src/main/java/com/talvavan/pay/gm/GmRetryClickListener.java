/*
 * Click handler for GmPayFragment, picked by mode. Mode 0 dismisses the loading dialog and
 * finishes the activity. Any other mode switches the fragment and view to the loading state and
 * reloads the pay channels into a mode-0 GmDataCallback.
 */
package com.talvavan.pay.gm;

import android.view.View;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.LoadStateView;
import com.talvavan.pay.http.PayHttpApi;

public final class GmRetryClickListener implements View.OnClickListener {
    public final int mode;
    public final GmPayFragment manager;

    public GmRetryClickListener(GmPayFragment manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        GmPayFragment fragment;
        switch (this.mode) {
            case 0:
                fragment = this.manager;
                // loadingDialog must be non-null, because it is dismissed without a check.
                fragment.loadingDialog.dismiss();
                ActivityUtil.finishActivity(fragment.activity);
                break;
            default:
                fragment = this.manager;
                // The state and view change before the request is sent, so they are in place
                // before any result arrives.
                fragment.setState(1);
                LoadStateView.show(fragment.listView, fragment.loadStateView, 1, new GmRetryClickListener(fragment, 1));
                PayHttpApi.getChannels(fragment.activity, "GmPayFragment", fragment.params.getAppId(), new GmDataCallback(fragment, 0));
        }
    }
}
