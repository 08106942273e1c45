/*
 * Reads typed Parcelable or Serializable extras from an Intent. On API 34 and later it uses the
 * class-checked getters; earlier it uses the untyped getters followed by an instance check. A
 * missing extra or one of another type yields null either way.
 */
package n1;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.io.Serializable;

public final class c_2 {
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T> T a(Intent in, String name,
                          Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Only reached on API 34 and later, where the nested class's typed getter exists.
            return a_2.a(in, name, clazz);
        }
        Parcelable t = in.getParcelableExtra(name);
        // isInstance is false for null, so a missing extra and a wrong type both return null.
        return clazz.isInstance(t) ? (T) t : null;
    }

    public static final class a_2 {
        public static <T> T a(Intent in, java.lang.String name, Class<T> clazz) {
            return in.getParcelableExtra(name, clazz);
        }

        public static <T extends java.io.Serializable> T b(
                Intent in,
                String name,
                Class<T> clazz
        ) {
            return in.getSerializableExtra(name, clazz);
        }
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends java.io.Serializable> T b(Intent in,
                                                       String name, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return a_2.b(in, name, clazz);
        }
        T t = (T) in.getSerializableExtra(name);
        return clazz.isInstance(t) ? t : null;
    }
}
