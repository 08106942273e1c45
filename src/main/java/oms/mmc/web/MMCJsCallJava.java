/*
 * Exposes Java methods to page script in a WebView and forwards each call to a wrapped
 * JsCallJavaCallBack. Methods that return a String answer synchronously on the thread the call
 * arrives on. Each void method instead posts its call to the main looper through mHandler, so the
 * delegate's UI work runs on the main thread and the script call returns before that work happens.
 * The Qiming methods carry no @JavascriptInterface, so they are not exposed to script on Android
 * 4.2 and later.
 */
package oms.mmc.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class MMCJsCallJava implements JsCallJavaCallBack, Serializable {

    /**
     * Tied to the main looper; each void bridge method posts through it, and posted runnables run
     * there one at a time in posting order.
     */
    protected Handler         mHandler;
    /**
     * Target of every call; it must be non-null, since each method dereferences it without a
     * check.
     */
    protected JsCallJavaCallBack mJsCallJavaCallBack;

    public MMCJsCallJava(JsCallJavaCallBack jsCallJavaCallBack) {
        mJsCallJavaCallBack = jsCallJavaCallBack;
        // Uses getMainLooper rather than the current thread's looper, so the bridge can be built
        // on a thread that has no looper.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts even when already on the main thread, so the runnable never runs inline but on a later
     * turn of the main loop.
     */
    public void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    /**
     * Runs on the WebView's bridge thread, not the main thread, so the delegate must answer this
     * and the other string getters without touching views.
     */
    @Override
    @JavascriptInterface
    public String MMCGetCommonParams() {
        return mJsCallJavaCallBack.MMCGetCommonParams();
    }

    /**
     * Same path as the no-argument form, with the caller's string passed through unchanged;
     * reading it is left to the delegate.
     */
    @Override
    @JavascriptInterface
    public String MMCGetCommonParams(String jsonStr) {
        return mJsCallJavaCallBack.MMCGetCommonParams(jsonStr);
    }

    @Override
    @JavascriptInterface
    public String MMCOnlineGetUserInfo(String jsonStr) {
        return mJsCallJavaCallBack.MMCOnlineGetUserInfo(jsonStr);
    }

    /**
     * Forwards data and pageName in that order; the result string goes back to the script exactly
     * as the delegate returns it.
     */
    @Override
    @JavascriptInterface
    public String MMCOnlineGetUserInfo(String data, String pageName) {
        return mJsCallJavaCallBack.MMCOnlineGetUserInfo(data, pageName);
    }

    @Override
    @JavascriptInterface
    public String getDeviceInfo() {
        return mJsCallJavaCallBack.getDeviceInfo();
    }

    @Override
    @JavascriptInterface
    public String getDeviceInfo(String jsonStr) {
        return mJsCallJavaCallBack.getDeviceInfo(jsonStr);
    }

    @Override
    @JavascriptInterface
    public String getUserInfo() {
        return mJsCallJavaCallBack.getUserInfo();
    }

    @Override
    @JavascriptInterface
    public String getUserInfo(final String data) {
        return mJsCallJavaCallBack.getUserInfo(data);
    }

    @Override
    @JavascriptInterface
    public String getLastUserInfoFromApp() {
        return mJsCallJavaCallBack.getLastUserInfoFromApp();
    }

    /**
     * Each getter holds the calling script until the delegate returns, so slow work in the
     * delegate stalls the page's script.
     */
    @Override
    @JavascriptInterface
    public String getLastUserInfoFromApp(final String data) {
        return mJsCallJavaCallBack.getLastUserInfoFromApp(data);
    }

    @Override
    @JavascriptInterface
    public String getAppInfo() {
        return mJsCallJavaCallBack.getAppInfo();
    }

    @Override
    @JavascriptInterface
    public String getAppInfo(String jsonStr) {
        return mJsCallJavaCallBack.getAppInfo(jsonStr);
    }

    /**
     * Posted instead of called, so the window closes later on the main thread, after this method
     * has already returned to the script.
     */
    @Override
    @JavascriptInterface
    public void MMCCloseWindow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCCloseWindow();
            }
        });
    }

    /**
     * jsonStr is final so that the anonymous Runnable can capture it for the deferred call.
     */
    @Override
    @JavascriptInterface
    public void MMCCloseWindow(final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCCloseWindow(jsonStr);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCOpenWindow(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCOpenWindow(data);
            }
        });
    }

    /**
     * Both strings are captured now and passed in the same order when the main thread runs the
     * Runnable.
     */
    @Override
    @JavascriptInterface
    public void MMCOpenWindow(final String data, final String pageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCOpenWindow(data, pageName);
            }
        });
    }

    /**
     * Returns nothing to the script; any outcome of the download can reach the page only through
     * the delegate.
     */
    @Override
    @JavascriptInterface
    public void MMCDownLoadApp(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCDownLoadApp(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCGoto(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCGoto(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCGoto(final String data, final String pageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCGoto(data, pageName);
            }
        });
    }

    /**
     * Repeated login calls from the script reach the delegate in the order they arrived, since the
     * Handler runs its posts first in, first out.
     */
    @Override
    @JavascriptInterface
    public void MMCLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCLogin();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCLogin(final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCLogin(jsonStr);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCRegist() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCRegist();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCRegist(final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCRegist(jsonStr);
            }
        });
    }

    /**
     * Takes no arguments, so the posted Runnable captures only the enclosing bridge.
     */
    @Override
    @JavascriptInterface
    public void MMCLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCLogout();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCOnlineUserInfo(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCOnlineUserInfo(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCOnlineUserInfo(final String data, final String pageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCOnlineUserInfo(data, pageName);
            }
        });
    }

    /**
     * Returns to the script as soon as the pay request is queued; the script gets no confirmation
     * from this call.
     */
    @Override
    @JavascriptInterface
    public void MMCOnlinePay(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCOnlinePay(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCOnlinePay(final String data, final String pageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCOnlinePay(data, pageName);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCShare(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCShare(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCShare(final String data, final String pageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCShare(data, pageName);
            }
        });
    }

    /**
     * The one-argument and two-argument forms of each action stay separate overloads on the
     * delegate; the bridge does not merge them.
     */
    @Override
    @JavascriptInterface
    public void MMCDailySign(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCDailySign(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCDailySign(final String data, final String pageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCDailySign(data, pageName);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCComment() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCComment();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCComment(final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCComment(jsonStr);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void MMCLocalNotification(final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCLocalNotification(jsonStr);
            }
        });
    }

    /**
     * callback has no final modifier but is effectively final, which the Runnable capture needs;
     * assigning to it would stop this from compiling.
     */
    @Override
    @JavascriptInterface
    public void MMCLocalNotification(final String jsonStr, String callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.MMCLocalNotification(jsonStr, callback);
            }
        });
    }

    /**
     * Dispatched on the main thread like the other actions, so the delegate may show its ad views
     * directly.
     */
    @Override
    @JavascriptInterface
    public void showAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.showAd();
            }
        });
    }

    /**
     * Reachable only from Java callers; it still moves the call to the main thread, so it may be
     * called from any thread.
     */
    @Override
    public void QimingDashiMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.QimingDashiMsg(msg);
            }
        });
    }

    /**
     * name is captured as effectively final, like callback in MMCLocalNotification.
     */
    @Override
    public void QimingDashiMsg(final String msg, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.QimingDashiMsg(msg, name);
            }
        });
    }

    @Override
    public void QimingShowPaidTipsDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.QimingShowPaidTipsDialog(msg);
            }
        });

    }

    @Override
    public void QimingShowPaidTipsDialog(final String msg, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.QimingShowPaidTipsDialog(msg, name);
            }
        });

    }

    /**
     * Posted like the others, so a caller already on the main thread sees the delegate run only
     * after its own current work finishes.
     */
    @Override
    public void QimingAskForWechat(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.QimingAskForWechat(msg);
            }
        });

    }

    /**
     * Last of the Java-only pairs; it forwards msg and name in the order given.
     */
    @Override
    public void QimingAskForWechat(final String msg, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJsCallJavaCallBack.QimingAskForWechat(msg, name);
            }
        });

    }
}
