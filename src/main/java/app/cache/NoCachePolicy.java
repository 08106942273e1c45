package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * NO_CACHE: the network only.
 */
@SuppressWarnings("rawtypes")
public class NoCachePolicy<T> extends NetworkCachePolicy<T> {

    public NoCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        return requestNetwork();
    }
}
