/*
 * Wraps the default MMKV instance in static helpers. init must run before put or get, because only
 * the constructor it triggers sets the static mmkv field. Values are stored with the type-specific
 * encode chosen by their runtime class.
 */
package oms.mmc.util;

import com.tencent.mmkv.MMKV;

public final class MmkvStore {
    public static MmkvStore instance;
    public static MMKV mmkv;

    public MmkvStore() {
        mmkv = MMKV.defaultMMKV();
    }
    public static void init() {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore();
                }
            }
        }
    }
    /**
     * The value comes before the key. Anything not matched is stored as its toString text, and a
     * null value throws a NullPointerException there.
     */
    public static void put(Object object, String key) {
        if (object instanceof String) {
            mmkv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            mmkv.encode(key, (int) object);
        } else if (object instanceof Boolean) {
            mmkv.encode(key, (boolean) object);
        } else if (object instanceof Float) {
            mmkv.encode(key, (float) object);
        } else if (object instanceof Long) {
            mmkv.encode(key, (long) object);
        } else if (object instanceof Double) {
            mmkv.encode(key, (double) object);
        } else if (object instanceof byte[]) {
            mmkv.encode(key, (byte[]) object);
        } else {
            mmkv.encode(key, object.toString());
        }

    }

    @Deprecated
    public static Object get(String key) {
        // Reads only string values and returns an empty string when the key is absent.
        return mmkv.decodeString(key, "");
    }

}
