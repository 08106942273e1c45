/*
 * Glide-backed ImageLoader that loads URLs, local files and resource ids into ImageViews or into a
 * bitmap callback. Each URL or file request clones the shared default options, adds placeholder
 * and error images, and may add the nested RoundedCornersTransformation or a circle crop before
 * Glide loads it with the activity. URLs first have their backslashes stripped. A LoadConfig
 * passed to setLoadConfig is read by the next loadUrlImage or loadFileImage call and then
 * discarded, so it must be set right before each call that should use it.
 */
package mmc.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.util.Util;

import oms.mmc.R;

public class GlideImageLoader implements ImageLoader {
    private static final long serialVersionUID = 6785386342729186225L;

    /**
     * One-shot settings for the next loadUrlImage or loadFileImage call; both reset it to null
     * after reading it, and the other load methods ignore it.
     */
    private LoadConfig mLoadConfig;

    //默认请求配置
    private RequestOptions mOptions = (RequestOptions) new RequestOptions()
            .set(GifOptions.DISABLE_ANIMATION, true)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    /**
     * 必须在主线程调用，否则抛出 IllegalArgumentException
     *
     * @param activity Activity
     */
    @Override
    public void clearMemoryCache(Activity activity) {
        // Glide.get runs before the thread check, so the Glide instance is obtained even when the
        // call then throws off the main thread.
        Glide glide = Glide.get(activity);
        if (!Util.isOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        glide.clearMemory();
    }

    @Override
    public void setLoadConfig(LoadConfig config) {
        mLoadConfig = config;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadUrlImage(Activity activity, ImageView imageView, String urlStr, int defaultImageId) {
        String url = replaceEscape(urlStr);
        BaseRequestOptions options;
        // Cloning keeps the shared defaults (GIF animation off, memory cache on, all disk caching)
        // untouched by the per-call placeholder and transform.
        options = mOptions.clone();

        //占位图
        if (defaultImageId > 0) {
            // A positive id is both placeholder and error image; a negative id falls back to the
            // bundled default rectangle image, and zero sets neither.
            options = ((RequestOptions) options.placeholder(defaultImageId))
                    .error(defaultImageId);
        } else if (defaultImageId != 0) {
            int defaultImageId2 = R.mipmap.base_def_img_rect;
            options = ((RequestOptions) options.placeholder(defaultImageId2))
                    .error(defaultImageId2);
        }

        //圆角
        if (mLoadConfig != null && mLoadConfig.isLoadToCorner()) {
            // Without fitCenterCrop this uses the default 8 dp radius on the uncropped bitmap;
            // with it, the bitmap is first center-cropped to the target size, also with 8 dp.
            RoundedCornersTransformation transformation;
            if (mLoadConfig.isFitCenterCrop()) {
                transformation = new RoundedCornersTransformation(8);
                transformation.centerCrop = true;
            } else {
                transformation = new RoundedCornersTransformation();
            }
            if (mLoadConfig.getCornerRadius() != 0) {
                // The configured radius replaces the density-scaled default as given, without the
                // dp-to-pixel conversion the constructor applies.
                transformation.cornerRadius = mLoadConfig.getCornerRadius();
            }
            options = (RequestOptions) options.transform(transformation);
        }

        //清除配置项，防止影响下面的加载
        mLoadConfig = null;

        //开始加载
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆图
     *
     * @param activity       Activity
     * @param imageView      ImageView
     * @param urlStr         String
     * @param defaultImageId 占位图
     */
    @Override
    public void loadUrlImageToRound(Activity activity, ImageView imageView, String urlStr, int defaultImageId) {
        String url = replaceEscape(urlStr);
        BaseRequestOptions options;
        options = mOptions.clone();

        //占位图
        if (defaultImageId > 0) {
            // All three branches apply circleCrop, so the image is round whether or not a
            // placeholder is set; the placeholder rules match loadUrlImage.
            options = ((RequestOptions) options.placeholder(defaultImageId))
                    .error(defaultImageId)
                    .circleCrop();
        } else if (defaultImageId != 0) {
            int defaultImageId2 = R.mipmap.base_def_img_rect;
            options = ((RequestOptions) options.placeholder(defaultImageId2))
                    .error(defaultImageId2)
                    .circleCrop();
        } else {
            options = options.circleCrop();
        }
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    @Override
    public void loadUrlImageToCorner(Activity activity, ImageView imageView, String urlStr, int defaultImageId) {
        String url = replaceEscape(urlStr);
        BaseRequestOptions options;
        options = mOptions.clone();

        //占位图
        if (defaultImageId > 0) {
            options = ((RequestOptions) options.placeholder(defaultImageId))
                    .error(defaultImageId);
        } else if (defaultImageId != 0) {
            int defaultImageId2 = R.mipmap.base_def_img_rect;
            options = ((RequestOptions) options.placeholder(defaultImageId2))
                    .error(defaultImageId2);
        }

        //圆角
        RoundedCornersTransformation transformation = new RoundedCornersTransformation();

        // Always the default 8 dp radius with no center crop; mLoadConfig is neither read nor
        // cleared here.
        RequestOptions options1 = (RequestOptions) options.transform(transformation);

        //开始加载
        Glide.with(activity).load(url).apply(options1).into(imageView);
    }

    /**
     * Center-crops to the target size before rounding, with the radius in dp, e.g. radius 4 on a
     * density 2 screen rounds the corners by 8 pixels.
     */
    public void loadUrlImageToCornerWithCrop(Activity activity, ImageView imageView, String urlStr, int defaultImageId, int radius) {
        String url = replaceEscape(urlStr);
        BaseRequestOptions options;
        options = mOptions.clone();

        //占位图
        if (defaultImageId > 0) {
            options = ((RequestOptions) options.placeholder(defaultImageId))
                    .error(defaultImageId);
        } else if (defaultImageId != 0) {
            int defaultImageId2 = R.mipmap.base_def_img_rect;
            options = ((RequestOptions) options.placeholder(defaultImageId2))
                    .error(defaultImageId2);
        }

        //圆角
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius);
        transformation.centerCrop = true;
        RequestOptions options1 = (RequestOptions) options.transform(transformation);

        //开始加载
        Glide.with(activity).load(url).apply(options1).into(imageView);
    }

    @Override
    public void loadUrlImageToCorner(Activity activity, ImageView iv, String imageUrl, int defaultImageId, int radius) {
        String url = replaceEscape(imageUrl);
        BaseRequestOptions options;
        options = mOptions.clone();
        if (defaultImageId > 0) {
            options = ((RequestOptions) options.placeholder(defaultImageId))
                    .error(defaultImageId);
        } else if (defaultImageId != 0) {
            int defaultImageId2 = R.mipmap.base_def_img_rect;
            options = ((RequestOptions) options.placeholder(defaultImageId2))
                    .error(defaultImageId2);
        }

        //圆角
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius);

        // Like loadUrlImageToCornerWithCrop but without the center crop, so the corners are drawn
        // on the bitmap Glide passes in at its own size.
        RequestOptions options1 = (RequestOptions) options.transform(transformation);

        //开始加载
        Glide.with(activity).load(url).apply(options1).into(iv);
    }

    @Override
    public void loadFileImage(Activity context, ImageView imageView, String path, int defaultImageId) {
        BaseRequestOptions options;
        options = mOptions.clone();

        //占位图
        if (defaultImageId > 0) {
            // Only positive ids set a placeholder here; a negative id does not fall back to the
            // default rectangle the way the URL loaders do.
            options = ((RequestOptions) options.placeholder(defaultImageId))
                    .error(defaultImageId);
        }

        //圆角
        if (mLoadConfig != null && mLoadConfig.isLoadToCorner()) {
            // File loads ignore isFitCenterCrop and always round the uncropped bitmap.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation();
            if (mLoadConfig.getCornerRadius() != 0) {
                transformation.cornerRadius = mLoadConfig.getCornerRadius();
            }
            options = (RequestOptions) options.transform(transformation);
        }

        //清除配置项，防止影响下面的加载
        mLoadConfig = null;

        //开始加载
        Glide.with(context).load(new File(path)).apply(options).into(imageView);
    }

    @Override
    public void loadDrawableResId(Activity context, ImageView imageView, int resId) {
        // None of the default options are applied, so Glide's own caching and placeholder defaults
        // hold.
        Glide.with(context).load(resId).into(imageView);
    }

    /*------------------------------------------ 自定义方法 ------------------------------------------*/

    public void loadGif(Activity context, ImageView imageView, int resId) {
        // asGif is built without mOptions, so GIF animation stays enabled, unlike requests built
        // from the defaults.
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    public void loadImageToGif(Activity context, int resId, ImageView imageView) {
        // Loads as an ordinary drawable through Glide's default decoding path; the listener lets
        // both success and failure proceed normally.
        Glide.with(context).load(resId).listener(new GifRequestListener()).into(imageView);
    }

    @Override
    public void loadImageToBitmap(Activity activity, String imageUrl, app.image.ImageLoadCallback callback) {
        String url = replaceEscape(imageUrl);
        // The default options are not applied to bitmap requests; only the backslash cleanup is.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(activity).asBitmap().load(url);
        // Results reach the callback through Glide's main-thread executor rather than on the
        // calling thread.
        bitmapRequest.into(new BitmapTarget(callback));
    }

    /**
     * 去掉地址中的反斜杠
     *
     * @param url 原地址
     * @return 去掉反斜杠后的地址
     */
    private String replaceEscape(String url) {
        // Null or empty input is returned as is, so a null URL reaches Glide unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The Java literal is the regex for a single backslash, so each backslash is removed, e.g.
        // a\/b becomes a/b.
        return url.replaceAll("\\\\", ""); //把“\”替换成空串
    }

    /**
     * Rounds bitmap corners, optionally after a center crop; the public radius and crop flag are
     * often changed after construction, and both feed the cache key, equals and hashCode.
     */
    public static final class RoundedCornersTransformation extends BitmapTransformation {
        /**
         * Radius in pixels; the int constructor converts its dp argument.
         */
        public float cornerRadius;

        public boolean centerCrop;

        public RoundedCornersTransformation() {
            this(8);
        }

        public RoundedCornersTransformation(int cornerRadius) {
            // Scales dp to pixels with the system display density, e.g. 8 at density 3 gives 24
            // pixels.
            this.cornerRadius = cornerRadius * Resources.getSystem().getDisplayMetrics().density;
        }

        @Override
        public final void updateDiskCacheKey(MessageDigest messageDigest) {
            // Radius and crop flag are part of the disk cache key, so results for different
            // settings are cached apart.
            messageDigest.update((getClass().getName() + cornerRadius + centerCrop).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof RoundedCornersTransformation) {
                RoundedCornersTransformation other = (RoundedCornersTransformation) o;
                // Float.compare agrees with the floatToIntBits used in hashCode, keeping equals
                // and hashCode consistent for Glide's memory cache keys.
                return Float.compare(cornerRadius, other.cornerRadius) == 0 && centerCrop == other.centerCrop;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes the class name, the radius bits and the crop flag with factor 31, the same
            // fields that equals and the disk cache key use.
            return (getClass().getName().hashCode() * 31 + Float.floatToIntBits(cornerRadius)) * 31 + (centerCrop ? 1 : 0);
        }

        @Override
        public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                      int outHeight) {
            // With centerCrop the bitmap is first scaled and cropped to outWidth by outHeight, so
            // the rounded corners fall on the final image edges.
            if (centerCrop) {
                //调整宽高比;
                Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                return applyRoundedCorners(bitmap, pool);
            } else {
                return applyRoundedCorners(toTransform, pool);
            }
        }

        public final Bitmap applyRoundedCorners(Bitmap toTransform, BitmapPool pool) {
            // A null bitmap passes through as null.
            if (toTransform == null) {
                return null;
            }
            // Glide's pool returns cleared bitmaps from get, so pixels outside the rounded
            // rectangle stay transparent, and ARGB_8888 keeps that alpha.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints source pixels into a rectangle spanning the whole source, so the
            // image is clipped only at the corners.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            return result;
        }
    }
}
