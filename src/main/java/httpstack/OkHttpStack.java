/*
 * Lets Volley send its requests through OkHttp. executeRequest maps a Volley request to an OkHttp
 * request, runs it synchronously and maps the answer back to a Volley HttpResponse. newBuilder
 * shares the client's pool and dispatcher while giving each call its own timeouts.
 */
package httpstack;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's HTTP stack over OkHttp: each request runs on a copy of the client with the request's
 * timeout, its headers and (for POST/PUT/PATCH/DELETE) its body.
 */
public final class OkHttpStack extends BaseHttpStack {
    public final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // Volley's per-request timeout applies to connect, read and write alike; for example, 5000
        // ms gives 5 s to each phase.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(app.http.HostOverride.apply(request.getUrl()));
        // The request's own headers go in first, then additionalHeaders; addHeader keeps both
        // values when a name repeats instead of replacing one.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // A null body becomes an empty one, so POST, PUT and PATCH, which OkHttp requires a body
        // for, still build.
        RequestBody requestBody = RequestBody.create(body == null ? new byte[0] : body, MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            case Request.Method.POST:
                builder.post(requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody);
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody);
                break;
            case Request.Method.DELETE:
                // DELETE sends a body only when Volley gave one; a null body gives a DELETE
                // without a body.
                builder.delete(body == null ? null : requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            // Any method not listed, such as OPTIONS, is sent as GET.
            default:
                builder.get();
                break;
        }
        Response response = callClient.newCall(builder.build()).execute();
        // The response headers are copied pair by pair, so repeated names stay separate entries.
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength is -1 when the length is unknown, and that value is cast to int. The body
        // stream stays open here and is read after this method returns.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
