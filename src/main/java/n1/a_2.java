/*
 * Permission and color-state-list helpers. The permission check maps the notification permission
 * onto the app's notification switch before API 33; for anything else it asks the context under
 * the current pid and uid. The color helper resolves a ColorStateList through a shared cache keyed
 * by Resources and theme. It inflates XML resources itself and leaves plain color values and
 * failed inflations to the framework.
 */
package n1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

import notification.NotificationHelper;

import res.ColorStateListInflater;
import res.ResourcesCache;

@SuppressLint("PrivateConstructorForUtilityClass")
public class a_2 {

    /**
     * Identifies whether the current process has been granted a particular permission via its
     * context.
     */
    public static int a(Context context,
                        String permission) {
        // A null permission is rejected up front rather than passed on to the context.
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        if (Build.VERSION.SDK_INT < 33
                && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            //Android 13 以下，通知权限以应用是否允许通知为准
            NotificationHelper notificationHelper = new NotificationHelper(context);
            boolean areNotificationsEnabled = notificationHelper.notificationManager.areNotificationsEnabled();
            return areNotificationsEnabled
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Checks against this process's own pid and uid, so the result describes this app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static ColorStateList b(Context applicationContext, int resId) {
        Resources resources = applicationContext.getResources();
        Resources.Theme theme = applicationContext.getTheme();
        // The key pairs the Resources with the theme, so the same resource id is cached separately
        // for each theme.
        ResourcesCache.CacheKey key = new ResourcesCache.CacheKey(resources, theme);
        ColorStateList csl = null;
        //先查缓存，配置或主题已变的缓存项会被移除
        synchronized (ResourcesCache.CACHE_LOCK) {
            SparseArray<ResourcesCache.CacheEntry> entries = ResourcesCache.COLOR_STATE_CACHE.get(key);
            if (entries != null && entries.size() > 0) {
                ResourcesCache.CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A hit needs the same configuration and theme hash, with a null theme stored
                    // as hash 0; a mismatch drops the entry so it is rebuilt below.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        csl = entry.value;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        if (csl != null) {
            return csl;
        }
        // Reuses the TypedValue held by ResourcesCache, creating and storing one when it is
        // absent.
        TypedValue value = ResourcesCache.TYPED_VALUE.get();
        if (value == null) {
            value = new TypedValue();
            ResourcesCache.TYPED_VALUE.set(value);
        }
        // Passing true resolves references, so the type checked next is that of the final value.
        resources.getValue(resId, value, true);
        // Types 28 to 31 are TypedValue's color-integer range; only values outside it are inflated
        // here as XML.
        if (value.type < 28 || value.type > 31) {
            XmlResourceParser parser = resources.getXml(resId);
            try {
                csl = ColorStateListInflater.inflate(resources, parser, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat",
                        "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        // Only inflated lists are cached; framework results are returned without caching.
        if (csl != null) {
            synchronized (ResourcesCache.CACHE_LOCK) {
                WeakHashMap<ResourcesCache.CacheKey, SparseArray<ResourcesCache.CacheEntry>> cache = ResourcesCache.COLOR_STATE_CACHE;
                SparseArray<ResourcesCache.CacheEntry> entries = cache.get(key);
                if (entries == null) {
                    entries = new SparseArray<>();
                    cache.put(key, entries);
                }
                // Stores the current configuration and theme so the lookup above can invalidate
                // the entry later.
                entries.append(resId, new ResourcesCache.CacheEntry(csl, key.resources.getConfiguration(), theme));
            }
        } else {
            csl = resources.getColorStateList(resId, theme);
        }
        return csl;
    }
}
