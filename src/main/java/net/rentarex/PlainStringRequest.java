/*
 * Builds a string-result request from only a method and a url, setting neither request nor
 * listener. The inherited getters still read request.builder, so request must be assigned before
 * the request is queued. Parsing matches HttpStringRequest: decodeBody's ParseError string becomes
 * a Volley ParseError, and any other text succeeds with header-derived cache metadata.
 */
package net.rentarex;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public final class PlainStringRequest extends BaseHttpRequest<String> {

    public PlainStringRequest(int method, String urlString) {
        super(method, urlString);
    }


    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        String resultString = decodeBody(response);
        Cache.Entry cacheEntry;
        if (resultString.equals("ParseError")) {
            ParseError error = new ParseError();
            return Response.error(error);
        } else {
            cacheEntry  = HttpHeaderParser.parseCacheHeaders(response);
        }
        return Response.success(resultString, cacheEntry);
    }
}
