// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAParser), not the library itself. It
// does not decode SVGA files: it reads the stream and hands back an SVGAVideoEntity with no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Context mContext;

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    /** Reads the whole stream, closing it when asked; the callback runs on the main thread. */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        // The whole stream is read on the calling thread here; the library decodes on its own
        // worker threads.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            SVGAVideoEntity entity = new SVGAVideoEntity(cacheKey, out.size());
            if (callback != null) MAIN.post(() -> callback.onComplete(entity));
        } catch (IOException e) {
            invokeErrorCallback(e, callback, alias);
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void invokeErrorCallback(Exception e, ParseCompletion callback, String alias) {
        Log.e("SVGAParser", "================ " + alias + " parser error ================", e);
        if (callback != null) MAIN.post(callback::onError);
    }
}
