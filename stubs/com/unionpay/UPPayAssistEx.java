// Stand-in for the UnionPay SDK (com.unionpay.UPPayAssistEx), not the SDK itself. No payment is
// made: the given pay activity is started for a result, and the stand-in PayActivity answers
// "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
