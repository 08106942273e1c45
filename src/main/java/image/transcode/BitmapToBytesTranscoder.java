/*
 * Encodes a decoded Bitmap into a byte array, always as JPEG at quality 100 when built with the
 * default constructor.
 */
package image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = resource.get();
        bitmap.compress(this.compressFormat, this.quality, os);
        // The bitmap resource is recycled only after compress has written all of its bytes, and
        // the caller must not use it after this call.
        resource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
