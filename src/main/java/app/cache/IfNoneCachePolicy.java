/*
 * Prefers the cache: the expiry flag that readCache sets decides whether loadResponse can answer
 * without any network call.
 */
package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * IF_NONE_CACHE_REQUEST and VALID_FOR_TODAY: a live cached answer, else the network.
 */
@SuppressWarnings("rawtypes")
public class IfNoneCachePolicy<T> extends NetworkCachePolicy<T> {

    public IfNoneCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        // A null or expired entry goes to the network, and a network failure is returned even when
        // an expired entry exists.
        return cache != null && !cache.isExpire() ? fromCache(cache) : requestNetwork();
    }
}
