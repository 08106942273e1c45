/*
 * Glide decoder that accepts an InputStream only when animation is not disabled and the header
 * parsers identify a GIF. It then reads the whole stream into memory and passes it as a ByteBuffer
 * to the wrapped gifDecoder. handles and decode share the parser list and array pool given to the
 * constructor, while the actual GIF decoding, sizing and option handling are left to the wrapped
 * decoder.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ArrayPool arrayPool;
    public final ResourceDecoder gifDecoder;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList parsers, ResourceDecoder gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override // load.Decoder
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The option check comes first, so when animation is disabled the stream header is never
        // read.
        return !options.get(GifOptions.disableAnimation).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override // load.Decoder
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        byte[] bytes;
        // Copies the stream in 16 KiB chunks; a 100 KiB stream takes six full reads, one 4 KiB
        // read, and a final read that returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // 5 is Log.WARN. A read failure is logged at that level when enabled and turned into a
            // null result instead of being rethrown.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            bytes = null;
        }
        if (bytes == null) {
            return null;
        }
        // The requested width, height and options are passed through unchanged to the wrapped
        // decoder.
        return this.gifDecoder.decode(ByteBuffer.wrap(bytes), width, height, options);
    }
}
