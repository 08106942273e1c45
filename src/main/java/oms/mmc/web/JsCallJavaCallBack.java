/*
 * Lists every call the page can make, mostly as pairs of overloads: one form takes no argument or
 * a params string, and the other takes an extra string such as a callback id. The getters return a
 * String straight to their caller. The rest return nothing, so any answer must reach the page by
 * another route.
 */
package oms.mmc.web;

/**
 * The calls a web page makes into the app through MMCJsCallJava; WebBridge implements them.
 */
public interface JsCallJavaCallBack {
    String MMCGetCommonParams();
    String MMCGetCommonParams(String params);
    String getAppInfo();
    String getAppInfo(String params);
    String getDeviceInfo();
    String getDeviceInfo(String params);
    String getUserInfo();
    String getUserInfo(String params);
    String getLastUserInfoFromApp();
    String getLastUserInfoFromApp(String params);
    /**
     * Unlike the other getters, this one exists only in a params form and a params-plus-id form.
     */
    String MMCOnlineGetUserInfo(String params);
    String MMCOnlineGetUserInfo(String params, String callBackId);
    void MMCOnlineUserInfo(String params);
    void MMCOnlineUserInfo(String params, String callBackId);
    void MMCShare(String params);
    void MMCShare(String params, String callBackId);
    void MMCOnlinePay(String params);
    void MMCOnlinePay(String params, String callBackId);
    void MMCOpenWindow(String params);
    void MMCOpenWindow(String params, String s2);
    void MMCCloseWindow();
    void MMCCloseWindow(String params);
    void MMCLogin();
    void MMCLogin(String params);
    /**
     * MMCLogout, MMCDownLoadApp and showAd each have a single form with no overload.
     */
    void MMCLogout();
    void MMCRegist();
    void MMCRegist(String params);
    void MMCDailySign(String params);
    void MMCDailySign(String params, String s2);
    void MMCLocalNotification(String params);
    void MMCLocalNotification(String params, String s2);
    void MMCGoto(String params);
    void MMCGoto(String params, String s2);
    void MMCComment();
    void MMCComment(String params);
    void MMCDownLoadApp(String params);
    void QimingDashiMsg(String params);
    void QimingDashiMsg(String params, String callBackId);
    void QimingAskForWechat(String params);
    void QimingAskForWechat(String params, String callBackId);
    void QimingShowPaidTipsDialog(String params);
    void QimingShowPaidTipsDialog(String params, String callBackId);
    void showAd();
}
