package com.velviria.core.action.messagehandle;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import apputils.AppUtils;

import com.velviria.core.action.R;
import com.velviria.core.action.downloader.bizs.DownloadManager;

import java.io.File;
import java.util.Arrays;

import download.DownloadListener;

import oms.mmc.util.LogUtil;
import oms.mmc.version.update.UpdateHelper;

/**
 * @Description 下载推送过来的ＡＰＫ
 */

public class DownLoadAppService extends Service {

    /**
     * 外部存储中的根目录
     */
    public final static String rootDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "Immortal";

    public File downloadDir;

    /**
     * 是否显示通知
     */
    public boolean showNotification = false;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(rootDir + File.separator + "mmcumpush");
            if (!file.exists()) {
                file.mkdirs();
            }
            downloadDir = file;
        } else {
            File file = getDir("mmcumpush", Context.MODE_PRIVATE);
            if (!file.exists()) {
                file.mkdirs();
            }
            downloadDir = file;
        }
        LogUtil.log("actionTestLog", "文件夹位置" + downloadDir);
    }

    /**
     * 通知栏图标
     */
    public Bitmap notificationIcon;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            new Thread(this::deleteInstalledApks).start();
            String apk_app_url = intent.getStringExtra("PUSH_APP_URL_DATA");
            if (!TextUtils.isEmpty(apk_app_url)) {
                //是否显示通知栏
                showNotification = intent.getBooleanExtra("push_app_url_is_show_notification", true);
                PushAppInfo appInfo = PushAppInfo.parse(apk_app_url);
                if (appInfo != null) {
                    LogUtil.log("actionTestLog", "APP INFO：" + apk_app_url);
                    if (AppUtils.needDownload(this, appInfo)) {
                        LogUtil.log("actionTestLog", "开始去下载");
                        LogUtil.log("actionTestLog", "开始下载应用的信息" + appInfo);
                        {
                            File apkFile = new File(downloadDir, buildApkName(appInfo));
                            if (apkFile.exists() && apkFile.isFile()) {
                                String apkFileName = apkFile.getName();
                                if (apkFileName.endsWith(".apk")) {
                                    try {
                                        boolean needInstall = false;
                                        //查看本地记录
                                        SharedPreferences sharedPreferences = getSharedPreferences("push_app_download_complete", Context.MODE_PRIVATE);
                                        String key = sharedPreferences.getString("push_app_download_complete_key", null);
                                        if (key != null) {
                                            String[] array = key.split("##");
                                            LogUtil.log("actionTestLog", "已经下载的有" + Arrays.toString(array));
                                            for (String apkKey : array) {
                                                String[] split = apkKey.split("-");
                                                LogUtil.log("actionTestLog", "已经下载的apk记录" + apkKey);
                                                if (((String) appInfo.packageName).equals(split[0]) && appInfo.versionCode == Integer.valueOf(split[1])) {
                                                    needInstall = true;
                                                    break;
                                                }
                                            }
                                            if (needInstall) {
                                                //安装
                                                UpdateHelper.installApk(this, apkFile);
                                                LogUtil.log("actionTestLog", "已经存在安装包直接安装!");
                                                return Service.START_NOT_STICKY;
                                            } else {
                                                LogUtil.log("actionTestLog", "已经下载的不存在，删除再次去下载");
                                                deleteIncompleteFiles(appInfo);
                                            }
                                        } else {
                                            LogUtil.log("actionTestLog", "没有本地记录，可能是用户卸载了软件再次安装，存在的残留");
                                            deleteIncompleteFiles(appInfo);
                                        }
                                    } catch (Exception e) {
                                        LogUtil.log("actionTestLog", "出现异常再次去下载，删除原文件");
                                        deleteIncompleteFiles(appInfo);
                                    }
                                }
                            }
                        }
                        //先取消原来的下载
                        DownloadManager.getInstance(getBaseContext()).cancel(buildTaskKey(appInfo));

                        //存在图片
                        if (!TextUtils.isEmpty((String) appInfo.imageUrl)) {
                            LogUtil.log("actionTestLog", "图片存在，使用带图片的通知栏下载");
                            DownloadManager.getInstance(DownLoadAppService.this).download((String) appInfo.imageUrl,
                                    downloadDir.getAbsolutePath(), ((String) appInfo.imageUrl).replace("/", "_").replace(":", "&"), (String) appInfo.imageUrl, new ImageDownloadListener(appInfo));
                        } else {
                            LogUtil.log("actionTestLog", "图片不存在，应用的图标作为通知栏下载");
                            Drawable icon = getPackageManager().getApplicationIcon(getApplicationInfo());
                            notificationIcon = AppUtils.drawableToBitmap(icon);
                            startDownload(appInfo);
                        }
                    } else {
                        LogUtil.log("actionTestLog", "已经安装不需要下载安装了");
                    }
                }
            }
        } else {
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    public final String buildTaskKey(PushAppInfo appInfo) {
        return getPackageName() + "_" + (String) appInfo.packageName + "_" + appInfo.versionCode;
    }

    public final String buildApkName(PushAppInfo appInfo) {
        return buildTaskKey(appInfo) + ".apk";
    }

    /**
     * 删除不完整或旧的文件
     *
     * @param newAppInfo 新的应用信息
     */
    public final void deleteIncompleteFiles(PushAppInfo newAppInfo) {
        LogUtil.log("actionTestLog", "删除旧文件，下载不完全" + newAppInfo);
        File apkFile = new File(downloadDir, buildApkName(newAppInfo));
        if (apkFile.exists()) {
            LogUtil.log("actionTestLog", "删除了不完全apk");
            apkFile.delete();
        }
        // 没有图片地址时没有图片文件可删
        String imageUrl = (String) newAppInfo.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            File imageFile = new File(downloadDir, imageUrl.replace("/", "_").replace(":", "&"));
            if (imageFile.exists()) {
                LogUtil.log("actionTestLog", "删除了不完全图片");
                imageFile.delete();
            }
        }
    }

    /**
     * 删除已安装应用的安装包: an APK in the download folder goes once its app is installed at that
     * version or newer.
     */
    public final void deleteInstalledApks() {
        File[] files = downloadDir == null ? null : downloadDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().endsWith(".apk")) {
                continue;
            }
            android.content.pm.PackageInfo archive = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (archive == null) {
                continue;
            }
            try {
                if (getPackageManager().getPackageInfo(archive.packageName, 0).versionCode >= archive.versionCode) {
                    file.delete();
                }
            } catch (Exception e) {
                // 未安装，保留安装包
            }
        }
    }

    /**
     * 开始下载应用
     *
     * @param appInfo app info
     */
    public final void startDownload(PushAppInfo appInfo) {
        DownloadManager.getInstance(this).download((String) appInfo.apkUrl, downloadDir.getAbsolutePath(), buildApkName(appInfo), buildTaskKey(appInfo), new ApkDownloadListener(appInfo));
    }

    /**
     * 图片下载监听
     */
    public final class ImageDownloadListener implements DownloadListener {
        public final PushAppInfo appInfo;

        public ImageDownloadListener(PushAppInfo appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public final void onComplete(File file) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            notificationIcon = bitmap;
            LogUtil.log("actionTestLog", "图片下载完成");
            startDownload(appInfo);

        }

        @Override
        public final void onError(int errCode, String msg) {
            Drawable icon = getPackageManager().getApplicationIcon(getApplicationInfo());
            notificationIcon = AppUtils.drawableToBitmap(icon);
            LogUtil.log("actionTestLog", "图片下载失败");
            startDownload(appInfo);
        }

        @Override
        public final void onStart(int taskId) {
            LogUtil.log("actionTestLog", "onStart");
        }

        @Override
        public final void onProgress(int progress) {
        }

        @Override
        public final void onRetry(int taskId) {
        }
    }

    /**
     * 下载apk监听
     */
    public final class ApkDownloadListener implements DownloadListener {
        public final NotificationManager notificationManager;
        public final NotificationCompat.Builder notificationBuilder;
        public int totalLength;

        public final PushAppInfo appInfo;

        public ApkDownloadListener(PushAppInfo appInfo) {
            this.appInfo = appInfo;
            LogUtil.log("actionTestLog", "下载应用的信息" + appInfo);
            NotificationManager manager = null;
            NotificationCompat.Builder builder = null;
            LogUtil.log("actionTestLog", "apk下载监听是否显示通知栏：" + showNotification);
            if (showNotification) {
                manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(DownLoadAppService.this, "push_app_download");
                builder.setLargeIcon(notificationIcon);
                builder.setSmallIcon(R.drawable.push_down_small_icon);
                builder.setAutoCancel(false);
                builder.setOngoing(true);
                builder.setShowWhen(false);
                builder.setContentTitle((String) appInfo.title);
                builder.setContentText((String) appInfo.content);
            }
            this.notificationManager = manager;
            this.notificationBuilder = builder;
        }

        @Override
        public final void onRetry(int totalSize) {
            totalLength = totalSize;
            LogUtil.log("actionTestLog", "开始下载，文件长度=：" + totalLength);
        }

        @Override
        public final void onProgress(int progressRate) {
            if (showNotification) {
                if (notificationBuilder != null && notificationManager != null) {
                    notificationBuilder.setProgress(totalLength, progressRate, false);
                    notificationManager.notify(5685, notificationBuilder.build());
                }
            }
        }

        @Override
        public final void onComplete(File file) {

            if (notificationManager != null) {
                notificationManager.cancel(5685);
            }

            LogUtil.log("actionTestLog", "apk下载完成");
            if (file != null && file.exists()) {
                DownloadManager.getInstance(getBaseContext()).cancel(buildTaskKey(appInfo));
                //文件完整
                if (file.length() != totalLength) {
                    deleteIncompleteFiles(appInfo);
                    return;
                }
                //保存本地记录
                SharedPreferences sharedPreferences = getSharedPreferences("push_app_download_complete", Context.MODE_PRIVATE);
                String saveKey;
                String intallApkKey = sharedPreferences.getString("push_app_download_complete_key", null);
                if (intallApkKey == null) {
                    saveKey = (String) appInfo.packageName + "-" + appInfo.versionCode + "##";
                } else {
                    saveKey = new StringBuilder(intallApkKey).
                            append((String) appInfo.packageName).
                            append("-").
                            append(appInfo.versionCode).
                            append("##").toString();
                }
                sharedPreferences.edit().putString("push_app_download_complete_key", saveKey).apply();
                LogUtil.log("actionTestLog", "保存应用的记录" + saveKey);
                //安装
                UpdateHelper.installApk(DownLoadAppService.this, file);
            }
        }

        @Override
        public final void onError(int errCode, String msg) {
            LogUtil.log("actionTestLog", "onError");
            LogUtil.log("actionTestLog", "文件下载出错" + "," + "status" + errCode + "," + "error" + msg);
            deleteIncompleteFiles(appInfo);
            if (notificationManager != null) {
                notificationManager.cancel(5685);
            }
        }

        @Override
        public final void onStart(int progressRate) {
            LogUtil.log("actionTestLog", "文件下载停止" + ",progress");
            LogUtil.log("actionTestLog", "onStart");
            deleteIncompleteFiles(appInfo);
            if (notificationManager != null) {
                notificationManager.cancel(5685);
            }
        }
    }
}
