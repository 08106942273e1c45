package apputils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.velviria.core.action.messagehandle.PushAppInfo;

import java.io.File;

/**
 * Helpers of pushed app downloads: whether an app must be downloaded, installing an APK, icons as
 * bitmaps.
 */
public final class AppUtils {

    /** True when the app is not installed or installed with a lower version code than offered. */
    public static boolean needDownload(Context context, PushAppInfo info) {
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(info.packageName, 0);
            return installed.versionCode < info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Opens the system installer for the APK; failures are ignored. */
    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(oms.mmc.util.AppUtils.getFileUri(context, file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
