// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): URL, body and thread helpers. The work is
// OkHttp's (HttpUrl, FormBody, MultipartBody).
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The url with the parameters appended as a query. */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || params == null || params.isEmpty()) return url;
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) builder.addQueryParameter(e.getKey(), value);
        }
        return builder.build().toString();
    }

    public static Request.Builder appendHeaders(Request.Builder builder, HttpHeaders headers) {
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    /** A form body, or a multipart body when files are attached. */
    public static RequestBody generateRequestBody(HttpParams params) {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) form.add(e.getKey(), value);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) multipart.addFormDataPart(e.getKey(), value);
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File file : e.getValue()) {
                // Every file part is sent as application/octet-stream here; OkGo guesses the type
                // from the file name and falls back to that only when the guess fails.
                RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
                multipart.addFormDataPart(e.getKey(), file.getName(), body);
            }
        }
        return multipart.build();
    }

    /** The file name the server gives (Content-Disposition), else the last segment of the url. */
    public static String getNetFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                part = part.trim();
                if (part.startsWith("filename=")) {
                    String name = part.substring("filename=".length()).replace("\"", "");
                    try {
                        name = URLDecoder.decode(name, "UTF-8");
                    } catch (Exception ignored) {
                    }
                    if (!TextUtils.isEmpty(name)) return name;
                }
            }
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            List<String> segments = httpUrl.pathSegments();
            String last = segments.get(segments.size() - 1);
            if (!TextUtils.isEmpty(last)) return last;
        }
        return "nofilename_" + System.currentTimeMillis();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; OkGo always
        // posts it to its main-thread handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
