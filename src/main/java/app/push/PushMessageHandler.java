/*
 * Handles arriving push messages. Each arrival goes through showArrivalNotice, which records
 * analytics, updates the push status and broadcasts the title, text and action to listeners:
 * getNotification passes isNotify true and dealWithCustomMessage passes false. A custom message
 * with an action but no image URL is routed at once. A message with an image URL instead gets a
 * notification builder filled from its extras, with a tap intent aimed at
 * NotifyManagerIntentService, and these are handed with a router to a PushImageTask on a new
 * thread.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.action.AppActionRouter;
import app.push2.PushImageTask;
import app.push2.PushParams;
import app.pushconfig.PushConfig;
import app.pushsource.PushSource;
import app.pushstatus.PushStatusHelper;

import com.velviria.push.core.notify.NotifyManagerIntentService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import androidx.core.app.NotificationCompat;

import oms.mmc.util.LogUtil;

public final class PushMessageHandler extends UmengMessageHandler {

    /**
     * 消息到达的响应
     *
     * @param isNotify true 有通知，false  没有通知
     */
    public static void showArrivalNotice(Context context, UMessage message, boolean isNotify) {
        if (!TextUtils.isEmpty(message.title)) {
            MobclickAgent.onEvent(context, "umeng_push_arrive", message.title);
        }
        Intent intent = new Intent();
        intent.setAction("com.velviria.umpush.msg.coming");

        Map<String, String> map = message.extra;
        if (map != null) {
            // The action fields are copied only when the extras map exists and is non-empty.
            int id = map.size();
            if (id > 0) {
                String action = map.get("action");
                String actionContent = map.get("actioncontent");
                intent.putExtra("action", action);
                intent.putExtra("actioncontent", actionContent);
            }
        }
        String packageName = context.getPackageName();
        MobclickAgent.onEvent(context, "base_push_show");
        PushStatusHelper.update(context, false);

        intent.putExtra("push_app_name", packageName);
        intent.putExtra("titletext", message.title);
        intent.putExtra("contentext", message.text);
        intent.putExtra("isNotify", isNotify);
        // Listeners of "com.velviria.umpush.msg.coming" get the title and text. isNotify tells them
        // whether a system notification was shown.
        context.sendBroadcast(intent);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        super.dealWithCustomMessage(context, message);

        Map<String, String> map = message.extra;
        String action = map.get("action");
        String actionContent = map.get("actioncontent");
        String imageUrl = map.get("bigimgurl");
        // Arrival is reported before any action handling, with isNotify false.
        showArrivalNotice(context, message, false);
        if (!TextUtils.isEmpty(action)) {
            LogUtil.e("action:" + action);
            LogUtil.e("actionContent:" + actionContent);
            LogUtil.e("bigimgurl:" + imageUrl);
            // A URL that is empty or only spaces counts as no image, so the action is routed
            // straight away with no notification built here.
            if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(imageUrl.trim())) {

                if (!TextUtils.isEmpty("")) {
                    MobclickAgent.onEvent(context, "", actionContent);
                }
                AppActionRouter router = new AppActionRouter();
                router.setEnabled(false);
                router.actionHandler = PushConfig.getInstance().actionHandler;
                router.handleAction(context, action, actionContent);
                PushSource.current = "_友盟";
            } else {
                // The icons come from the parent handler's getters for this message.
                Bitmap bitmap = getLargeIcon(context, message);
                int smallIconId = getSmallIconId(context, message);

                PushParams pushParams = new PushParams();
                pushParams.context = context;
                pushParams.message = message;
                // The builder is created with a null channel id.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
                pushParams.builder = builder;
                pushParams.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                pushParams.handler = new Handler(Looper.getMainLooper());
                pushParams.bitmap = bitmap;

                // Title and content come from the extras keys "titletext" and "contentext", not
                // from message.title and message.text.
                Map<String, String> map1 = message.extra;
                String extraAction = map1.get("action");
                String extraActionContent = map1.get("actioncontent");
                String titleText = map1.get("titletext");
                pushParams.title = titleText;
                String contentext = map1.get("contentext");
                pushParams.content = contentext;
                String bigimgurl = map1.get("bigimgurl");
                pushParams.imageUrl = bigimgurl;

                builder.setContentTitle(pushParams.title);
                builder.setContentText(pushParams.content);

                String content = pushParams.title;
                builder.setTicker(content);
                // The builder's own Notification object is fetched so that its icon, defaults and
                // flags can be set directly.
                Notification notification = notificationOf(builder);

                builder.setLargeIcon(bitmap);
                notification.icon = smallIconId;
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);

                // play_sound sets bit 1 of defaults, play_vibrate sets bit 2, and play_lights sets bit 4.
                int view = message.play_lights ? 1 : 0;
                int defaults = message.play_sound ? 1 : 0;
                if (message.play_vibrate) {
                    defaults |= 2;
                }
                // Sound and lights without vibration give defaults 1 | 4 = 5.
                if (view != 0) {
                    defaults |= 4;
                }
                notification.defaults = defaults;
                // Flag 1 is Notification.FLAG_SHOW_LIGHTS, and it is set only when the lights
                // default is set.
                if ((defaults & 4) != 0) {
                    notification.flags |= 1;
                }

                AppActionRouter router = new AppActionRouter();
                router.actionHandler = PushConfig.getInstance().actionHandler;
                router.setEnabled(true);
                Intent intent1 = new Intent(context, NotifyManagerIntentService.class);
                intent1.putExtra("action", extraAction);
                intent1.putExtra("actioncontent", extraActionContent);
                // Request code 250 with FLAG_UPDATE_CURRENT makes later messages reuse one
                // PendingIntent, whose extras are replaced with the newest action.
                PendingIntent contentIntent = PendingIntent.getService(context, 250, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);

                LogUtil.logTagged("message", message.getRaw().toString());
                if (!TextUtils.isEmpty(pushParams.imageUrl) && !TextUtils.isEmpty(pushParams.imageUrl.trim())) {
                    // The notification is not posted in this method; the params and router are
                    // passed to PushImageTask on a new thread.
                    PushImageTask imageTask = new PushImageTask(pushParams, router);
                    new Thread(imageTask).start();
                }
            }
        }
    }

    @Override
    public Notification getNotification(Context context, UMessage message) {
        int builderId = message.builder_id;
        // Reports arrival with isNotify true, then lets the parent build the notification.
        showArrivalNotice(context, message, true);
        return super.getNotification(context, message);
    }

    /** The notification the builder fills in (its field is package-private in this AndroidX version). */
    private static Notification notificationOf(NotificationCompat.Builder builder) {
        // A missing or inaccessible field is rethrown as an IllegalStateException.
        try {
            java.lang.reflect.Field field = NotificationCompat.Builder.class.getDeclaredField("mNotification");
            field.setAccessible(true);
            return (Notification) field.get(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
