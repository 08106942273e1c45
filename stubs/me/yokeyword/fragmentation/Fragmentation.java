// Stand-in for Fragmentation (me.yokeyword.fragmentation.Fragmentation), not the library itself:
// the default instance, without an exception handler.
package me.yokeyword.fragmentation;

public class Fragmentation {
    private static volatile Fragmentation sInstance;

    public static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation();
                }
            }
        }
        return sInstance;
    }
}
