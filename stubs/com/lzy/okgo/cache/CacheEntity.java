// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): one cached answer, already converted.
package com.lzy.okgo.cache;

import java.util.Calendar;

public class CacheEntity<T> {
    public static final long CACHE_NEVER_EXPIRE = -1;

    private final String key;
    /** When the entry was saved (ms). */
    private final long localExpire;
    private final T data;
    private boolean expire;

    public CacheEntity(String key, long localExpire, T data) {
        this.key = key;
        this.localExpire = localExpire;
        this.data = data;
    }

    public String getKey() { return key; }
    public long getLocalExpire() { return localExpire; }
    public T getData() { return data; }
    public boolean isExpire() { return expire; }
    public void setExpire(boolean expire) { this.expire = expire; }

    /** True when an entry saved at localExpire has run out at baseTime under this mode and cacheTime (ms, -1 = never). */
    public boolean checkExpire(CacheMode mode, long cacheTime, long baseTime) {
        if (mode == CacheMode.VALID_FOR_TODAY) {
            Calendar saved = Calendar.getInstance();
            saved.setTimeInMillis(localExpire);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(baseTime);
            return saved.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                    || saved.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
        }
        // DEFAULT applies cacheTime here like the other modes, unlike OkGo, where a DEFAULT entry
        // has run out once localExpire is earlier than baseTime.
        return cacheTime != CACHE_NEVER_EXPIRE && localExpire + cacheTime < baseTime;
    }
}
