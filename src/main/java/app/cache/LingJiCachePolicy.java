/*
 * Puts a fresh-cache shortcut in front of the request-then-fallback behaviour of
 * RequestFailedCachePolicy.
 */
package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * LING_JI_CACHE: a live cached answer; else the network, and when that fails a stale cached
 * answer. Subclasses set what "live" means through isExpired.
 */
@SuppressWarnings("rawtypes")
public class LingJiCachePolicy<T> extends RequestFailedCachePolicy<T> {

    public LingJiCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        // Only a missing or expired entry reaches the network. If that fails and the request was
        // not canceled, the parent returns the expired entry; with no entry it returns the failure
        // itself.
        return cache != null && !cache.isExpire() ? fromCache(cache) : super.loadResponse(cache);
    }
}
