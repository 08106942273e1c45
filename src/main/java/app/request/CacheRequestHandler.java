/*
 * Implements the OkGo call for one request by choosing a cache policy from the request's cache
 * mode. A policy carried on the request itself overrides that choice. execute only reads the cache
 * through the policy and turns that entry into a result. cancel sets the policy's cancelled flag
 * and cancels its OkHttp call. Both of these cast the policy to NetworkCachePolicy.
 */
package app.request;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import okhttp3.Call;

import app.cache.CachePolicy;
import app.cache.DefaultCachePolicy;
import app.cache.FirstCacheThenRequestPolicy;
import app.cache.IfNoneCachePolicy;
import app.cache.LingJiCachePolicy;
import app.cache.NetworkCachePolicy;
import app.cache.NoCachePolicy;
import app.cache.RequestFailedCachePolicy;
import app.http.HttpResult;

/**
 * 按请求的缓存模式选择缓存策略
 */
public final class CacheRequestHandler<T> implements CacheStrategy, com.lzy.okgo.adapter.Call<T> {
    public final Request<T, ? extends Request> request;

    public CachePolicy<T> policy = null;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The clone builds a new handler from the same request, so its policy is chosen again
        // rather than shared with this one.
        return new CacheRequestHandler<T>(request);
    }

    /**
     * 创建对象的时候，会根据缓存模式，自动创建缓存策略，如果CachePolicy不为空，那么优先使用CachePolicy
     */
    @SuppressWarnings("unchecked")
    public CacheRequestHandler(Request<T, ? extends Request> request) {
        this.request = request;
        switch (request.getCacheMode()) {
            case DEFAULT:
                policy = new DefaultCachePolicy<T>(request);
                break;
            case NO_CACHE:
                policy = new NoCachePolicy<T>(request);
                break;
            case IF_NONE_CACHE_REQUEST:
                policy = new IfNoneCachePolicy<T>(request);
                break;
            case FIRST_CACHE_THEN_REQUEST:
                policy = new FirstCacheThenRequestPolicy<T>(request);
                break;
            case REQUEST_FAILED_READ_CACHE:
                policy = new RequestFailedCachePolicy<T>(request);
                break;
            case VALID_FOR_TODAY:
                // VALID_FOR_TODAY uses the same policy class as IF_NONE_CACHE_REQUEST.
                policy = new IfNoneCachePolicy<T>(request);//当天有效
                break;
            case LING_JI_CACHE:
                policy = new LingJiCachePolicy<T>(request);//灵机缓存
                break;
        }
        if (request.getCachePolicy() != null) policy = (CachePolicy<T>)request.getCachePolicy();
        // If no case matched and the request carries no policy of its own, construction fails here
        // with the message "policy == null".
        HttpUtils.checkNotNull(policy, "policy == null");
        this.policy = policy;
    }

    /**
     * 读取缓存，得到缓存的返回数据
     */
    @Override
    public final HttpResult<T> getCacheResponse() {
        // The active policy must be a NetworkCachePolicy, or this cast throws ClassCastException.
        // A custom policy from the request is cast the same way.
        CacheEntity<T> cache = ((NetworkCachePolicy<T>)policy).readCache();
        return policy.loadResponse(cache);
    }

    @Override
    public final HttpResult<T> execute() {
        return getCacheResponse();
    }

    @Override
    public final void cancel() {
        ((NetworkCachePolicy<T>)policy).canceled = true;
        Call call = ((NetworkCachePolicy<T>)policy).call;
        if (null != call) {
            call.cancel();
        }
    }
}
