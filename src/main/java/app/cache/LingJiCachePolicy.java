package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * LING_JI_CACHE: a live cached answer; else the network, and when that fails a stale cached
 * answer. Subclasses set what "live" means through isExpired.
 */
@SuppressWarnings("rawtypes")
public class LingJiCachePolicy<T> extends NetworkCachePolicy<T> {

    public LingJiCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        if (cache != null && !cache.isExpire()) return fromCache(cache);
        HttpResult<T> result = requestNetwork();
        return !result.isSuccessful() && cache != null && !canceled ? fromCache(cache) : result;
    }
}
