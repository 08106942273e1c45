/*
 * Adds nothing to NetworkCachePolicy: loadResponse always requests the network, and under DEFAULT
 * mode usesCache leaves CacheDao unread and unwritten.
 */
package app.cache;

import com.lzy.okgo.request.base.Request;

/**
 * DEFAULT: the network only (HTTP's own caching is OkHttp's business).
 */
@SuppressWarnings("rawtypes")
public class DefaultCachePolicy<T> extends NetworkCachePolicy<T> {

    public DefaultCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
