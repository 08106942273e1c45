// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): logs each call through java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        boolean headers = printLevel == Level.HEADERS || printLevel == Level.BODY;
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (headers) log.append('\n').append(request.headers());
        // Every request body is copied into the log here, whatever its content type; OkGo logs
        // only plain-text bodies and notes a binary one as omitted.
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, log + "\n<-- HTTP FAILED: " + e);
            throw e;
        }
        log.append("\n<-- ").append(response.code()).append(' ').append(response.message())
                .append(" (").append(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)).append("ms)");
        if (headers) log.append('\n').append(response.headers());
        if (printLevel == Level.BODY) log.append(response.peekBody(1024 * 1024).string());
        logger.log(colorLevel, log.toString());
        return response;
    }
}
