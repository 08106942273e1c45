package mmc.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * 加载图片回调；
 */
public final class GifRequestListener implements RequestListener<Drawable> {

    /**
     * Both overrides are empty, so this listener has no effect on the load.
     */
    @Override
    public final void b(Object resource) {
    }

    /**
     * 加载失败
     */
    @Override
    public final void c(GlideException e) {
    }
}
