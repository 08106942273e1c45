/*
 * Tries the network first and uses the cache only as a fallback.
 */
package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * REQUEST_FAILED_READ_CACHE: the network; when it fails, whatever the cache holds.
 */
@SuppressWarnings("rawtypes")
public class RequestFailedCachePolicy<T> extends NetworkCachePolicy<T> {

    public RequestFailedCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        HttpResult<T> result = requestNetwork();
        // Failure includes a non-2xx status and a conversion error. The cached entry is used even
        // when expired, but a canceled request returns its own failure.
        return !result.isSuccessful() && cache != null && !canceled ? fromCache(cache) : result;
    }
}
