/*
 * Compares an offered app's version code with the installed package to decide on a download, and
 * renders any drawable into a bitmap.
 */
package apputils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.velviria.core.action.messagehandle.PushAppInfo;

/**
 * Helpers of pushed app downloads: whether an app must be downloaded, icons as bitmaps.
 */
public final class AppUtils {

    /** True when the app is not installed or installed with a lower version code than offered. */
    public static boolean needDownload(Context context, PushAppInfo info) {
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(info.packageName, 0);
            // An offered code of 12 against an installed 10 gives true; equal codes give false.
            return installed.versionCode < info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy, so changes to it show in the
            // drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A size of -1, as drawables without an intrinsic size report, becomes 1, since
        // createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable may be a view's own; its bounds are put back after drawing.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }
}
