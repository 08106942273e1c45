/*
 * Sends orders saved on disk to the server from a background IntentService and deletes each one
 * the server confirms. onCreate creates a notification channel and moves the service to the
 * foreground. onHandleIntent runs only when a network is available and takes an exclusive file
 * lock in the ConsumerAdapter directory. For each serialized OrderTask it then builds an HTTP
 * request, waits for the reply, and deletes the file when the parsed status is 1. Files that
 * cannot be read as an OrderTask are deleted, while unconfirmed ones stay for a later run.
 */
package oms.mmc.pay.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network.RequestManager;

import com.velviria.base.http.HttpRequest;

import net.rentarex.PlainStringRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.channels.FileLock;
import java.util.concurrent.TimeUnit;

import oms.mmc.pay.ConsumerAdapter;
import oms.mmc.pay.OrderTask;
import oms.mmc.pay.PayApi;
import oms.mmc.util.LogUtil;

import cache.CacheEntry;

import future.SyncFuture;

public class SaveOrderService extends IntentService {
    private static final String TAG = "a";

    public SaveOrderService() {
        super("SaveOrderService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // NotificationChannel and the two-argument Notification.Builder need API 26 or higher.
        // startForeground with id 1 shows the notification built here, which has no content set.
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        String channelName = "mmc_save_order_service";
        String appName = "OrderSync";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        notificationManager.createNotificationChannel(new NotificationChannel(channelName, appName, importance));

        Notification.Builder builder = new Notification.Builder(getApplicationContext(), channelName);
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Context appContext = getApplicationContext();
        // The pending order files live in this adapter's dir.
        ConsumerAdapter pluginAcientSP = new ConsumerAdapter(appContext);

        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Without a usable network no request is made, and the files remain for a later intent.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return;
        }

        File pluginAcientDir = pluginAcientSP.dir;
        // The list is taken before the lock file is created, so it may or may not include .lock;
        // the loop skips that name.
        File[] listFiles = pluginAcientDir.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            LogUtil.debug(TAG, "\u6ca1\u6709\u9700\u8981\u901a\u77e5\u670d\u52a1\u5668\u6539\u53d8\u72b6\u6001\u7684GM\u8ba2\u5355!!!");
            return;
        }

        // Lock the directory so that only one process sends the pending orders
        File lockFile = new File(pluginAcientDir, ".lock");
        lockFile.deleteOnExit();

        FileOutputStream fos = null;
        FileLock tryLock = null;
        try {
            fos = new FileOutputStream(lockFile);
            // tryLock returns null at once, without waiting, when another process holds the lock.
            // An IOException also leaves it null, and either case ends the run.
            tryLock = fos.getChannel().tryLock();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (tryLock == null) {
            LogUtil.debug(TAG, "\u76ee\u5f55\u5df2\u7ecf\u88ab\u5176\u5b83\u5e94\u7528\u52a0\u9501");
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return;
        }

        for (File file : listFiles) {
            // Files listed before the lock was taken may already have been handled and deleted by
            // another run, hence the exists check.
            if (file == null || !file.exists() || ".lock".equals(file.getName())) {
                continue;
            }

            OrderTask orderTask = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                Object readObject = objectInputStream.readObject();
                objectInputStream.close();
                if (readObject instanceof OrderTask) {
                    orderTask = (OrderTask) readObject;
                }
            } catch (Exception exception) {
                LogUtil.error(TAG, "\u8bfb\u53d6GM\u5e8f\u5217\u5316\u7684\u8ba2\u5355\u5bf9\u8c61\u5931\u8d25", exception);
            }

            // Unreadable files and objects that are not an OrderTask are deleted, so they are not
            // retried on every run.
            if (orderTask == null) {
                LogUtil.debug(TAG, "\u8bfb\u53d6GM\u652f\u4ed8\u8fc7\u7684\u8ba2\u5355\u6587\u4ef6\u51fa\u9519:" + file.getName());
                file.delete();
                continue;
            }

            boolean isPost = "post".equalsIgnoreCase(orderTask.getMethod());
            String url1 = orderTask.getUrl();
            HttpRequest.Builder httpRequestBuilder = new HttpRequest.Builder(url1);

            // The 7000 given to CacheEntry is read back below as timeoutMs and becomes the wait
            // limit. POST tasks get retryCount 1 and all others get 0.
            httpRequestBuilder.retryPolicy = new CacheEntry(7000, 2);
            httpRequestBuilder.retryCount = isPost ? 1 : 0;

            if (orderTask.getParams() != null && orderTask.getParams().size() > 0) {
                for (String key : orderTask.getParams().keySet()) {
                    String val = orderTask.getParams().get(key);
                    // Each param is passed value first and key second, matching the builder's
                    // argument order.
                    httpRequestBuilder.addHeader(val, key);
                }
            }

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.builder = httpRequestBuilder;

            RequestManager requestManager = RequestManager.getInstance(appContext);
            SyncFuture<String> syncFuture = new SyncFuture<>();

            syncFuture.resultReceived = false;

            int retryPolicyC = httpRequestBuilder.retryPolicy.timeoutMs;
            PlainStringRequest plainStringRequest = new PlainStringRequest(httpRequestBuilder.retryCount, httpRequestBuilder.url);
            plainStringRequest.httpRequest = httpRequest;
            plainStringRequest.listener = syncFuture;
            plainStringRequest.cacheEntry = plainStringRequest.getCacheEntry();

            requestManager.addRequest(plainStringRequest, null);

            // Wait synchronously for the server's answer
            String responseStr;
            try {
                // onHandleIntent runs on the IntentService worker thread, so blocking here for up
                // to 7000 ms per order does not stall the UI. A timeout or failure leaves
                // responseStr null.
                responseStr = syncFuture.get(retryPolicyC, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                responseStr = null;
            }

            // Only a parsed status of 1 deletes the file; any other status keeps it for the next
            // run.
            if (PayApi.parseResponse(responseStr).status == 1) {
                file.delete();
            }
        }

        try {
            // Released after every listed file is processed, so a later run can take the
            // directory.
            tryLock.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
