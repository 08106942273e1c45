// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library can't load on this JVM. Each
// MMKV id is kept in the app's SharedPreferences file "mmkv_<id>", so values survive a restart of
// the app. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
  public static final int SINGLE_PROCESS_MODE = 1;
  public static final int MULTI_PROCESS_MODE = 2;

  private static Context context;
  private final SharedPreferences prefs;

  private MMKV(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * Keeps only the application context. Unlike MMKV, it loads no native library and creates
   * nothing under the directory it returns.
   */
  public static String initialize(Context context) {
    MMKV.context = context.getApplicationContext();
    return context.getFilesDir().getAbsolutePath() + "/mmkv";
  }

  /**
   * Ignores the mode: each id is one private SharedPreferences file, while MMKV's
   * MULTI_PROCESS_MODE lets several processes share one store.
   */
  public static MMKV mmkvWithID(String mmapID, int mode) {
    if (context == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
  }

  public static MMKV defaultMMKV() {
    return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
  }

  public boolean encode(String key, boolean value) {
    return prefs.edit().putBoolean(key, value).commit();
  }

  public boolean encode(String key, int value) {
    return prefs.edit().putInt(key, value).commit();
  }

  public boolean encode(String key, long value) {
    return prefs.edit().putLong(key, value).commit();
  }

  public boolean encode(String key, float value) {
    return prefs.edit().putFloat(key, value).commit();
  }

  public boolean encode(String key, double value) {
    return prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
  }

  public boolean encode(String key, String value) {
    return prefs.edit().putString(key, value).commit();
  }

  public boolean encode(String key, byte[] value) {
    return encode(key, Base64.encodeToString(value, Base64.NO_WRAP));
  }

  public boolean encode(String key, Parcelable value) {
    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      return encode(key, parcel.marshall());
    } finally {
      parcel.recycle();
    }
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  public String decodeString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public void removeValueForKey(String key) {
    prefs.edit().remove(key).commit();
  }
}
