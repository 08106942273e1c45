/*
 * Static string helpers: concatenation into a new or an existing builder, trimming both ends of a
 * string, and one additive-multiplicative hash step.
 */
package app.config2;

import androidx.compose.ui.text.TextStyle;

public final class StringBuilders {

    public static int hashCombine(int result, int multiplier, TextStyle value) {
        return (result + value.hashCode()) * multiplier;
    }
    public static StringBuilder concat(
            String item,
            String padEnd,
            String iterator,
            String padStart,
            String result
    ) {
        return new StringBuilder(item)
                .append(padEnd)
                .append(iterator)
                .append(padStart)
                .append(result);
    }

    public static void appendAll(
            StringBuilder success,
            String Success,
            String processName,
            String os,
            String valueOf
    ) {
        success.append(Success);
        success.append(processName);
        success.append(os);
        success.append(valueOf);
    }

    public static String trimEnd(int length, int beginIndex, String name) {
        // Keeps the text from beginIndex up to length characters before the end, e.g. "abcdef"
        // with beginIndex 1 and length 2 gives "bcd"; substring throws if that range is negative
        // or reversed.
        return name.substring(beginIndex, name.length() - length);
    }
}
