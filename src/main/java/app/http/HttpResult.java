/*
 * Holds the outcome of one OkHttp call. The factory methods fill either data or error, together
 * with the originating Call and Response, and callers test isSuccessful before reading data or
 * error. The body, getRawResponse and getException accessors return the same fields under other
 * names.
 */
package app.http;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The result.
 *
 * @param <T> Successful request result data type.
 */
public final class HttpResult<T> {

    /**
     * The result of the successful callback response will be processed,
     * mostly json objects,
     * but also non json string,
     * byte[],
     * File
     * type，
     * Generics specify the type of returned data.
     */
    public T data;

    /**
     * The original call.
     */
    public Call call;

    /**
     * Raw response.
     */
    public Response response;

    /**
     * Request exception
     */
    public Throwable error;

    /**
     * 构建成功结果
     */
    public static <T> HttpResult<T> success(T data, Call call, Response response) {
        HttpResult<T> result = new HttpResult<>();
        result.data = data;
        result.call = call;
        result.response = response;
        return result;
    }

    /**
     * 构建失败结果
     */
    public static <T> HttpResult<T> failure(Call call, Response response, Throwable error) {
        HttpResult<T> result = new HttpResult<>();
        result.call = call;
        result.response = response;
        result.error = error;
        return result;
    }

    /**
     * 是否成功
     */
    public final boolean isSuccessful() {
        // Success depends only on error being null, not on the HTTP status of response, so a 4xx
        // or 5xx reply built with success counts as successful and its data may itself be null.
        return error == null;
    }

    /** OkGo's names for data, response and error. */
    public T body() {
        return data;
    }

    public Response getRawResponse() {
        return response;
    }

    public Throwable getException() {
        return error;
    }

}
