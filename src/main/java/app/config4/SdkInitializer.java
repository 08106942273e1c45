/*
 * Sets up startup services from configuration. The Umeng key, channel, message secret and market
 * id are each looked up first in app.properties, then in manifest meta-data, and otherwise fall
 * back to "UNKNOWN", with a warning logged at each miss. initExternalDirectory uses the key to
 * name a log directory, initUmengSdk passes the values to UMConfigure, and initPushAgent starts
 * PushAgent only when its class can be loaded.
 */
package app.config4;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.velviria.core.action.messagehandle.DownLoadAppService;

import java.io.File;

import app.startup.MainApplication;

import oms.mmc.util.AppUtils;
import oms.mmc.util.LogUtil;

public final class SdkInitializer {

    public static void initExternalDirectory(MainApplication context) {
        Context mContext = context.getApplicationContext();
        // 检查文件挂载状态，是外部存储器还是内部存储器
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtil.sdcardAvailable = false;
        } else {
            // getUmengAppKey falls back to "UNKNOWN", so without any configuration the directory
            // is named UNKNOWN.
            String appkey = getUmengAppKey(mContext);
            if (!TextUtils.isEmpty(appkey)) {
                LogUtil.sdcardAvailable = true;
                // 创建外部存储目录
                File file = new File(DownLoadAppService.rootDir, appkey);
                // exists is checked again after mkdirs because creation can fail; the log paths
                // are set only for a directory that really exists.
                if (!file.exists()) {
                    file.mkdirs();
                }
                if (file.exists()) {
                    LogUtil.logDirPath = file.getAbsolutePath();
                    LogUtil.logDir = LogUtil.logDirPath;
                    if (!LogUtil.debug) {
                        // Only outside debug builds is a MiscTaskRunnable run on AsyncTask's
                        // shared pool, and a failure to submit it is ignored.
                        try {
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(new com.lxj.xpopup.widget.MiscTaskRunnable(8, mContext));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }


    /**
     * UMConfigure.init gets the phone device type and the resolved secret, and page collection is
     * switched to automatic only after init has run.
     */
    public static void initUmengSdk(MainApplication context) {
        String appkey = getUmengAppKey(context);
        String channel = getUmengChannel(context);
        String secret = AppUtils.getAppProperty(context, "UMENG_MESSAGE_SECRET");
        if (TextUtils.isEmpty(secret)) {
            LogUtil.warn("Demo SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            secret = AppUtils.getMetaDataValue(context, "UMENG_MESSAGE_SECRET");
        }
        if (TextUtils.isEmpty(secret)) {
            LogUtil.warn("Demo SDK 提醒", "请在manifest里面配置友盟相关的信息");
            secret = "UNKNOWN";
        }
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channel)) {
            throw new NullPointerException("友盟id或渠道为空，请检查app.properties文件是否添加");
        }
        // Umeng SDK初始化
        UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
        // 设置Activity的收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    public static String getUmengChannel(Context context) {
        String data = AppUtils.getAppProperty(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(data)) {
            // 如果进行了渠道处理选择，直接进行字符串获取
            LogUtil.warn("Demo SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            data = AppUtils.getMetaDataValue(context, "UMENG_CHANNEL");
        }
        if (TextUtils.isEmpty(data)) {
            LogUtil.warn("Demo SDK 提醒", "请在manifest里面配置友盟相关的信息");
            data = "UNKNOWN";
        }

        return data;
    }

    /**
     * Always returns a non-empty string, which initExternalDirectory relies on for the directory
     * name.
     */
    public static String getUmengAppKey(Context context) {
        String data = AppUtils.getAppProperty(context, "UMENG_APPKEY");
        if (TextUtils.isEmpty(data)) {
            LogUtil.warn("Demo SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            data = AppUtils.getMetaDataValue(context, "UMENG_APPKEY");
        }
        if (TextUtils.isEmpty(data)) {
            LogUtil.warn("Demo SDK 提醒", "请在manifest里面配置友盟相关的信息");
            data = "UNKNOWN";
        }
        return data;
    }

    /**
     * Uses the same lookup chain as the Umeng getters, under the key MARKET_ID.
     */
    public static String getMarketId(MainApplication context) {
        String data = AppUtils.getAppProperty(context, "MARKET_ID");
        if (TextUtils.isEmpty(data)) {
            // 如果进行了渠道处理选择，直接进行字符串获取
            LogUtil.warn("Demo SDK 提醒", "请在app.properties里面配置设备相关的信息");
            data = AppUtils.getMetaDataValue(context, "MARKET_ID");
        }

        if (TextUtils.isEmpty(data)) {
            LogUtil.warn("Demo SDK 提醒", "请在manifest里面配置设备相关的信息");
            data = "UNKNOWN";
        }

        return data;
    }

    public static void initPushAgent(Activity activity) {
        try {
            // Class.forName with initialize set to false only checks that the push library is on
            // the class path. If it is absent, the ClassNotFoundException is swallowed and
            // onAppStart is skipped.
            Class.forName("com.umeng.message.PushAgent", false, activity.getClassLoader());
            PushAgent.getInstance(activity).onAppStart();
        } catch (ClassNotFoundException ignored) {
        }
    }

}
