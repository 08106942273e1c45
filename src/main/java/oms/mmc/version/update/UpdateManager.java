/*
 * Keeps the app's update state in a lazily created singleton and drives two steps. checkUpdate
 * queries the version endpoint with the app id, channel and installed version name, and shows a
 * cancelable progress dialog unless silent. Its handler is a CheckUpdateCallback wrapped in an
 * UpdateCacheCallback, and the request uses OkGo's IF_NONE_CACHE_REQUEST mode with a 30000 ms
 * cache time. downloadApk later rechecks the network and starts an ApkDownloadTask on a new
 * thread, which copies the public fields below into UpdateHelper.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

import config.AppConfig;
import mmc.http.MMCHttp;
import oms.mmc.util.AppUtils;
import app.config4.SdkInitializer;

/**
 * Manager for APK update check and download
 */
public final class UpdateManager {
    /**
     * Created only by a non-silent checkUpdate, and dismissed by ApkDownloadTask when that task is
     * not silent.
     */
    public                         ProgressDialog progressDialog;
    public int                           versionCode;
    public int                           dialogWidth;
    public int                           dialogHeight;
    /**
     * Compared against 1: downloadApk keeps it at 1 only while the active network is Wi-Fi, and
     * ApkDownloadTask starts an automatic download only at 1.
     */
    public int                           netType;
    public int                           updateType;
    public String                        downloadUrl;
    public String                        title;
    public String                        appName;
    public String                        versionName;
    public String                        extraInfo;
    public String                        updateContent;
    public static                  UpdateManager instance;

    /**
     * Created on the first call with the defaults below and kept in the static field; later calls
     * return that same object.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            final UpdateManager instance = new UpdateManager();
            instance.netType = 0;
            instance.updateType = 1;
            instance.downloadUrl = "";
            instance.title = "";
            instance.appName = "";
            instance.versionName = "";
            instance.extraInfo = "";
            instance.versionCode = 0;
            instance.updateContent = "";
            instance.dialogWidth = 305;
            instance.dialogHeight = 411;
            UpdateManager.instance = instance;
        }

        return UpdateManager.instance;
    }

    public final void checkUpdate(final Activity activity, String channel, final boolean silent, final boolean installOnFinish) {
        // Channel fallback order: the argument, then the UMENG_CHANNEL app property, then the
        // UMENG_CHANNEL meta-data value; an empty result falls through to the next source.
        if (TextUtils.isEmpty(channel)) {
            channel = AppUtils.getAppProperty(activity, "UMENG_CHANNEL");
            if (TextUtils.isEmpty(channel)) {
                channel = AppUtils.getMetaDataValue(activity, "UMENG_CHANNEL");
            }
        }

        AppConfig.appId = "10392";
        if (!silent) {
            this.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.update_banbengengxin), activity.getString(R.string.update_zhengzaiqingqiu));
            this.progressDialog.setCancelable(true);
        }

        // The callback is built before the SdkInitializer fallback below, so it receives the
        // channel as it stands here, while the request may carry the fallback value.
        final CheckUpdateCallback callback = new CheckUpdateCallback(this, activity, channel, silent, installOnFinish);

        if (channel == null || channel.length() == 0) {
            channel = SdkInitializer.getUmengChannel(activity);
        }
        final String url = "https://api.example/" + "app/version";

        final HttpParams params = new HttpParams();
        params.put("appid", AppConfig.appId);
        params.put("channel", channel);

        final String packageName = activity.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the version is then reported as unknown
        }
        params.put("version", packageInfo == null ? "Unknown" : packageInfo.versionName);
        params.put("platform", "1");
        params.put("lang", 1);
        ((GetRequest) ((GetRequest) ((GetRequest) MMCHttp.get(url).params(params)).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)).cacheTime(30000L))
                .execute(new UpdateCacheCallback(callback, 0));
    }

    public final void downloadApk(final Context context, final String bundleId, final boolean silent, final boolean installOnFinish) {
        // Only a value of 1 is rechecked: no active network, or a non-Wi-Fi one, lowers it to 0,
        // and nothing in this method raises 0 back to 1.
        if (this.netType == 1) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            this.netType = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
        }

        UpdateHelper.getInstance();
        String downloadDir = UpdateHelper.getDownloadDir(context);
        // The name is appName followed by versionName, for example "Foo" and "2.1" give
        // "Foo2.1.apk"; ApkDownloadTask looks for this file under the download dir.
        String apkFileName = this.appName + this.versionName + ".apk";
        // Starts a new thread on each call; the task finishes on the UI thread through a cast, so
        // context must be an Activity.
        new Thread(new ApkDownloadTask(this, bundleId, apkFileName, downloadDir, context, silent, installOnFinish)).start();
    }
}
