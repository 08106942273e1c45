/*
 * A Dialog whose only change is its theme: every instance uses the COM_MMCPay_Fail_Dialog_Style
 * style resource.
 */
package com.talvavan.pay;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the pay dialogs (loading, confirm): a plain dialog in the pay dialog style.
 */
public class BasePayDialog extends Dialog {

    public BasePayDialog(Context context) {
        super(context, R.style.COM_MMCPay_Fail_Dialog_Style);
    }
}
