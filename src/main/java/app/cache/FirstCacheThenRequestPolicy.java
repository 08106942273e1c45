package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * FIRST_CACHE_THEN_REQUEST: the cached answer goes first to onCacheSuccess (see requestAsync), the answer is the network's.
 */
@SuppressWarnings("rawtypes")
public class FirstCacheThenRequestPolicy<T> extends NetworkCachePolicy<T> {

    public FirstCacheThenRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        return requestNetwork();
    }
}
