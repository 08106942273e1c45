/*
 * Small app helpers for saving images, building styled text, reading configuration and describing
 * the device locale. Configuration lookups first check the static propertyReader, which init fills
 * from the app.properties asset. They then fall back to reading that asset again or to the
 * manifest meta-data. getLocaleCode feeds buildUserAgent, and isContextUnusable guards
 * getAppProperty.
 */
package oms.mmc.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

public final class AppUtils {
    /**
     * Null until init loads app.properties successfully; while it is null, getAppProperty and
     * getMetaDataValue skip the preloaded step.
     */
    public static Properties propertyReader;

    /**
     * Inserts a new JPEG entry into the shared external image collection, named and described by
     * filename, then writes the bitmap into it at quality 100; any exception returns false.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String filename) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DESCRIPTION, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends text and marks only the new range with each span. For example, a builder holding
     * "ab" plus "cd" gets every span over [2, 4). EXCLUSIVE_EXCLUSIVE keeps text inserted later at
     * either edge outside the spans, and no spans means a plain append.
     */
    public static void appendWithSpans(SpannableStringBuilder span, CharSequence text, Object... spans) {
        int start = span.length();
        span.append(text);

        for (Object sp : spans) {
            span.setSpan(sp, start, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * Loads app.properties once into propertyReader, so later lookups skip the asset.
     */
    public static void init(Context context) {
        if (propertyReader == null) {
            try {
                Properties props = new Properties();
                InputStream in = context.getAssets().open("app.properties");
                props.load(in);
                in.close();
                // Assigned only after a full load, so a failed read leaves propertyReader null and
                // the next init call tries again.
                propertyReader = props;
            } catch (IOException e) {
            }
        }
    }

    /**
     * 获取app.properties当指定的key的配置项的值
     */
    public static String getAppProperty(Context context, String key) {
        // An unusable context returns an empty string, while a missing key or a failed read
        // returns null.
        if (isContextUnusable(context)) {
            return "";
        }
        // Values from the property reader take precedence
        if (propertyReader != null) {
            String preloadedValue = propertyReader.getProperty(key);
            if (!TextUtils.isEmpty(preloadedValue)) {
                return preloadedValue;
            }
        }
        // This fallback rereads the asset on every call. Unlike preloaded values, its result is
        // trimmed, and an empty or absent value becomes null.
        try {
            Properties props = new Properties();
            InputStream fis = context.getAssets().open("app.properties");
            props.load(fis);
            fis.close();
            String valObj = props.getProperty(key);
            if (valObj == null || "".equals(valObj))
                return null;
            String val = valObj.trim();
            return val;
        } catch (IOException ioe) {
        }
        return null;
    }

    /**
     * Maps the configured locale to 0 for country CN, 1 for HK, 2 for TW, 3 for English elsewhere
     * and 1 otherwise. Country is checked before language, so en_HK gives 1 and en_US gives 3.
     */
    public static int getLocaleCode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.locale;
        String country = locale.getCountry();
        if ("CN".equals(country)) { // 中国大陆
            return 0;
        } else if ("HK".equals(country)) {// 香港
            return 1;
        } else if ("TW".equals(country)) {// 台湾
            return 2;
        } else if ("en".equals(locale.getLanguage())) {// 英语
            return 3;
        } else {
            return 1;//默认香港为繁体字
        }
    }


    /**
     * Unlike getAppProperty, this does no context check. Meta-data strings return as they are and
     * integers as their decimal text; other types or any failure, including an app with no
     * meta-data, return null.
     */
    public static String getMetaDataValue(Context context, String name) {
        if (propertyReader != null) {
            String preloadedValue = propertyReader.getProperty(name);
            if (!TextUtils.isEmpty(preloadedValue)) {
                return preloadedValue;
            }
        }
        String appName = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object gg = appInfo.metaData.get(name);
            if (gg instanceof String) {
                appName = (String) gg;
            } else if (gg instanceof Integer) {
                appName = String.valueOf((int) gg);
            }
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * The authority is the package name plus a fixed suffix, so a FileProvider with exactly that
     * authority must be declared for the URI to be built.
     */
    public static Uri getFileUri(Context ctx, File file) {
        String authority = ctx.getPackageName() + ".mmc.sdk.share.provider";
        return FileProvider.getUriForFile(ctx, authority, file);
    }


    /**
     * Only the presence of md5 matters: it adds {nw/100}, and its value is never written. For
     * example, sdkName "s", not abroad, a CN locale, versionName "2.0", p "7" and a non-empty md5
     * give "talvavan s cn/2.0 {p/7}{lang/0}{nw/100}{zxcs_method/100}".
     */
    public static String buildUserAgent(FragmentActivity context, String sdkName, boolean isAbroadProduct, String p, String versionName, String md5) {
        String lan = (AppUtils.getLocaleCode(context) == 0) ? "0" : "1";
        if (isAbroadProduct) {
            lan = "1";
        }
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("talvavan").append(" ").append(sdkName).append(" ");
        String isOversea = "cn";
        if (isAbroadProduct) {
            isOversea = "gm";
        }
        userAgent.append(isOversea).append("/").append(versionName);
        if (!TextUtils.isEmpty(p)) {
            userAgent.append(" {p/").append(p).append("}")
                    .append("{lang/").append(lan).append("}");
        } else {
            userAgent.append(" {lang/").append(lan).append("}");
        }
        if (!TextUtils.isEmpty(md5)) {
            userAgent.append("{nw/100}");
        }
        userAgent.append("{zxcs_method/100}");
        return userAgent.toString();
    }


    /**
     * 验证上下文是否可用
     * @param context 待验证的上下文
     * @return 若上下文不可用返回true，否则返回false
     */
    public static boolean isContextUnusable(Context context) {
        // 基础空指针检查
        if (context == null) {
            return true;
        }

        // Activity特殊状态检查
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 检查Activity是否正在销毁
            if (activity.isFinishing()) {
                return true;
            }

            // 检查Activity是否已销毁
            if (activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
