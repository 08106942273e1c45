/*
 * A single-method contract that NetworkCachePolicy and its subclasses implement by choosing
 * between a cached result and a network request.
 */
package app.cache;

import com.lzy.okgo.cache.CacheEntity;

import app.http.HttpResult;

/**
 * How a request uses the cache: given what the cache holds for it (null when nothing), gives the
 * answer, from the cache or the network.
 */
public interface CachePolicy<T> {
    HttpResult<T> loadResponse(CacheEntity<T> cache);
}
