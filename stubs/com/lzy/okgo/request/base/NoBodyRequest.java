// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): a request whose params go in the query.
package com.lzy.okgo.request.base;

import com.lzy.okgo.utils.HttpUtils;

@SuppressWarnings("rawtypes")
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        return requestBuilder(url, null).build();
    }
}
