package gif;

import com.bumptech.glide.load.DecodeFormat;

import load.Option;

final public class GifOptions {

    public static final Option<DecodeFormat> decodeFormat = Option.a(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    /**
     * Defaults to false, so GIF decoding stays on unless a caller opts out.
     */
    public static final Option<Boolean> disableAnimation = Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
