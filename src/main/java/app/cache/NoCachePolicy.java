/*
 * Network-only: inherits loadResponse unchanged, and usesCache is false for NO_CACHE, so CacheDao
 * is never touched.
 */
package app.cache;

import com.lzy.okgo.request.base.Request;

/**
 * NO_CACHE: the network only.
 */
@SuppressWarnings("rawtypes")
public class NoCachePolicy<T> extends NetworkCachePolicy<T> {

    public NoCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
