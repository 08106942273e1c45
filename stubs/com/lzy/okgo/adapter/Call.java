// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): what Request.adapt() hands back.
package com.lzy.okgo.adapter;

import app.http.HttpResult;

/**
 * execute hands back the app's HttpResult and declares no checked exception, unlike OkGo's Call,
 * whose execute returns its own Response model and throws Exception.
 */
public interface Call<T> {
    /** Runs the request on this thread, through the request's cache mode. */
    HttpResult<T> execute();

    void cancel();
}
