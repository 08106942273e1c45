/*
 * Static helpers that mix a string's hash into a running value, join four strings and put a string
 * in front of a path.
 */
package okio;

/**
 * 字符串拼接与哈希的辅助方法
 */
public final class a_2 {
    /**
     * For hash 0, result 31 and property "a" (hash 97), this returns 97 × 31 = 3007.
     */
    public static int a(int hash, int result, String property) {
        return (property.hashCode() + hash) * result;
    }

    public static String b(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String c(Path relativePath, String path) {
        return new StringBuilder(path).append(relativePath).toString();
    }
}
