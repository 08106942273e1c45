/*
 * Converts bytes to and from Base64 text with Android's codec.
 */
package codec;

import android.util.Base64;

/**
 * Base64 text of the pay order and service contents.
 */
public final class ByteCodec {

    /** The first length bytes as Base64 text, without line breaks. */
    public static String encode(int length, byte[] bytes) {
        return Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        // DEFAULT accepts text with or without line breaks; malformed input throws
        // IllegalArgumentException.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
