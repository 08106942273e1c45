/*
 * Builds and shows a push notification, first trying to download the image at the params URL and
 * attach it in a big-picture style. The download blocks on the network, so run() belongs off the
 * main thread, while the broadcast and the notify call are posted to params.handler.
 */
package app.push2;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import app.action.AppActionRouter;

public final class PushImageTask implements Runnable {

    public final PushParams params;

    public PushImageTask(PushParams params, AppActionRouter router) {
        this.params = params;
    }

    @Override
    public final void run() {
        final NotificationCompat.Builder builder = params.builder;
        final String imagePath = params.imageUrl.trim();
        Bitmap bitmap = null;
        // With an empty URL, a malformed one, a failed connection or a null decode, bitmap stays
        // null and the notification is built without the big-picture style.
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imagePath.trim())) {  //非空判断
            try {
                URL url = new URL(imagePath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connecting and reading each give up after ten seconds.
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setDoInput(true);
                InputStream imgInputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(imgInputStream);
                imgInputStream.close();
                conn.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                bitmap = null;
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);

            // The variable is reused here: the expanded view's large icon is params.bitmap, not
            // the downloaded picture.
            bitmap = params.bitmap;
            style.bigLargeIcon(bitmap);

            String title = params.title;
            style.setBigContentTitle(title);

            String content = params.content;
            style.setSummaryText(content);

            builder.setStyle(style);
        }

        // Built here so that the posted runnable only has to broadcast and show it.
        final Notification notification = builder.build();
        params.handler.post(new Runnable() {
            @Override
            public final void run() {
                // 通知展示前先发出推送到达的广播
                Intent intent = new Intent();
                intent.setAction("com.velviria.umpush.msg.coming");
                // Missing keys give null, and null is put into the intent unchanged.
                Map<String, String> extra = params.message.extra;
                String action = extra.get("action");
                String actionContent = extra.get("actioncontent");
                intent.putExtra("action", action);
                intent.putExtra("actioncontent", actionContent);
                intent.putExtra("titletext", params.title);
                intent.putExtra("contentext", params.content);
                params.context.sendBroadcast(intent);
                // The notification id is fixed, so a new push replaces the one still showing.
                params.notificationManager.notify(250, notification);
            }
        });
    }
}
