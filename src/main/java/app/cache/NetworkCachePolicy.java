/*
 * Shared machinery of every cache policy. readCache turns a CacheDao entry back into converted
 * data through a synthetic response. requestNetwork blocks its caller while it executes the
 * request and stores each successful body. requestAsync runs both on the OkHttp client's executor
 * around the subclass's loadResponse. Only modes other than null, NO_CACHE and DEFAULT ever read
 * or write CacheDao, and canceled and call are volatile so every thread reads their latest values.
 */
package app.cache;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import app.db.CacheDao;
import app.http.HttpResult;
import app.net.callback.Callback;
import com.velviria.app.core.http.exception.HttpServerException;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The base of the cache policies: reads and writes the cache for its request and runs the request
 * through OkHttp, retrying a failed connection up to the request's retry count. A non-2xx answer
 * fails with HttpServerException and keeps its unread body for HttpErrorUtil.
 */
@SuppressWarnings("rawtypes")
public abstract class NetworkCachePolicy<T> implements CachePolicy<T> {
    public final Request<T, ? extends Request> request;
    /**
     * Volatile so the loop in requestNetwork sees a write from any thread; it is checked before
     * each attempt and before each retry.
     */
    public volatile boolean canceled;
    /**
     * The call of the latest attempt, null until requestNetwork runs; fromCache passes on whatever
     * it holds.
     */
    public volatile Call call;

    public NetworkCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /** Whether an answer saved at saveTime has run out at now, given the request's cacheTime. */
    public boolean isExpired(long saveTime, long cacheTime, long now) {
        // A throwaway entry lets OkGo's own checkExpire rule judge the saved time for the
        // request's cache mode.
        return new CacheEntity<T>(null, saveTime, null).checkExpire(request.getCacheMode(), cacheTime, now);
    }

    private boolean usesCache() {
        CacheMode mode = request.getCacheMode();
        return mode != null && mode != CacheMode.NO_CACHE && mode != CacheMode.DEFAULT;
    }

    /** What the cache holds for this request, converted and marked when expired; null if nothing. */
    public CacheEntity<T> readCache() {
        if (!usesCache()) return null;
        String key = request.getCacheKey();
        CacheDao.Entry entry = CacheDao.Holder.instance.get(key);
        if (entry == null) return null;
        try {
            // A synthetic 200 response around the saved bytes lets the request's converter parse a
            // cached answer exactly as it parses a network one.
            Response response = new Response.Builder()
                    .request(new okhttp3.Request.Builder().url(request.getBaseUrl()).build())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(entry.body, entry.contentType == null ? null : MediaType.parse(entry.contentType)))
                    .build();
            CacheEntity<T> cache = new CacheEntity<>(key, entry.saveTime, request.getConverter().convertResponse(response));
            // Expiry is fixed here against the current clock, so the policies only need to read
            // isExpire.
            cache.setExpire(isExpired(entry.saveTime, request.getCacheTime(), System.currentTimeMillis()));
            return cache;
        } catch (Throwable e) {
            // An entry that no longer converts is deleted, so later reads do not fail on it again,
            // and this read counts as no cache.
            CacheDao.Holder.instance.delete("key=?", new String[]{key});
            return null;
        }
    }

    /** By default the network only; the policies that use the cache override this. */
    @Override
    public HttpResult<T> loadResponse(CacheEntity<T> cache) {
        return requestNetwork();
    }

    protected HttpResult<T> fromCache(CacheEntity<T> cache) {
        return HttpResult.success(cache.getData(), call, null);
    }

    /** Runs the request on this thread. */
    protected HttpResult<T> requestNetwork() {
        // Only an IOException from execute is retried. With a retry count of 2, execute runs at
        // most three times and the third failure is returned.
        for (int attempt = 0; ; attempt++) {
            if (canceled) return HttpResult.failure(call, null, new IOException("Canceled"));
            // A call is requested on every attempt because an OkHttp Call can be executed only
            // once.
            Call rawCall = request.getRawCall();
            call = rawCall;
            Response response;
            try {
                response = rawCall.execute();
            } catch (IOException e) {
                if (attempt < request.getRetryCount() && !canceled && !rawCall.isCanceled()) continue;
                return HttpResult.failure(rawCall, null, e);
            }
            // A non-2xx status, such as 503, fails at once without any retry.
            if (!response.isSuccessful()) {
                return HttpResult.failure(rawCall, response, new HttpServerException(response.code(), response.message()));
            }
            try {
                Response converted = response;
                ResponseBody body = response.body();
                if (usesCache() && body != null) {
                    MediaType type = body.contentType();
                    // The body is read fully into memory because a ResponseBody can be consumed
                    // only once, yet here it must be both saved and converted.
                    byte[] bytes = body.bytes();
                    CacheDao.Holder.instance.replace(request.getCacheKey(),
                            new CacheDao.Entry(System.currentTimeMillis(), bytes, type == null ? null : type.toString()));
                    converted = response.newBuilder().body(ResponseBody.create(bytes, type)).build();
                }
                // The result keeps the original response, whose body has already been read
                // whenever caching applied.
                return HttpResult.success(request.getConverter().convertResponse(converted), rawCall, response);
            } catch (Throwable e) {
                return HttpResult.failure(rawCall, response, e);
            }
        }
    }

    /**
     * Runs the request on OkHttp's threads and reports to callback on the main thread: onStart,
     * onCacheSuccess (FIRST_CACHE_THEN_REQUEST with a cached answer), onSuccess or onError, onFinish.
     */
    public void requestAsync(Callback<T> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart(request));
        request.getClient().dispatcher().executorService().execute(() -> {
            // The cache is read on the background thread because the read queries the database and
            // runs the converter.
            CacheEntity<T> cache = readCache();
            if (request.getCacheMode() == CacheMode.FIRST_CACHE_THEN_REQUEST && cache != null) {
                HttpResult<T> cached = fromCache(cache);
                HttpUtils.runOnUiThread(() -> callback.onCacheSuccess(cached));
            }
            HttpResult<T> result = loadResponse(cache);
            HttpUtils.runOnUiThread(() -> {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                // onFinish follows either outcome inside the same posted block, so it always comes
                // after onSuccess or onError.
                callback.onFinish();
            });
        });
    }
}
