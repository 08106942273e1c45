/*
 * Handles a tap on a push notification that carries a custom action. It takes the action and its
 * content from the message extras, logs them, records click analytics, updates the push status,
 * and routes the action through an enabled AppActionRouter that uses the configured action
 * handler. After routing, it records the push source.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.action.AppActionRouter;
import app.pushconfig.PushConfig;
import app.pushsource.PushSource;
import app.pushstatus.PushStatusHelper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import oms.mmc.util.LogUtil;

public final class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        super.dealWithCustomAction(context, message);

        Map<String, String> map = message.extra;
        String action = map.get("action");
        // A message without an action gets only the parent's handling, with no events recorded.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        String actionContent = map.get("actioncontent");
        String bigImageUrl = map.get("bigimgurl");
        LogUtil.e("action:" + action);
        LogUtil.e("actionContent:" + actionContent);
        LogUtil.e("bigimgurl:" + bigImageUrl);

        if (!TextUtils.isEmpty("")) {
            MobclickAgent.onEvent(context, "", actionContent);
        }
        if (!TextUtils.isEmpty(message.title)) {
            // The title event is sent only when the message has a title; the base click event
            // below is always sent.
            MobclickAgent.onEvent(context, "umeng_push_click", message.title);
        }

        MobclickAgent.onEvent(context, "base_push_click");
        PushStatusHelper.update(context, false);
        AppActionRouter router = new AppActionRouter();
        // Routing is enabled here, while the custom-message path in PushMessageHandler routes with
        // it disabled.
        router.setEnabled(true);
        router.actionHandler = PushConfig.getInstance().actionHandler;
        router.handleAction(context, action, actionContent);
        PushSource.current = "_友盟";
    }

}
