/*
 * Cache policy whose entries expire once their age exceeds one day.
 */
package com.talvavan.pay.http;

import com.lzy.okgo.request.base.Request;

import app.cache.LingJiCachePolicy;

public final class OneDayCachePolicy<T> extends LingJiCachePolicy<T> {

    public OneDayCachePolicy(Request request) {
        super(request);
    }

    /**
     * Cached data older than one day counts as expired.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public final boolean isExpired(long cacheTime, long cacheKey, long localTime) {
        // 1000 * 60 * 60 * 24 = 86,400,000 ms; an age of exactly that is still fresh, and one
        // millisecond more is expired.
        if (localTime - cacheTime > 1000 * 60 * 60 * 24) {
            return true;
        } else {
            return false;
        }
    }
}
