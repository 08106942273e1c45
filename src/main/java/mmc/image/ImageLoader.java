/*
 * A contract for loading images with no state of its own. Each load takes an Activity, the target
 * ImageView and, for URL and file loads, a default image id. setLoadConfig sets options that later
 * URL loads read. Because the interface extends Serializable, an instance can be stored in a
 * Bundle or Intent.
 */
package mmc.image;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Image loading as the pay and web screens use it; GlideImageLoader implements it.
 */
public interface ImageLoader extends Serializable {
    void clearMemoryCache(Activity activity);

    void setLoadConfig(LoadConfig config);

    void loadUrlImage(Activity activity, ImageView imageView, String urlStr, int defaultImageId);

    void loadUrlImageToRound(Activity activity, ImageView imageView, String urlStr, int defaultImageId);

    void loadUrlImageToCorner(Activity activity, ImageView imageView, String urlStr, int defaultImageId);

    void loadUrlImageToCorner(Activity activity, ImageView iv, String imageUrl, int defaultImageId, int radius);

    void loadFileImage(Activity context, ImageView imageView, String path, int defaultImageId);

    void loadDrawableResId(Activity context, ImageView imageView, int resId);

    /**
     * The only load with no ImageView: the image comes back through callback.
     */
    void loadImageToBitmap(Activity activity, String imageUrl, app.image.ImageLoadCallback callback);
}
