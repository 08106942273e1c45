/*
 * Exposes a single script method, postMessage, which forwards each message string to the wrapped
 * WebInfoApi on the main thread through a main-looper Handler; the script call returns before the
 * delegate runs.
 */
package oms.mmc.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class MMCJsCallJavaV2 implements Serializable, WebInfoApi {

    protected Handler    mHandler;
    protected WebInfoApi mCallBack;

    public MMCJsCallJavaV2(WebInfoApi callBack) {
        mCallBack = callBack;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    @Override
    @JavascriptInterface
    public void postMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallBack.postMessage(msg);
            }
        });
    }

}
