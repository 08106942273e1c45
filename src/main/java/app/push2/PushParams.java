/*
 * Plain holder for everything PushImageTask needs: the image URL, title and content text, the push
 * message, the large icon, the notification builder, the context, the notification manager and the
 * handler to post on.
 */
package app.push2;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.umeng.message.entity.UMessage;

import androidx.core.app.NotificationCompat;

public final class PushParams {
    public String imageUrl;
    public String title;
    public String content;
    public UMessage message;
    public Bitmap bitmap;
    public NotificationCompat.Builder builder;
    public Context context;
    public NotificationManager notificationManager;
    public Handler handler;
}
