/*
 * Pairs a blocking fetch that may answer from cache with a cancel call on the same request.
 */
package app.request;

import app.http.HttpResult;

/**
 * A request bound to its cache policy, as the coroutine helpers hold it: they read the answer
 * and cancel it.
 */
public interface CacheStrategy {
    /** Runs the request on this thread, answering from the cache where the policy allows. */
    HttpResult<?> getCacheResponse();

    void cancel();
}
