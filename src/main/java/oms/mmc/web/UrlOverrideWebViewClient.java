package oms.mmc.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import oms.mmc.util.LogUtil;

public class UrlOverrideWebViewClient extends WebViewClient {
    public final Context context;
    
    public UrlOverrideWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (LogUtil.debug) {
            LogUtil.d("i", "shouldOverrideUrlLoading 地址 -------------> " + url);
        }
        // Checked before the generic http branch. If the target package is missing, the exception
        // is logged and the method falls through to return false, so the WebView loads the link.
        if (url.startsWith("http://weixin.qq.com/r/")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.tencent.mm");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
            }
        } else if (url.endsWith(".apk")) {
            // Checked before the http branch, so an http(s) link ending in .apk also goes to an
            // external viewer. Here a missing handler throws out of the method, because this
            // launch is not caught.
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            downloadIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves only the action, the data and the
            // browsable category to decide which app opens the link.
            downloadIntent.setComponent(null);
            downloadIntent.setSelector(null);
            context.startActivity(downloadIntent);
            return true;
        } else if (url.startsWith("wtai:")) {
            String telUrl = url.replace("wtai://wp/mc;", "tel:");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception ignored) {}
        } else if (url.startsWith("http")) {
            if (url.contains("https://play.google.com") && url.contains("id=")) {
                // Takes everything after the first "id=". For example,
                // "...?id=com.example.app&hl=en" yields "com.example.app&hl=en", with the extra
                // parameters included.
                String packName = url.split("id=")[1];
                PackageInfo selfPackageInfo = null;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // NameNotFoundException leaves selfPackageInfo null, meaning the app is not
                    // installed. An installed app skips straight to return true.
                    selfPackageInfo = packageManager.getPackageInfo(packName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {}
                if (selfPackageInfo == null) {
                    Uri marketUri = Uri.parse("market://details?id=" + packName);
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // Pinned to the store package so the market URI is not offered to other
                    // handlers.
                    playStoreIntent.setPackage("com.android.vending");
                    playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(playStoreIntent);
                        return true;
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage(), e);
                    }

                    // Fallback: lists every activity that handles a market URI, and builds an
                    // intent pinned to the store package only if that package is among them.
                    Intent allAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="));
                    Intent findChosenPackageIntent = null;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        List<ResolveInfo> appsList = packageManager.queryIntentActivities(allAppsIntent, 0);
                        if (appsList != null && appsList.size() > 0) {
                            for (int i = 0; i < appsList.size(); i++) {
                                ResolveInfo resolveInfo = appsList.get(i);
                                String packageManagerExists = resolveInfo.activityInfo.packageName;
                                if ("com.android.vending".equals(packageManagerExists)) {
                                    findChosenPackageIntent = new Intent();
                                    findChosenPackageIntent.setPackage(resolveInfo.activityInfo.packageName);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("", e);
                    }
                    // findChosenPackageIntent stays null when the store is absent or the query
                    // throws, and then nothing is launched.
                    if (findChosenPackageIntent != null) {
                        findChosenPackageIntent.setData(marketUri);
                        findChosenPackageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(findChosenPackageIntent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            LogUtil.e(e.getMessage(), e);
                        }
                    }
                }
                // Store links are always consumed, whether the app is installed, the store opened
                // or every launch failed, so the WebView never loads the store page itself.
                return true;
            }
        } else {
            // Any other scheme, such as mailto: or a custom app scheme, goes to whichever app
            // handles it. If none does, the exception is swallowed and the method returns false.
            Intent defaultIntent = new Intent(Intent.ACTION_VIEW);
            defaultIntent.setData(Uri.parse(url));
            defaultIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            defaultIntent.setComponent(null);
            defaultIntent.setSelector(null);
            defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(defaultIntent);
                return true;
            } catch (Exception ignored) {}
        }
        return false;
    }
}
