/*
 * Adapts a HttpRequest description to a Volley Request: the URL, method parameters, headers,
 * content type, priority and retry policy are all read from request.builder. Results go to a
 * RequestFuture for synchronous callers, to a RequestCallback, or to both. Subclasses turn the
 * body into text with decodeBody inside parseNetworkResponse. deliverError converts a server error
 * body into a FailingConstructor that carries a message. The request field must be set before the
 * queue calls the getters, because they dereference request.builder directly.
 */
package net.rentarex;

import android.text.TextUtils;

import app.security.RequestCallback;
import retry.CacheEntry;
import gson.error.FailingConstructor;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.velviria.base.http.HttpRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpRequest<T> extends Request<T> {
    /**
     * When set, errors go only to this future and skip the listener, while successes reach both
     * the listener and the future.
     */
    public RequestFuture<T> syncFuture;

    public BaseHttpRequest(int method, String url) {
        // The superclass gets no error listener, because errors are handled by the overridden
        // deliverError.
        super(method, url, null);
    }

    public HttpRequest request;
    public RequestCallback listener;

    @Override
    public final void deliverError(VolleyError error) {
        // This generic network-error notice stays as the message when there is no server body, the
        // body is not JSON, or it has neither a msg nor a success field.
        String errorMessage = "網絡異常,請稍後重試!";
        RequestCallback listener2 = BaseHttpRequest.this.listener;
        // The future takes precedence, so a synchronous caller's listener never sees onError.
        if (syncFuture != null) {
            syncFuture.onErrorResponse(error);
            return;
        } else if (listener2 == null) {
            return;
        }
        // A null networkResponse means no HTTP response arrived, so only the default message can
        // be sent.
        if (error.networkResponse != null) {

            // The body is decoded with the platform default charset and is not gunzipped, unlike
            // decodeBody.
            String result = new String(error.networkResponse.data);
            JSONObject obj = null;
            try {
                obj = new JSONObject(result);
            } catch (JSONException e3) {
                e3.printStackTrace();
                FailingConstructor exception = new FailingConstructor();
                exception.message = errorMessage;
                listener2.onError(exception);
                listener2.onFinish();
                return;
            }

            try {
                obj.getInt("status");
            } catch (JSONException e2) {
                e2.printStackTrace();
                try {
                    obj.getInt("code");
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }
            }
            // msg is preferred and success is the fallback; for example, the body
            // {"msg":"expired"} produces the message expired.
            try {
                errorMessage = obj.getString("msg");
            } catch (JSONException e22) {
                e22.printStackTrace();
                try {
                    errorMessage = obj.getString("success");
                } catch (JSONException e23) {
                    e23.printStackTrace();
                }
            }

            FailingConstructor exception = new FailingConstructor();
            exception.message = errorMessage;

            // On every path that reaches the listener, onFinish follows onError, just as it
            // follows onSuccess in deliverResponse.
            listener2.onError(exception);
            listener2.onFinish();

        } else {
            FailingConstructor exception = new FailingConstructor();
            exception.message = errorMessage;

            listener2.onError(exception);
            listener2.onFinish();
        }
    }

    @Override
    public final void deliverResponse(T response) {
        // The listener gets onSuccess and then onFinish, and after that the future also receives
        // the value.
        RequestCallback listener = BaseHttpRequest.this.listener;
        if (listener != null) {
            listener.onSuccess(response);
            BaseHttpRequest.this.listener.onFinish();
        }

        if (syncFuture != null) {
            syncFuture.onResponse(response);
        }
    }


    /**
     * These getters dereference request.builder without a null check, so request must be assigned
     * before the request is queued.
     */
    @Override
    public final String getBodyContentType() {
        return request.builder.contentType;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return request.builder.headers;
    }

    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        return request.builder.params;
    }

    @Override
    public final Priority getPriority() {
        // The builder's priority is mapped to Volley's Priority by constant name, so an unmatched
        // name makes valueOf throw IllegalArgumentException.
        return Priority.valueOf(BaseHttpRequest.this.request.builder.priority.name());
    }

    @Override
    public final CacheEntry getRetryPolicy() {
        return request.builder.retryPolicy;
    }

    /**
     * Only a GET with at least one parameter gets a query string. For example, url /p with params
     * {a:"1 2"} becomes /p?a=1+2, and url /p? becomes /p?a=1+2 with no second '?'.
     */
    @Override
    public final String getUrl() {
        try {
            // GET requests carry their parameters in the query string
            if (getMethod() == Request.Method.GET) {
                if ((getParams() != null && getParams().size() > 0)) {
                    String params = encodeParams();
                    StringBuilder urlBuilder = new StringBuilder();
                    // If every value is null, params is empty and the bare url is returned.
                    if (!TextUtils.isEmpty(params)) {
                        if (!request.builder.url.endsWith("?")) {
                            urlBuilder.append("?");
                        }
                        urlBuilder.append(params);
                    }
                    return request.builder.url + urlBuilder.toString();
                }
            }
        } catch (AuthFailureError e) {
        }
        // This is reached for non-GET methods, for empty or null params, or when getParams throws
        // AuthFailureError.
        return request.builder.url;
    }

    /**
     * Joins the parameters from getParams() as key=value pairs separated by '&',
     * skipping null values. The values are URL-encoded with getParamsEncoding().
     * @return The joined parameters, or an empty string if there are none.
     */
    public final String encodeParams() throws  AuthFailureError{
        StringBuilder encodedParams = new StringBuilder();

        for (Map.Entry<String, String> entry : getParams().entrySet()) {
            if(entry.getValue()==null) continue;

            // Keys are appended as given; only the values pass through encodeValue.
            encodedParams.append(entry.getKey());
            encodedParams.append('=');

            encodedParams.append(encodeValue(entry.getValue()));
            encodedParams.append('&');
        }

        // The trailing '&' left by the loop is dropped, so a=1&b=2& becomes a=1&b=2.
        return encodedParams.length() > 0 ? encodedParams.substring(0, encodedParams.length()-1):  encodedParams.toString();
    }

    private String encodeValue(String value) {
        try {
            // getParamsEncoding is Volley's parameter charset, which is UTF-8 unless overridden.
            return URLEncoder.encode(value, getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            // An unknown charset is rethrown as unchecked, so it propagates out of getUrl, which
            // only catches AuthFailureError.
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
        }
    }

    /**
     * Returns the body as text, gunzipping it when Content-Encoding contains gzip. If reading
     * fails, it returns the string ParseError, which both string subclasses test for.
     */
    public static String decodeBody(final NetworkResponse response){

        StringBuilder responseContent = new StringBuilder();
        String contentEncoding = response.headers.get("Content-Encoding");
        // A missing header counts as empty, and uncompressed bytes use the platform default
        // charset.
        if (TextUtils.isEmpty(contentEncoding) || !contentEncoding.contains("gzip")) {
            responseContent.append(new String(response.data));
        } else {
            // gzip解压
            try {
                GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(
                        response.data));
                InputStreamReader isr = new InputStreamReader(gis);
                BufferedReader br = new BufferedReader(isr);
                String read;

                // readLine strips line terminators, so a body of "a\nb" is returned as "ab".
                while ((read = br.readLine()) != null) {
                    responseContent.append(read);
                }
                br.close();
                isr.close();
                gis.close();
            } catch (IOException e) {
                return "ParseError";
            }
        }
        return responseContent.toString();
    }
}
