/*
 * Glide memory-only options for GIF loading: a decode format that defaults to DecodeFormat.DEFAULT
 * and a flag, false by default, that turns off animated decoding.
 */
package gif;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

final public class GifOptions {

    public static final Option<DecodeFormat> decodeFormat = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    public static final Option<Boolean> disableAnimation = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
