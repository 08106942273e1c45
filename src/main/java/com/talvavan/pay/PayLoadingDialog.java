/*
 * Shows a loading dialog from the pay_dialog_loading layout that the user cannot cancel, and
 * exposes its tip text view.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class PayLoadingDialog extends BasePayDialog {

    public final TextView loadingTip;

    public PayLoadingDialog(Activity activity) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.pay_dialog_loading, null);
        setContentView(view);
        // Comes after setContentView, since the dialog's findViewById finds nothing before content
        // is set.
        this.loadingTip = (TextView) findViewById(R.id.vPayLoadingTipTv);
        setCancelable(false);
    }

}
