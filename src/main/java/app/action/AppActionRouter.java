/*
 * Dispatches a numeric action id with a string payload to the matching handler step, and creates
 * the ActionHandler on first use. Most ids forward to handler methods. Id 106 either opens an
 * installed package or starts DownLoadAppService, 107 opens TipDialogActivity, and 104 and 107
 * write a log line. The enabled and enabledChanged fields shape the 106 path: the install check
 * runs only after setEnabled has made enabled true, and enabled is also passed to the service as
 * the notification switch.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import apputils.AppUtils;

import com.velviria.core.action.messagehandle.DownLoadAppService;
import com.velviria.core.action.messagehandle.PushAppInfo;
import com.velviria.core.action.ui.TipDialogActivity;

import kotlin.reflect.p_2;

import oms.mmc.util.LogUtil;

public final class AppActionRouter {

    public static AppActionRouter sharedInstance;
    public ActionHandler actionHandler;

    // 用于控制是否显示通知
    public boolean enabled = true;

    public boolean enabledChanged = false;

    /**
     * A non-numeric id such as "abc" throws NumberFormatException, which is caught at the end, so
     * the call does nothing. An id with no case, such as 999, falls to the default branch and also
     * does nothing.
     */
    public final void handleAction(Context context, String actionId, String actionContent) {
        // The handler is created lazily, so the first call of any kind builds it and later calls
        // reuse the same instance.
        if (actionHandler == null) {
            actionHandler = new ActionHandler();
        }

        try {
            switch (Integer.parseInt(actionId)) {
                case 1000:
                    break;
                case 101:
                    actionHandler.z(context);
                    break;
                case 102:
                    actionHandler.H(context, actionContent);
                    break;
                case 103:
                    actionHandler.J(context, actionContent);
                    break;
                case 104:
                    actionHandler.getClass();
                    LogUtil.info("actionTestLog", "打开宝库");
                    break;
                case 105:
                    actionHandler.I(context, actionContent);
                    break;
                case 106:

                    // Action 106 proceeds only when PushAppInfo.parse gives a non-null result for the
                    // content.
                    if (PushAppInfo.parse(actionContent) != null) {
                        boolean isAppInstalled = true;
                        // The installed-app check runs only after setEnabled(true) has been
                        // called. If enabled is true but was never set, or if enabled is false,
                        // control goes straight to the download service below.
                        if (this.enabled && this.enabledChanged) {
                            PushAppInfo packageData = PushAppInfo.parse(actionContent);
                            if (packageData == null) return;

                            if (!AppUtils.needDownload(context, packageData)) {
                                isAppInstalled = false;
                            }

                            // When AppUtils.needDownload returns false, the package's launch
                            // intent is started instead and no download begins.
                            if (!isAppInstalled) {
                                Intent intentGotoApp = context.getPackageManager().getLaunchIntentForPackage((String) packageData.packageName);
                                // A null launch intent or a failed start ends the call, and no
                                // download is started.
                                if (intentGotoApp == null) return;
                                // A new task is needed when starting an activity from a non-activity context.
                                intentGotoApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    context.startActivity(intentGotoApp);
                                } catch (Exception e) {
                                    return;
                                }
                                return;
                            }
                        }

                        Intent intentService = null;
                        ActionHandler handler = actionHandler;
                        // The service gets the raw payload, not the parsed PushAppInfo, and the
                        // current enabled value decides whether it shows a notification. An empty
                        // payload starts nothing.
                        boolean flag = enabled;
                        handler.getClass();
                        if (!TextUtils.isEmpty(actionContent)) {
                            intentService = new Intent(context, DownLoadAppService.class);
                            intentService.putExtra("PUSH_APP_URL_DATA", actionContent);
                            intentService.putExtra("push_app_url_is_show_notification", flag);
                        }

                        if(intentService != null){
                            try {
                                context.startService(intentService);
                            } catch (Exception e) {
                                LogUtil.logError(e.getMessage(), e);
                            }
                        }
                    }
                    break;
                case 107:
                    actionHandler.getClass();
                    LogUtil.info("actionTestLog", "弹提示框");
                    Intent intentActivity = null;
                    // An empty payload builds no intent, so no dialog opens. Otherwise the whole
                    // payload is handed over under the "data" extra.
                    if (!TextUtils.isEmpty(actionContent)) {
                        intentActivity = new Intent(context, TipDialogActivity.class);
                        intentActivity.putExtra("data", actionContent);
                    }
                    if(intentActivity != null){
                        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intentActivity);
                        } catch (Exception e) {
                            LogUtil.logError(e.getMessage(), e);
                        }
                    }
                    break;
                case 108:
                    actionHandler.F(context, actionContent);
                    break;
                default:
                    // Ids outside the outer cases are parsed again here. Only 110 reaches the
                    // handler, so "110" calls G with the payload, while 111, 112 and any other
                    // value do nothing.
                    switch (Integer.parseInt(actionId)) {
                        case 110:
                            actionHandler.G(context, actionContent);
                            break;
                        case 111:
                            actionHandler.getClass();
                            break;
                        case 112:
                            actionHandler.getClass();
                            break;
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            // 处理 actionId 非数字的异常
        }
    }

    /**
     * Once called, enabledChanged stays true for the life of the object, so later calls only
     * toggle enabled. For example, setEnabled(false) followed by handleAction with "106" skips the
     * install check and starts the download without a notification.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.enabledChanged = true;
    }
}
