/*
 * Returns the ling_cache_img folder under the app's external files directory, creating it and any
 * missing parent folders on first use.
 */
package app.cache.image;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存目录工具类
 */
public final class ImageCache {

    public static final int FLAG_NONE = 0;
    public Context context;

    // 获取图片缓存目录，不存在时创建
    public static File getImageCacheDir(Context context) {
        File cache = new File(context.getExternalFilesDir(null), "ling_cache_img");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }


}
