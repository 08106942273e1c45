/*
 * Keeps the inherited network-only loadResponse. requestAsync delivers the cached result first by
 * checking the request's mode, and the network answer still refreshes the cache.
 */
package app.cache;

import com.lzy.okgo.request.base.Request;

/**
 * FIRST_CACHE_THEN_REQUEST: the cached answer goes first to onCacheSuccess (see requestAsync), the answer is the network's.
 */
@SuppressWarnings("rawtypes")
public class FirstCacheThenRequestPolicy<T> extends NetworkCachePolicy<T> {

    public FirstCacheThenRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
