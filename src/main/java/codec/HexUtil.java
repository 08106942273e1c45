/*
 * Renders bytes as hex digits through a 16-character lookup.
 */
package codec;

/**
 * Hex text of bytes.
 */
public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** The first length bytes as lower-case hex, two digits a byte. */
    public static String toHex(int length, byte[] bytes) {
        char[] out = new char[length * 2];
        for (int i = 0; i < length; i++) {
            // Masking drops the sign extension: byte -1 shifts to -1 and masks to 15, and with the
            // low digit it gives "ff".
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
