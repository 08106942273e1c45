// Stand-in for Umeng Push's UmengMessageHandler (com.umeng.message): a custom message goes to
// dealWithCustomMessage; a notification message is shown as getNotification builds it.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {

    @Override
    public void handleMessage(Context context, UMessage message) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
            dealWithCustomMessage(context, message);
        } else {
            dealWithNotificationMessage(context, message);
        }
    }

    public void dealWithNotificationMessage(Context context, UMessage message) {
        Notification notification = getNotification(context, message);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(message.msg_id == null ? 0 : message.msg_id.hashCode(), notification);
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public int getSmallIconId(Context context, UMessage message) {
        return context.getApplicationInfo().icon;
    }

    public Bitmap getLargeIcon(Context context, UMessage message) {
        return null;
    }

    /**
     * Applies only the title, text, ticker and small icon, while the library's default
     * notification also honours the message's sound, vibration and light flags.
     */
    public Notification getNotification(Context context, UMessage message) {
        return new NotificationCompat.Builder(context, (String) null)
                .setContentTitle(message.title).setContentText(message.text).setTicker(message.ticker)
                .setSmallIcon(getSmallIconId(context, message)).setAutoCancel(true).build();
    }
}
