package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;

/**
 * DEFAULT: the network only (HTTP's own caching is OkHttp's business).
 */
@SuppressWarnings("rawtypes")
public class DefaultCachePolicy<T> extends NetworkCachePolicy<T> {

    public DefaultCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        return requestNetwork();
    }
}
