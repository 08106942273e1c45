// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): the cache modes a request can ask for.
package com.lzy.okgo.cache;

/**
 * OkGo's own modes end at FIRST_CACHE_THEN_REQUEST, so the last two are extra.
 */
public enum CacheMode {
    /** HTTP's own caching; here the same as NO_CACHE. */
    DEFAULT,
    NO_CACHE,
    /** Network first; the cache answers only when the network fails. */
    REQUEST_FAILED_READ_CACHE,
    /** The cache answers when it holds a live entry, else the network. */
    IF_NONE_CACHE_REQUEST,
    /** The cache answers at once (onCacheSuccess), then the network. */
    FIRST_CACHE_THEN_REQUEST,
    /** Like IF_NONE_CACHE_REQUEST, with entries that live until the end of the day they were saved. */
    VALID_FOR_TODAY,
    /** The app's own mode: a live entry answers, a stale one only when the network fails. */
    LING_JI_CACHE
}
