/*
 * Reads and writes typed values in the single "update_data" SharedPreferences file used for update
 * bookkeeping. The runtime type of each call's default or value picks the matching typed getter or
 * putter. Writes go through apply() when reflection finds it, else through commit().
 */
package oms.mmc.version.update;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PrefsStore {
   public static Object getPreference(Context context, String key, Object defaultValue) {
      SharedPreferences sharedPreferences = context.getSharedPreferences("update_data", 0);
      // The default's runtime type decides the return type, so callers cast the result to that
      // type; a default of any other type, including null, returns null.
      if (defaultValue instanceof String) return sharedPreferences.getString(key, (String) defaultValue);
      if (defaultValue instanceof Integer) return sharedPreferences.getInt(key, (Integer) defaultValue);
      if (defaultValue instanceof Boolean) return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
      if (defaultValue instanceof Float) return sharedPreferences.getFloat(key, (Float) defaultValue);
      if (defaultValue instanceof Long) return sharedPreferences.getLong(key, (Long) defaultValue);
      return null;
   }

   public static void putPreference(Context context, String key, Object value) {
      SharedPreferences.Editor editor = context.getSharedPreferences("update_data", 0).edit();
      if (value instanceof String) {
         editor.putString(key, (String) value);
      } else if (value instanceof Integer) {
         editor.putInt(key, (Integer) value);
      } else if (value instanceof Boolean) {
         editor.putBoolean(key, (Boolean) value);
      } else if (value instanceof Float) {
         editor.putFloat(key, (Float) value);
      } else if (value instanceof Long) {
         editor.putLong(key, (Long) value);
      } else {
         // Other types are stored as their toString() text; a null value throws
         // NullPointerException here.
         editor.putString(key, value.toString());
      }
      // Prefer the asynchronous apply() when available, otherwise fall back to commit()
      try {
         // If invoking apply() throws, control falls through to the synchronous commit().
         Method applyMethod = ApplyMethodHolder.applyMethod;
         if (applyMethod != null) {
            applyMethod.invoke(editor);
            return;
         }
      } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
      }
      editor.commit();
   }

   /**
    * Holder class whose static initializer runs on first use, so the reflective lookup of apply()
    * happens once; the field stays null where Editor has no such method.
    */
   public static final class ApplyMethodHolder {
      public static final Method applyMethod;

      static {
         Method method = null;
         try {
            method = SharedPreferences.Editor.class.getMethod("apply");
         } catch (NoSuchMethodException ignored) {
         }
         applyMethod = method;
      }
   }
}
