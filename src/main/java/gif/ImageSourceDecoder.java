/*
 * Glide decoder that turns a GifDecoder source into a bitmap resource by taking the decoder's next
 * frame and wrapping it with the shared bitmap pool. It accepts every source and ignores the
 * requested width, height and options.
 */
package gif;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

public final class ImageSourceDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public ImageSourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // load.Decoder
    public final boolean handles(Object source, Options options) throws IOException {
        return true;
    }

    @Override // load.Decoder
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        // The source must be a GifDecoder, or the cast throws ClassCastException.
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), bitmapPool);
    }
}
