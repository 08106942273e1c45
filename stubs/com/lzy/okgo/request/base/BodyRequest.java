// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): a request whose params make a form (or
// multipart) body, unless a raw body was given with upString/upJson.
package com.lzy.okgo.request.base;

import com.lzy.okgo.utils.HttpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    protected transient RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R params(String key, File file) { params.put(key, file); return (R) this; }
    public R upRequestBody(RequestBody body) { requestBody = body; return (R) this; }
    public R upString(String text) { return upRequestBody(RequestBody.create(text, MediaType.parse("text/plain;charset=utf-8"))); }
    public R upJson(String json) { return upRequestBody(RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"))); }

    @Override
    public okhttp3.Request generateRequest() {
        // The body goes to OkHttp unwrapped, so no upload progress is reported; OkGo wraps it in a
        // ProgressRequestBody that reports upload progress.
        RequestBody body = requestBody != null ? requestBody : HttpUtils.generateRequestBody(params);
        return requestBuilder(url, body).build();
    }
}
