/*
 * Builds a string-result request from a HttpRequest description and a callback. The constructor
 * takes the method and url from the builder and stores request and listener for the inherited
 * getters and delivery. parseNetworkResponse maps decodeBody's ParseError string to a Volley
 * ParseError, and otherwise succeeds with cache metadata taken from the response headers.
 */
package net.rentarex;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import app.security.RequestCallback;
import com.velviria.base.http.HttpRequest;
import com.android.volley.toolbox.HttpHeaderParser;

public final class HttpStringRequest extends BaseHttpRequest<String> {

    public HttpStringRequest(HttpRequest request, RequestCallback listener) {
        super(request.builder.method, request.builder.url);
        this.request = request;
        this.listener = listener;
        // getRetryPolicy reads request.builder, so this call must come after request is assigned.
        setRetryPolicy(getRetryPolicy());
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        String resultString = decodeBody(response);
        Cache.Entry cacheEntry;
        if (resultString.equals("ParseError")) {
            ParseError error = new ParseError();
            return Response.error(error);
        } else {
            cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        }
        return Response.success(resultString, cacheEntry);
    }



}
