/*
 * Shows short toasts for the pay module, from a resource id or from text, and drops the call when
 * the context is null.
 */
package com.talvavan.pay;

import android.content.Context;
import android.widget.Toast;

/**
 * 支付模块的 Toast 提示。
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    /**
     * Checked here as well because context.getText would fail on null before the text overload is
     * reached.
     */
    public static void showToast(Context context, int resId) {
        if (context == null) return;
        showToast(context, context.getText(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        // A page may already be gone when a request answers; then there is nothing to show on.
        if (context == null) return;
        // The application context is passed to the toast, not the page's own context.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
