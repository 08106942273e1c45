// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): a request builder. Defaults (client,
// common headers and params, cache mode and time) come from the app's fork of the OkGo singleton,
// mmc.http.MMCHttp; adapt() gives the app's CacheRequestHandler, which runs it through a cache
// policy and OkHttp. Every url passes app.http.HostOverride (the heartlandx.server switch).
package com.lzy.okgo.request.base;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.HttpUtils;

import java.io.Serializable;
import java.util.Map;

import app.cache.CachePolicy;
import app.cache.NetworkCachePolicy;
import app.http.HostOverride;
import app.net.callback.Callback;
import app.request.CacheRequestHandler;
import download2.ResponseConverter;
import mmc.http.MMCHttp;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected int retryCount = 3;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected transient CachePolicy<T> cachePolicy;
    protected transient ResponseConverter<T> converter;

    public Request(String url) {
        this.url = HostOverride.apply(url);
        baseUrl = this.url;
        // Only the singleton's common params, headers, cache mode and cache time are copied here;
        // OkGo's constructor also adds Accept-Language and User-Agent headers of its own.
        MMCHttp http = MMCHttp.InstanceHolder.INSTANCE;
        params.put(http.params);
        headers.put(http.headers);
        cacheMode = http.cacheMode;
        cacheTime = http.cacheTime;
    }

    public R tag(Object tag) { this.tag = tag; return (R) this; }
    // A negative count is clamped to 0 here, whereas OkGo throws IllegalArgumentException for it.
    public R retryCount(int retryCount) { this.retryCount = Math.max(0, retryCount); return (R) this; }
    public R client(OkHttpClient client) { this.client = client; return (R) this; }
    public R converter(ResponseConverter<T> converter) { this.converter = converter; return (R) this; }
    public R cacheMode(CacheMode cacheMode) { this.cacheMode = cacheMode; return (R) this; }
    public R cachePolicy(CachePolicy<T> cachePolicy) { this.cachePolicy = cachePolicy; return (R) this; }
    public R cacheKey(String cacheKey) { this.cacheKey = cacheKey; return (R) this; }
    /** Lifetime of a cached answer in ms; -1 never expires. */
    public R cacheTime(long cacheTime) { this.cacheTime = Math.max(-1, cacheTime); return (R) this; }

    public R headers(HttpHeaders headers) { this.headers.put(headers); return (R) this; }
    public R headers(String key, String value) { headers.put(key, value); return (R) this; }
    public R removeHeader(String key) { headers.remove(key); return (R) this; }
    public R removeAllHeaders() { headers.clear(); return (R) this; }

    public R params(HttpParams params) { this.params.put(params); return (R) this; }
    public R params(Map<String, String> params, boolean... isReplace) { this.params.put(params, isReplace); return (R) this; }
    public R params(String key, String value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, int value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, long value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, float value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, double value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, char value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, boolean value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R removeParam(String key) { params.remove(key); return (R) this; }
    public R removeAllParams() { params.clear(); return (R) this; }

    public String getUrl() { return url; }
    public String getBaseUrl() { return baseUrl; }
    public Object getTag() { return tag; }
    public int getRetryCount() { return retryCount; }
    public CacheMode getCacheMode() { return cacheMode; }
    public CachePolicy<T> getCachePolicy() { return cachePolicy; }
    public long getCacheTime() { return cacheTime; }
    public HttpParams getParams() { return params; }
    public HttpHeaders getHeaders() { return headers; }
    public ResponseConverter<T> getConverter() { return converter; }

    /** The cache key; by default the url with its query. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
    }

    public OkHttpClient getClient() {
        return client != null ? client : MMCHttp.InstanceHolder.INSTANCE.client;
    }

    public abstract HttpMethod getMethod();

    /** The OkHttp request (url, headers, tag and, for body methods, the body). */
    public abstract okhttp3.Request generateRequest();

    /** A fresh OkHttp call for this request. */
    public okhttp3.Call getRawCall() {
        return getClient().newCall(generateRequest());
    }

    protected okhttp3.Request.Builder requestBuilder(String url, RequestBody body) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).method(getMethod().toString(), body);
        if (tag != null) builder.tag(tag);
        return HttpUtils.appendHeaders(builder, headers);
    }

    /** The call that runs this request through its cache policy. */
    public CacheRequestHandler<T> adapt() {
        return new CacheRequestHandler<>(this);
    }

    /** Runs the request off the main thread; callback (also the converter) hears back on it. */
    public void execute(Callback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback == null");
        converter = callback;
        ((NetworkCachePolicy<T>) adapt().policy).requestAsync(callback);
    }
}
